// Stand-in for the host's SessionOptions: the options a metadata session is created with; its version
// context names the sandbox (if any) the session works in.
package oracle.mds.core;

import java.util.Locale;

import oracle.mds.versioning.VersionContext;

public class SessionOptions {
    private final Object isolationLevel;
    private final Locale locale;
    private final Object custConfig;
    private final VersionContext versionContext;
    private final String versionCreatorName;

    public SessionOptions(Object isolationLevel, Locale locale, Object custConfig, VersionContext versionContext,
                          String versionCreatorName) {
        this.isolationLevel = isolationLevel;
        this.locale = locale;
        this.custConfig = custConfig;
        this.versionContext = versionContext;
        this.versionCreatorName = versionCreatorName;
    }

    public Object getIsolationLevel() {
        return isolationLevel;
    }

    public Locale getLocale() {
        return locale;
    }

    public Object getCustConfig() {
        return custConfig;
    }

    public VersionContext getVersionContext() {
        return versionContext;
    }

    public String getVersionCreatorName() {
        return versionCreatorName;
    }
}
