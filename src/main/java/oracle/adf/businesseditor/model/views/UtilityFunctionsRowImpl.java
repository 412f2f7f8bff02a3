/*
 * Row class for the utility-function view that fills a debug session map with the row's function
 * body, expression id and a trigger name built from its signature.
 */
package oracle.adf.businesseditor.model.views;

import java.util.Map;

import oracle.jbo.common.OwnerType;
import oracle.jbo.server.ViewRowImpl;

public class UtilityFunctionsRowImpl extends ViewRowImpl implements DebuggableRow {
    public UtilityFunctionsRowImpl() {
    }

    public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
        debugSessionStore.put("expression",
                              (String)this.getAttribute("FunctionBody"));
        debugSessionStore.put("expressionId",
                              (String)this.getAttribute("ExpressionId"));
        debugSessionStore.put("model", "adf.util");
        // Both the trigger name and the model entry use the same adf.util prefix, with the row's
        // signature appended for the trigger name.
        debugSessionStore.put("triggerName",
                              "adf.util." + (String)this.getAttribute("Signature"));
        debugSessionStore.put("ownerType",
                              OwnerType.GlobalFunction.toString());
    }
}
