// Stand-in for the host's JSONSchemaHandler: holds the JSON schema text of an adapter operation and
// the name of its root element.
package oracle.adf.model.adapter.dataformat.json;

public class JSONSchemaHandler {
    private final String schema;
    private final String rootElementName;

    public JSONSchemaHandler(String schema, String rootElementName) {
        this.schema = schema;
        this.rootElementName = rootElementName;
    }

    public String getRootElementName() {
        return rootElementName;
    }
}
