// Stand-in for the host's DefObjectEvent: names the definition object an event is about.
package oracle.jbo.mom;

import java.util.EventObject;

public class DefObjectEvent extends EventObject {

    private final DefinitionObject mDefObject;

    public DefObjectEvent(DefinitionObject defObject) {
        super(defObject);
        mDefObject = defObject;
    }

    public DefinitionObject getDefObject() {
        return mDefObject;
    }
}
