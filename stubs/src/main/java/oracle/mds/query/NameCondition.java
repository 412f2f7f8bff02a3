// Stand-in for the host's NameCondition: documents in a package (optionally its sub-packages) whose
// file name matches a pattern in which % matches any run of characters.
package oracle.mds.query;

import java.util.regex.Pattern;

import oracle.mds.naming.NamePattern;

public class NameCondition extends Condition {
    private final String packagePath;
    private final Pattern name;
    private final boolean deep;

    NameCondition(String packagePath, String namePattern, boolean deep) {
        String p = packagePath == null ? "/" : packagePath;
        this.packagePath = p.endsWith("/") ? p : p + "/";
        this.name = NamePattern.toRegex(namePattern == null ? "%" : namePattern);
        this.deep = deep;
    }

    boolean matches(ResourceQuery.Candidate c) {
        if (!c.path.startsWith(packagePath)) {
            return false;
        }
        String rest = c.path.substring(packagePath.length());
        if (!deep && rest.indexOf('/') >= 0) {
            return false;
        }
        return name.matcher(rest.substring(rest.lastIndexOf('/') + 1)).matches();
    }
}
