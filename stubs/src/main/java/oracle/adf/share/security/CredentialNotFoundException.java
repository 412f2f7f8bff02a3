// Stand-in for the host's CredentialNotFoundException: no credential under that map and key.
package oracle.adf.share.security;

public class CredentialNotFoundException extends Exception {
    public CredentialNotFoundException(String message) {
        super(message);
    }
}
