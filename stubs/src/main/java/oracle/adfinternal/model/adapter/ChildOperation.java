// Stand-in for the host's ChildOperation: one operation of a REST URL data control, holding its
// connection, HTTP method, URL query, media type and request/response schemas as the caller sets them.
package oracle.adfinternal.model.adapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import oracle.adf.model.adapter.dataformat.json.JSONSchemaHandler;

public class ChildOperation {
    private final String id;
    private final String connectionName;
    private final String childMediaType;
    private String httpMethod;
    private String urlQuery;
    private String xsdLocation;
    private String inputXSDLoc;
    private String rootElement;
    private Object schemaHandler;
    private Object inputSchemaHandler;
    private boolean ensureStructureV2;
    private boolean useSharedLayerConn;

    public ChildOperation(String id, String connectionName, String childMediaType, String urlQuery,
                          String xsdLocation) {
        this.id = id;
        this.connectionName = connectionName;
        this.childMediaType = childMediaType;
        this.urlQuery = urlQuery;
        this.xsdLocation = xsdLocation;
    }

    /** Reads the JSON schema from the stream; the handler answers the given root element name. */
    public static JSONSchemaHandler createJsonSchemaHandler(InputStream schema, String dcName, Object adapterContext,
                                                            String connectionName, String rootElementName)
        throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = schema.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return new JSONSchemaHandler(new String(bos.toByteArray(), "UTF-8"), rootElementName);
    }

    public String getID() {
        return id;
    }

    public String getConnectionName() {
        return connectionName;
    }

    /** "JSON" or "XSD", after the kind of operation created. */
    public String getChildMediaType() {
        return childMediaType;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public String getUrlQuery() {
        return urlQuery;
    }

    public void setUrlQuery(String urlQuery) {
        this.urlQuery = urlQuery;
    }

    public String getXSDLocation() {
        return xsdLocation;
    }

    public void setXSDLocation(String xsdLocation) {
        this.xsdLocation = xsdLocation;
    }

    public String getInputXSDLoc() {
        return inputXSDLoc;
    }

    public void setInputXSDLoc(String inputXSDLoc) {
        this.inputXSDLoc = inputXSDLoc;
    }

    public String getRootElement() {
        return rootElement;
    }

    public void setRootElement(String rootElement) {
        this.rootElement = rootElement;
    }

    public void setSchemaHandler(Object schemaHandler) {
        this.schemaHandler = schemaHandler;
    }

    public void setInputSchemaHandler(Object inputSchemaHandler) {
        this.inputSchemaHandler = inputSchemaHandler;
    }

    public void setEnsureStructureV2(boolean ensureStructureV2) {
        this.ensureStructureV2 = ensureStructureV2;
    }

    public void setUseSharedLayerConn(boolean useSharedLayerConn) {
        this.useSharedLayerConn = useSharedLayerConn;
    }

    @Override
    public String toString() {
        return id + " " + httpMethod + " " + urlQuery;
    }
}
