/*
 * Immutable, serializable holder for one non-null value that can be compared and read back as a
 * boolean, a string or any boxed number type. Equality, hash code and string form all delegate to
 * the wrapped value.
 */
package oracle.adf.businesseditor.util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ValueWrapper<C extends Serializable & Comparable> implements Serializable,
                                                                                Comparable<C> {
    private static final long serialVersionUID = 1L;

    private final C value;

    public ValueWrapper(C value) {
        // A null value is rejected here, so every method can use value without a null check.
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
    }

    /**
     * Boolean and AtomicBoolean are read directly; any other value goes through
     * Boolean.parseBoolean of its text, so "TRUE" gives true and "yes" or 1 gives false.
     */
    public boolean getBooleanValue() {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        } else if (value instanceof AtomicBoolean) {
            return ((AtomicBoolean)value).get();
        } else {
            return Boolean.parseBoolean(value.toString());
        }
    }

    public String getStringValue() {
        return value.toString();
    }

    /**
     * Every numeric getter goes through this cast, so a value that is not a Number throws
     * ClassCastException.
     */
    public Number toNumber() {
        return (Number)this.value;
    }

    public Integer getIntValue() {
        return Integer.valueOf(this.toNumber().intValue());
    }

    public Double getDoubleValue() {
        return Double.valueOf(this.toNumber().doubleValue());
    }

    public Float getFloatValue() {
        return Float.valueOf(this.toNumber().floatValue());
    }

    /**
     * Narrowing keeps only the low-order bits, so a wrapped 300 gives a byte of 44.
     */
    public Byte getByteValue() {
        return Byte.valueOf(this.toNumber().byteValue());
    }

    public Short getShortValue() {
        return Short.valueOf(this.toNumber().shortValue());
    }

    public Long getLongValue() {
        return Long.valueOf(this.toNumber().longValue());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two wrappers are equal when their values are equal, whatever their declared type
        // parameters.
        if (obj instanceof ValueWrapper) {
            @SuppressWarnings("unchecked")
            ValueWrapper<C> other = (ValueWrapper<C>) obj;
            return this.value.equals(other.value);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }

    /**
     * Compares the wrapped value with a bare C, not with another ValueWrapper; a wrapper of 5
     * compared with 7 gives a negative result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public int compareTo(C other) {
        return value.compareTo (other);
    }
}
