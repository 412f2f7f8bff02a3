// Stand-in for the host's EntityPermission: the permission class of entity privileges (named by its class name).
package oracle.adf.share.security.authorization;

public class EntityPermission {
    private EntityPermission() {
    }
}
