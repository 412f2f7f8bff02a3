// Stand-in for the host's Diagnostic: framework debug output, on when the system property
// "jbo.debugoutput" is "console".
package oracle.jbo.common;

public final class Diagnostic {
    private Diagnostic() {
    }

    public static boolean isOn() {
        return "console".equalsIgnoreCase(System.getProperty("jbo.debugoutput"));
    }

    public static void println(String msg) {
        if (isOn()) {
            System.out.println(msg);
        }
    }
}
