// Stand-in for the host's BindingPermissionDef: a permission definition of a target: permission class,
// target name and the map of operations to privileges.
package oracle.adf.share.security.binding;

import java.util.Map;

public class BindingPermissionDef {
    private final String permissionClass;
    private final String target;
    private final String targetType;
    private final String name;
    private final Map<String, String> privileges;

    public BindingPermissionDef(String permissionClass, String target, String targetType, String name,
                                Map<String, String> privileges) {
        this.permissionClass = permissionClass;
        this.target = target;
        this.targetType = targetType;
        this.name = name;
        this.privileges = privileges;
    }

    public String toString() {
        return permissionClass + "(" + target + ") " + privileges;
    }
}
