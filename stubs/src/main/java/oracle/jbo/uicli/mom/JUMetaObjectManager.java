// Stand-in for the host's JUMetaObjectManager: the binding layer's definition manager. It keeps the
// definition classes registered for document element tags, and its control-definition factory makes tree
// ("DCTree") binding definitions. Application modules keep session state here, so it is not stateless.
package oracle.jbo.uicli.mom;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.model.binding.DCDefFactory;
import oracle.jbo.uicli.binding.JUCtrlHierDef;

public class JUMetaObjectManager {

    private static final JUMetaObjectManager SINGLETON = new JUMetaObjectManager();

    private final Map<String, Class> mClassesByTag = new HashMap<String, Class>();

    private final DCDefFactory mControlDefFactory = new DCDefFactory() {
        public Object createControlDef(String type) {
            return "DCTree".equals(type) ? new JUCtrlHierDef() : null;
        }
    };

    public static JUMetaObjectManager getJUMom() {
        return SINGLETON;
    }

    public static boolean isStatelessApplication() {
        return false;
    }

    public synchronized void registerClassForTagName(String tagName, Class defClass) {
        mClassesByTag.put(tagName, defClass);
    }

    public DCDefFactory getControlDefFactory() {
        return mControlDefFactory;
    }
}
