// Stand-in for the host's TenantContext: the tenant the application currently runs for (system
// property oracle.adf.share.tenant), or none.
package oracle.adf.share.platform.mt;

public class TenantContext {
    TenantContext() {
    }

    public Tenant getCurrentTenant() {
        String name = System.getProperty("oracle.adf.share.tenant");
        return name == null ? null : new Tenant(name);
    }
}
