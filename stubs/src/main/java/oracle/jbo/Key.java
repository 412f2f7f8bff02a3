// Stand-in for the host's Key: the key attribute values of a row, compared by value.
package oracle.jbo;

import java.math.BigDecimal;
import java.util.Arrays;

public class Key implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    private final Object[] mValues;

    public Key(Object[] values) {
        mValues = values == null ? new Object[0] : values.clone();
    }

    public Object getAttribute(int index) {
        return mValues[index];
    }

    public int getAttributeCount() {
        return mValues.length;
    }

    private static Object norm(Object o) {
        if (o instanceof Number && !(o instanceof BigDecimal)) {
            try {
                return new BigDecimal(o.toString()).stripTrailingZeros();
            } catch (NumberFormatException e) {
                return o;
            }
        }
        if (o instanceof BigDecimal) {
            return ((BigDecimal) o).stripTrailingZeros();
        }
        return o;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Key)) {
            return false;
        }
        Object[] o = ((Key) other).mValues;
        if (o.length != mValues.length) {
            return false;
        }
        for (int i = 0; i < o.length; i++) {
            Object a = norm(mValues[i]);
            Object b = norm(o[i]);
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 1;
        for (Object v : mValues) {
            Object n = norm(v);
            h = 31 * h + (n == null ? 0 : n.hashCode());
        }
        return h;
    }

    @Override
    public String toString() {
        return Arrays.toString(mValues);
    }
}
