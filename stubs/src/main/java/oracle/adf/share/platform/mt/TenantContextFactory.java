// Stand-in for the host's TenantContextFactory: gives the tenant context.
package oracle.adf.share.platform.mt;

public class TenantContextFactory {
    private static final TenantContextFactory INSTANCE = new TenantContextFactory();
    private final TenantContext context = new TenantContext();

    private TenantContextFactory() {
    }

    public static TenantContextFactory getInstance() {
        return INSTANCE;
    }

    public TenantContext getTenantContext() {
        return context;
    }
}
