// Stand-in for the host's AdfPlatformFactoryResolver: gives the server platform support, which knows
// the server's configuration directory (system property oracle.server.config.dir, else the working
// directory).
package oracle.adf.share.common.util;

public class AdfPlatformFactoryResolver {
    private static final ServerPlatformSupport SUPPORT = new ServerPlatformSupport();

    private AdfPlatformFactoryResolver() {
    }

    public static ServerPlatformSupport getAdfServerPlatformSupport() {
        return SUPPORT;
    }

    /** The server platform support. */
    public static class ServerPlatformSupport {
        ServerPlatformSupport() {
        }

        public String getServerConfigDirectory() {
            return System.getProperty("oracle.server.config.dir", System.getProperty("user.dir"));
        }
    }
}
