// Stand-in for the host's ObjectBuilderFromTables: creates entity definitions from database tables (their
// columns and primary keys, read through JDBC metadata) and holds them in the definition manager.
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.jbo.JboSQLException;

/**
 * Builds one entity definition per listed table from JDBC metadata: each column becomes an
 * attribute with a camel-cased name (ORDER_ID gives OrderId), a Java type mapped from its SQL type
 * (numeric types to Number, DATE to Date, TIMESTAMP to Timestamp, all others to String), its size,
 * scale, nullability and primary-key flag; each definition goes to the customizer, then is
 * registered with the definition manager, and any SQLException is rethrown as JboSQLException.
 */
public class ObjectBuilderFromTables {
    private ObjectBuilderFromTables() {
    }

    /**
     * One entity definition per table, named package + camel-cased table name + suffix; each is passed to
     * the customizer and held by the definition manager. Returns the definitions in table order.
     */
    public static List createObjectsFromTables(String packageName, String viewPackageName, String assocPackageName,
                                               String viewLinkPackageName, String appModuleName, String prefix,
                                               String suffix, List tableNames, ObjectBuilderCustomizer customizer,
                                               Connection conn) {
        List<MetaObject> out = new ArrayList<MetaObject>();
        try {
            DatabaseMetaData md = conn.getMetaData();
            for (Object t : tableNames) {
                String table = t.toString();
                EntityDefImpl def = new EntityDefImpl(packageName + "." + (prefix == null ? "" : prefix)
                                                      + camel(table) + (suffix == null ? "" : suffix));
                def.setSource(table);
                Set<String> keys = new HashSet<String>();
                ResultSet pk = md.getPrimaryKeys(null, null, table);
                try {
                    while (pk.next()) {
                        keys.add(pk.getString("COLUMN_NAME"));
                    }
                } finally {
                    pk.close();
                }
                ResultSet cols = md.getColumns(null, null, table, null);
                try {
                    while (cols.next()) {
                        String col = cols.getString("COLUMN_NAME");
                        AttributeDefImpl a = new AttributeDefImpl(camel(col), javaType(cols.getInt("DATA_TYPE")));
                        a.setColumnName(col);
                        a.setSQLType(cols.getString("TYPE_NAME"));
                        a.setPrecision(cols.getInt("COLUMN_SIZE"));
                        a.setScale(cols.getInt("DECIMAL_DIGITS"));
                        a.setMandatory(cols.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls);
                        a.setPrimaryKey(keys.contains(col));
                        def.addAttributeDef(a, def);
                    }
                } finally {
                    cols.close();
                }
                if (customizer != null) {
                    customizer.customize(def);
                }
                MetaObjectManager.getSingleton().registerDefinition(def);
                out.add(def);
            }
        } catch (SQLException e) {
            throw new JboSQLException(e);
        }
        return out;
    }

    private static String camel(String name) {
        StringBuilder sb = new StringBuilder();
        boolean up = true;
        for (char c : name.toCharArray()) {
            if (c == '_' || c == ' ' || c == '$') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : Character.toLowerCase(c));
                up = false;
            }
        }
        return sb.toString();
    }

    private static Class javaType(int sqlType) {
        switch (sqlType) {
        case Types.NUMERIC:
        case Types.DECIMAL:
        case Types.INTEGER:
        case Types.BIGINT:
        case Types.SMALLINT:
        case Types.TINYINT:
        case Types.DOUBLE:
        case Types.FLOAT:
        case Types.REAL:
            return oracle.jbo.domain.Number.class;
        case Types.DATE:
            return oracle.jbo.domain.Date.class;
        case Types.TIMESTAMP:
            return oracle.jbo.domain.Timestamp.class;
        default:
            return String.class;
        }
    }
}
