// Stand-in for the host's JUMergeConflictResolver: collects definition merge conflicts into a view object of
// an application module. The stand-in detects no conflicts itself; it holds the module, view object, helper
// and custom-name affixes, and a merge's begin/end do nothing of their own.
package oracle.jbo.uicli.mom.defmerge;

import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;
import oracle.jbo.uicli.mom.dcext.DCExtHelper;

public class JUMergeConflictResolver {

    private ApplicationModule mApplicationModule;
    private ViewObject mViewObject;
    private final int mResolveMode;
    private DCExtHelper mDCExtHelper;
    private String mCustomAttrPrefix;
    private String mCustomAttrSuffix;
    private String mCustomObjectPrefix;
    private String mCustomObjectSuffix;

    /**
     * Uses the named view object of the module, creating it from the view definition when it is missing.
     */
    public JUMergeConflictResolver(ApplicationModule appMod, String voName, String viewDefName, int resolveMode) {
        mApplicationModule = appMod;
        mResolveMode = resolveMode;
        if (appMod != null && voName != null) {
            ViewObject vo = appMod.findViewObject(voName);
            if (vo == null && viewDefName != null) {
                vo = appMod.createViewObject(voName, viewDefName);
            }
            mViewObject = vo;
        }
    }

    public JUMergeConflictResolver(ViewObject vo, int resolveMode) {
        mViewObject = vo;
        mResolveMode = resolveMode;
    }

    public void beginMerge(int origin) {
    }

    public void endMerge(boolean isOnError) {
    }

    public ApplicationModule getApplicationModule() {
        return mApplicationModule;
    }

    public void setApplicationModule(ApplicationModule appMod) {
        mApplicationModule = appMod;
    }

    public void setViewObject(ViewObject vo) {
        mViewObject = vo;
    }

    public void setDCExtHelper(DCExtHelper helper) {
        mDCExtHelper = helper;
    }

    public void setCustomAttrPrefix(String prefix) {
        mCustomAttrPrefix = prefix;
    }

    public void setCustomAttrSuffix(String suffix) {
        mCustomAttrSuffix = suffix;
    }

    public void setCustomObjectPrefix(String prefix) {
        mCustomObjectPrefix = prefix;
    }

    public void setCustomObjectSuffix(String suffix) {
        mCustomObjectSuffix = suffix;
    }
}
