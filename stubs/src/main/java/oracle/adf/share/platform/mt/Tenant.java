// Stand-in for the host's Tenant: a tenant of the application, by name.
package oracle.adf.share.platform.mt;

public class Tenant {
    private final String tenantName;

    Tenant(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantName() {
        return tenantName;
    }
}
