// Stand-in for the host's DefinitionManager: tells whether definition-object events are raised.
// The stand-in's definition manager raises none, so the project's own listeners take that role.
package oracle.jbo.mom;

public class DefinitionManager {

    public static boolean isDefObjEventEnabled() {
        return false;
    }
}
