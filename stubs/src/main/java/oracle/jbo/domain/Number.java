// Stand-in for the host's Number domain: a decimal number (wraps a BigDecimal) with conversions and comparison.
package oracle.jbo.domain;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;

/**
 * In this stub the class extends java.lang.Number and does not implement DomainInterface, unlike
 * ADF's Number, which extends oracle.sql.NUMBER and is a domain type.
 */
public class Number extends java.lang.Number implements Comparable {
    private static final long serialVersionUID = 1L;

    private final BigDecimal mValue;

    public Number(int value) {
        mValue = BigDecimal.valueOf(value);
    }

    public Number(long value) {
        mValue = BigDecimal.valueOf(value);
    }

    public Number(BigDecimal value) {
        mValue = value == null ? BigDecimal.ZERO : value;
    }

    /** Converts a number or numeric text; anything else is an SQLException. */
    public Number(Object value) throws SQLException {
        mValue = toBigDecimal(value);
    }

    static BigDecimal toBigDecimal(Object value) throws SQLException {
        if (value instanceof Number) {
            return ((Number) value).mValue;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof BigInteger) {
            return new BigDecimal((BigInteger) value);
        }
        if (value instanceof java.lang.Number) {
            return new BigDecimal(value.toString());
        }
        if (value instanceof String) {
            try {
                return new BigDecimal(((String) value).trim());
            } catch (NumberFormatException e) {
                throw new SQLException("Not a number: " + value);
            }
        }
        throw new SQLException("Cannot convert " + (value == null ? "null" : value.getClass().getName())
                               + " to a number");
    }

    public BigDecimal bigDecimalValue() {
        return mValue;
    }


    @Override
    public int intValue() {
        try {
            return mValue.intValueExact();
        } catch (ArithmeticException e) {
            if (mValue.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) >= 0
                && mValue.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) <= 0) {
                return mValue.intValue();
            }
            throw new GenericDomainException("Number " + this + " does not fit in an int");
        }
    }

    @Override
    public long longValue() {
        return mValue.longValue();
    }

    @Override
    public float floatValue() {
        return mValue.floatValue();
    }

    @Override
    public double doubleValue() {
        return mValue.doubleValue();
    }

    /** Whether the value is a whole number within the int range. */
    public boolean isInt() {
        if (mValue.signum() != 0 && mValue.stripTrailingZeros().scale() > 0) {
            return false;
        }
        return mValue.compareTo(BigDecimal.valueOf(Integer.MIN_VALUE)) >= 0
               && mValue.compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) <= 0;
    }

    @Override
    public int compareTo(Object other) {
        try {
            return mValue.compareTo(toBigDecimal(other));
        } catch (SQLException e) {
            throw new ClassCastException(e.getMessage());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Number) {
            return mValue.compareTo(((Number) other).mValue) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mValue.signum() == 0 ? 0 : mValue.stripTrailingZeros().hashCode();
    }

    @Override
    public String toString() {
        return mValue.signum() == 0 ? "0" : mValue.stripTrailingZeros().toPlainString();
    }
}
