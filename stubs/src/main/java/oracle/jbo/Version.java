// Stand-in for the host's Version: the version of the framework stand-in.
package oracle.jbo;

public final class Version {
    private Version() {
    }

    /** The implementation version of this package when packaged, else a development marker. */
    public static String getAsString() {
        Package p = Version.class.getPackage();
        String v = p == null ? null : p.getImplementationVersion();
        return v != null ? v : "0.0-dev";
    }
}
