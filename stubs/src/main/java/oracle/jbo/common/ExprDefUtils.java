// Stand-in for the host's ExprDefUtils: helpers for naming script expressions.
package oracle.jbo.common;

import oracle.jbo.server.TriggerType;

public final class ExprDefUtils {
    private ExprDefUtils() {
    }

    /** Whether the script type names one of the entity trigger types. */
    public static boolean isTriggerType(String scriptType) {
        if (scriptType == null) {
            return false;
        }
        for (TriggerType t : TriggerType.values()) {
            if (t.name().equals(scriptType)) {
                return true;
            }
        }
        return false;
    }

    /** The identifier of an expression: owner.member[.detail], e.g. "Dept.Name.mandatory". */
    public static String getExprIdentifier(String ownerName, String memberName, String detail, OwnerType ownerType) {
        StringBuilder sb = new StringBuilder();
        if (ownerName != null) {
            sb.append(ownerName);
        }
        if (memberName != null) {
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(memberName);
        }
        if (detail != null) {
            sb.append('.').append(detail);
        }
        return sb.toString();
    }
}
