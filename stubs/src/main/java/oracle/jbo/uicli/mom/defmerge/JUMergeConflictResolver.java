// Stand-in for the host's JUMergeConflictResolver: collects definition merge conflicts into a view object of
// an application module. The stand-in detects no conflicts itself; it holds the module (that of its view
// object), view object, helper and custom-name affixes; beginning a merge makes it the merge handler's running one.
package oracle.jbo.uicli.mom.defmerge;

import oracle.adf.share.merge.MDSMergeHandler;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;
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
        setViewObject(vo);
        mResolveMode = resolveMode;
    }

    public void beginMerge(int origin) {
        MDSMergeHandler.getSingleton().mergeBegun(mResolveMode);
    }

    public void endMerge(boolean isOnError) {
    }

    public ApplicationModule getApplicationModule() {
        return mApplicationModule;
    }

    public void setApplicationModule(ApplicationModule appMod) {
        mApplicationModule = appMod;
    }

    /** Sets the view object the conflicts go to; the resolver then works in that view object's module. */
    public void setViewObject(ViewObject vo) {
        mViewObject = vo;
        if (vo instanceof ViewObjectImpl) {
            mApplicationModule = ((ViewObjectImpl)vo).getApplicationModule();
        }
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
