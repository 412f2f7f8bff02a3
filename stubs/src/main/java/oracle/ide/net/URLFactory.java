// Stand-in for the host's URLFactory: makes a URL from a URL string or, failing that, a file path.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory {
    private URLFactory() {
    }

    public static URL newURL(String spec) {
        try {
            return new URL(spec);
        } catch (MalformedURLException e) {
            try {
                return new File(spec).toURI().toURL();
            } catch (MalformedURLException e2) {
                return null;
            }
        }
    }
}
