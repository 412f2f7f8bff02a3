// Stand-in for the host's RestConnection: a named connection to a REST base URL. It is its own naming
// reference, so a naming context hands it back on lookup.
package oracle.adf.model.connection.rest;

import java.net.URL;

public class RestConnection {
    private final String name;
    private final URL url;

    public RestConnection(String name, URL url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public URL getURL() {
        return url;
    }

    /** The URL the connection's policies are attached for: its base URL. */
    public URL getResourcePatternURL() {
        return url;
    }

    public Object getReference() {
        return this;
    }

    @Override
    public String toString() {
        return name + " -> " + url;
    }
}
