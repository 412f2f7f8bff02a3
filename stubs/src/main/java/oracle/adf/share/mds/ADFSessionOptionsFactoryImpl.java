// Stand-in for the host's ADFSessionOptionsFactoryImpl: the factory of the ADFContext's session
// options; tells the sandbox name of the current context's session.
package oracle.adf.share.mds;

import oracle.adf.share.ADFContext;

public class ADFSessionOptionsFactoryImpl {

    public ADFSessionOptionsFactoryImpl() {
    }

    /** The sandbox of the current context's metadata session, or null. */
    public static String getSandboxNameFromSession() {
        return ADFContext.getCurrent().getCurrentADFSessionOptions().getSandboxName();
    }
}
