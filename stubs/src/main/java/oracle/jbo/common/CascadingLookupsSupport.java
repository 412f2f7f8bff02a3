// Stand-in for the host's CascadingLookupsSupport: query support for cascading lookup view objects.
package oracle.jbo.common;

import java.math.BigDecimal;

import oracle.jbo.ViewObject;

public class CascadingLookupsSupport {
    public static final String BIND_RELATIONSHIP_ID = "Bind_RelationshipId";

    public CascadingLookupsSupport() {
    }

    /**
     * Relationship ids are numeric columns: a text value bound for the relationship id variable is
     * turned into a number before the statement is bound.
     */
    public static void adjustBindRelationshipIdParameterDatatypeIfNeeded(ViewObject vo, Object[] params) {
        if (params == null) {
            return;
        }
        for (int i = 0; i < params.length; i++) {
            Object p = params[i];
            if (p instanceof Object[]) {
                Object[] pair = (Object[]) p;
                if (pair.length >= 2 && BIND_RELATIONSHIP_ID.equals(pair[0]) && pair[1] instanceof String) {
                    pair[1] = toNumber((String) pair[1]);
                }
            }
        }
    }

    private static Object toNumber(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return s;
        }
    }
}
