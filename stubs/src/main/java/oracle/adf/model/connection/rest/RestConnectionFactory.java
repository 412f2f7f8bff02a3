// Stand-in for the host's RestConnectionFactory: builds REST connections from their "name" and "url"
// attributes, and the resource pattern of a connection's policies.
package oracle.adf.model.connection.rest;

import java.net.MalformedURLException;
import java.net.URL;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

import oracle.wsm.policy.util.ResourcePattern;

public class RestConnectionFactory {
    public static RestConnection newInstance(Attributes attrs) throws NamingException, MalformedURLException {
        Attribute name = attrs.get("name");
        Attribute url = attrs.get("url");
        return new RestConnection(name != null ? String.valueOf(name.get()) : null,
                                  url != null ? new URL(String.valueOf(url.get())) : null);
    }

    public static ResourcePattern createResourcePattern(String connectionName, String resourcePatternURL) {
        return new ResourcePattern("rest-connection:" + connectionName + "/" + resourcePatternURL);
    }
}
