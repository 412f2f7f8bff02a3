// Stand-in for the host's ADFDOMStorageProvider: the storage of policy attachments for a naming
// environment (kept with the provider).
package oracle.adfinternal.share.wsm.provider;

import java.util.Hashtable;

public class ADFDOMStorageProvider {
    private final Hashtable<?, ?> environment;

    private ADFDOMStorageProvider(Hashtable<?, ?> environment) {
        this.environment = environment;
    }

    public static ADFDOMStorageProvider createDOMStorageProvider(Hashtable<?, ?> environment) {
        return new ADFDOMStorageProvider(environment);
    }
}
