// Stand-in for the host's JboTypeMap: maps SQL column types to Java type names and JDBC type ids.
package oracle.jbo.common;

import java.sql.Types;
import java.util.Locale;

public final class JboTypeMap {
    private JboTypeMap() {
    }

    /** The Java type name used for a column of the given SQL type ("VARCHAR2(30)" and the like accepted). */
    public static String columnTypeToJavaType(String columnType) {
        if (columnType == null) {
            return "java.lang.String";
        }
        String t = columnType.trim().toUpperCase(Locale.ROOT);
        int p = t.indexOf('(');
        if (p > 0) {
            t = t.substring(0, p).trim();
        }
        switch (t) {
            case "NUMBER":
            case "NUMERIC":
            case "DECIMAL":
            case "INTEGER":
            case "INT":
            case "SMALLINT":
            case "FLOAT":
            case "DOUBLE":
            case "REAL":
            case "BIGINT":
                return "oracle.jbo.domain.Number";
            case "DATE":
                return "oracle.jbo.domain.Date";
            case "TIMESTAMP":
                return "oracle.jbo.domain.Timestamp";
            case "CLOB":
            case "NCLOB":
                return "oracle.jbo.domain.ClobDomain";
            case "BLOB":
                return "oracle.jbo.domain.BlobDomain";
            case "BOOLEAN":
            case "BIT":
                return "java.lang.Boolean";
            default:
                return "java.lang.String";
        }
    }

    /** The java.sql.Types id for a Java type name. */
    public static int javaTypeToSQLTypeId(String javaType) {
        if (javaType == null) {
            return Types.VARCHAR;
        }
        switch (javaType) {
            case "oracle.jbo.domain.Number":
            case "java.math.BigDecimal":
            case "java.lang.Integer":
            case "java.lang.Long":
            case "java.lang.Short":
            case "java.lang.Double":
            case "java.lang.Float":
            case "java.math.BigInteger":
            case "int":
            case "long":
            case "double":
                return Types.NUMERIC;
            case "oracle.jbo.domain.Date":
            case "java.sql.Date":
            case "java.util.Date":
                return Types.DATE;
            case "oracle.jbo.domain.Timestamp":
            case "java.sql.Timestamp":
                return Types.TIMESTAMP;
            case "oracle.jbo.domain.ClobDomain":
                return Types.CLOB;
            case "oracle.jbo.domain.BlobDomain":
                return Types.BLOB;
            case "java.lang.Boolean":
            case "boolean":
                return Types.BOOLEAN;
            default:
                return Types.VARCHAR;
        }
    }

    public static boolean isNumericType(int sqlType) {
        switch (sqlType) {
            case Types.NUMERIC:
            case Types.DECIMAL:
            case Types.INTEGER:
            case Types.SMALLINT:
            case Types.TINYINT:
            case Types.BIGINT:
            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.REAL:
                return true;
            default:
                return false;
        }
    }

    public static boolean isDateType(int sqlType) {
        return sqlType == Types.DATE || sqlType == Types.TIMESTAMP || sqlType == Types.TIME;
    }

    /** Whether the SQL type name (e.g. "VARCHAR2(30)", "CHAR", "CLOB") is a character type. */
    public static boolean isCharType(String sqlType) {
        if (sqlType == null) {
            return false;
        }
        String t = sqlType.trim().toUpperCase(Locale.ROOT);
        int p = t.indexOf('(');
        if (p > 0) {
            t = t.substring(0, p).trim();
        }
        return t.endsWith("CHAR") || t.endsWith("CHAR2") || t.endsWith("CLOB") || t.equals("LONG")
               || t.equals("STRING") || t.equals("TEXT");
    }
}
