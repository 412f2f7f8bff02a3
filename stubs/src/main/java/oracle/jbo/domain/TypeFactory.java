// Stand-in for the host's TypeFactory: converts a value to a given attribute type.
package oracle.jbo.domain;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;

public final class TypeFactory {
    private TypeFactory() {
    }

    /** The value converted to the Java type of that name. */
    public static Object getInstance(String javaTypeName, Object value) {
        try {
            return getInstance(oracle.jbo.common.JBOClass.forName(javaTypeName), value);
        } catch (ClassNotFoundException e) {
            throw new GenericDomainException("Unknown type " + javaTypeName);
        }
    }

    /**
     * The value converted to the type (numbers, text, booleans, dates); null stays null, and a value
     * already of the type is returned as it is. A value that cannot be converted is a GenericDomainException.
     */
    public static Object getInstance(Class type, Object value) {
        if (value == null || type == null || type.isInstance(value)) {
            return value;
        }
        try {
            if (type == String.class) {
                return value.toString();
            }
            if (type == Number.class) {
                return new Number(value);
            }
            if (type == BigDecimal.class) {
                return Number.toBigDecimal(value);
            }
            if (type == Integer.class || type == int.class) {
                return Integer.valueOf(Number.toBigDecimal(value).intValueExact());
            }
            if (type == Long.class || type == long.class) {
                return Long.valueOf(Number.toBigDecimal(value).longValueExact());
            }
            if (type == Short.class || type == short.class) {
                return Short.valueOf(Number.toBigDecimal(value).shortValueExact());
            }
            if (type == Double.class || type == double.class) {
                return Double.valueOf(Number.toBigDecimal(value).doubleValue());
            }
            if (type == Float.class || type == float.class) {
                return Float.valueOf(Number.toBigDecimal(value).floatValue());
            }
            if (type == BigInteger.class) {
                return Number.toBigDecimal(value).toBigIntegerExact();
            }
            if (type == Boolean.class || type == boolean.class) {
                String s = value.toString().trim();
                if ("true".equalsIgnoreCase(s) || "Y".equalsIgnoreCase(s) || "1".equals(s)) {
                    return Boolean.TRUE;
                }
                if ("false".equalsIgnoreCase(s) || "N".equalsIgnoreCase(s) || "0".equals(s)) {
                    return Boolean.FALSE;
                }
            }
            if (type == Timestamp.class) {
                return value instanceof java.util.Date ? new Timestamp((java.util.Date) value)
                                                       : new Timestamp(value.toString());
            }
            if (type == Date.class) {
                return value instanceof java.util.Date ? new Date((java.util.Date) value) : new Date(value.toString());
            }
            if (type == java.sql.Timestamp.class) {
                return value instanceof java.util.Date ? new java.sql.Timestamp(((java.util.Date) value).getTime())
                                                       : new Timestamp(value.toString()).timestampValue();
            }
            if (type == java.sql.Date.class) {
                return value instanceof java.util.Date ? new java.sql.Date(((java.util.Date) value).getTime())
                                                       : new Date(value.toString()).dateValue();
            }
            if (type == java.util.Date.class && value instanceof String) {
                return new Timestamp(value.toString()).timestampValue();
            }
        } catch (SQLException e) {
            throw new GenericDomainException(e.getMessage());
        } catch (RuntimeException e) {
            throw new GenericDomainException("Cannot convert " + value + " to " + type.getName() + ": " + e.getMessage());
        }
        throw new GenericDomainException("Cannot convert " + value.getClass().getName() + " to " + type.getName());
    }
}
