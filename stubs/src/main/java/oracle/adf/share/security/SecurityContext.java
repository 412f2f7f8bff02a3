// Stand-in for the host's SecurityContext: the user the current ADFContext runs as.
package oracle.adf.share.security;

public class SecurityContext {
    private final String userName;

    public SecurityContext(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
