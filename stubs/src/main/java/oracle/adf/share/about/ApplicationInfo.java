// Stand-in for the host's ApplicationInfo: the application's name (as the ADFContext gives it).
package oracle.adf.share.about;

import oracle.adf.share.ADFContext;

public class ApplicationInfo {
    private ApplicationInfo() {
    }

    public static String getApplicationName() {
        return ADFContext.getCurrent().getApplicationName();
    }
}
