/*
 * Carries the business editor logic objects, app module, view and entity attribute rows and LOV
 * view criteria name that DCExtHelperImpl callbacks read after casting their DCExtContext. Every
 * field is assigned once in the constructor and only read afterwards, so the values stay fixed for
 * the context's life.
 */
package oracle.adf.businesseditor.model;

import oracle.jbo.Row;
import oracle.jbo.uicli.mom.dcext.DCExtContext;

/**
 * Extension of DCExtContext with a helper for the BusinessEditor.
 */
class DCExtContextImpl extends DCExtContext {

    private BusinessEditorLogic mBELogic;
    private BusinessEditorImpl mBEAppModule;
    private BusinessEditorEntityLogic mEntityLogic;
    private BusinessEditorViewLogic mViewLogic;
    private Row mVOAttrRow;
    private Row mEOAttrRow;

    /**
     * Handed by DCExtHelperImpl.handleRowFinder to DynamicChoiceListUtil as the applied view
     * criteria name.
     */
    private String mLovVCName;

    DCExtContextImpl(BusinessEditorLogic beLogic, BusinessEditorImpl beAppModule,
                     BusinessEditorEntityLogic entityLogic, BusinessEditorViewLogic viewLogic, Row voAttrRow,
                     Row eoAttrRow, String lovVCName) {

        // Each context gets its own DCExtHelperImpl, which keeps no state, so the helper's
        // callbacks depend only on the context passed to them.
        super(new DCExtHelperImpl());

        mBELogic = beLogic;
        mBEAppModule = beAppModule;
        mEntityLogic = entityLogic;
        mViewLogic = viewLogic;
        mVOAttrRow = voAttrRow;
        mEOAttrRow = eoAttrRow;

        mLovVCName = lovVCName;
    }

    String getLovVCName() {
        return mLovVCName;
    }

    BusinessEditorLogic getBELogic() {
        return mBELogic;
    }

    BusinessEditorImpl getBEAppModule() {
        return mBEAppModule;
    }

    BusinessEditorEntityLogic getEntityLogic() {
        return mEntityLogic;
    }

    BusinessEditorViewLogic getViewLogic() {
        return mViewLogic;
    }

    Row getVOAttrRow() {
        return mVOAttrRow;
    }

    Row getEOAttrRow() {
        return mEOAttrRow;
    }
}
