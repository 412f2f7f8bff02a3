/*
 * Declares the application module contract for starting object test flows and converting between
 * logical and display object names; BusinessTesterClient implements it through remote calls.
 */
package oracle.adf.businesseditor.model.common;

import oracle.jbo.ApplicationModule;

public interface BusinessTester extends ApplicationModule {
    void initObjectTestFlow(String rootObjectName);

    void initObjectTestViewFlow(String tabSc);

    void initObjectTestListFlow(String listVOName);

    String getLogicalObjectName(String displayName);

    String getDisplayObjectName(String objectName);
}
