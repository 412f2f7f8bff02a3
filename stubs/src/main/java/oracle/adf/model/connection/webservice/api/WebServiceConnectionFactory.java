// Stand-in for the host's WebServiceConnectionFactory: builds a connection from its "name" and "wsdl" attributes.
package oracle.adf.model.connection.webservice.api;

import java.net.MalformedURLException;
import java.net.URL;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

public class WebServiceConnectionFactory {
    public WebServiceConnectionFactory() {
    }

    public Object newInstance(Attributes attrs) throws NamingException, MalformedURLException {
        Attribute name = attrs.get("name");
        Attribute wsdl = attrs.get("wsdl");
        Object url = wsdl != null ? wsdl.get() : null;
        return new WebServiceConnection(name != null ? String.valueOf(name.get()) : null,
                                        url instanceof URL ? (URL)url : url != null ? new URL(url.toString()) : null,
                                        null);
    }
}
