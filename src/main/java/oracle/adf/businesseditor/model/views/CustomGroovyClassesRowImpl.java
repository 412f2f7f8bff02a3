/*
 * Lets a row of the custom code source list record its FullName and Name values in a debug session
 * store under "classfullname" and "name".
 */
package oracle.adf.businesseditor.model.views;

import java.util.Map;

import oracle.jbo.server.ViewRowImpl;

public class CustomGroovyClassesRowImpl extends ViewRowImpl implements DebuggableRow {
    @Override
    public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
        debugSessionStore.put("classfullname", (String)getAttribute("FullName"));
        debugSessionStore.put("name", (String)getAttribute("Name"));
    }
}
