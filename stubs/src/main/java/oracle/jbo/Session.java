// Stand-in for the host's Session: per-user state of a root application module (user data, locale).
package oracle.jbo;

import java.util.Map;

public interface Session {
    Map getUserData();

    LocaleContext getLocaleContext();
}
