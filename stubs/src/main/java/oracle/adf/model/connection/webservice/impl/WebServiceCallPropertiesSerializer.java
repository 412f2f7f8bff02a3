// Stand-in for the host's WebServiceCallPropertiesSerializer: names the port extension that holds the
// call properties (a java.util.Properties) of a port.
package oracle.adf.model.connection.webservice.impl;

public class WebServiceCallPropertiesSerializer {
    public static final String CALL_PROPERTIES_EXTENSION_TYPE = WebServiceCallPropertiesSerializer.class.getName() + ".callProperties";
}
