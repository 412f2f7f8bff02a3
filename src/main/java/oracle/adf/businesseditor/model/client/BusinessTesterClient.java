/*
 * Client-side proxy for the BusinessTester application module. Each method forwards its call to
 * the server by passing riInvokeExportedMethod the method name, an array of parameter type names
 * and an array of arguments. Methods that return a value cast the returned Object to String.
 */
package oracle.adf.businesseditor.model.client;

import oracle.adf.businesseditor.model.common.BusinessTester;
import oracle.jbo.client.remote.ApplicationModuleImpl;

public class BusinessTesterClient extends ApplicationModuleImpl implements BusinessTester {
    /**
     * This is the default constructor.
     */
    public BusinessTesterClient() {
    }

    @Override
    public String getDisplayObjectName(String voDefFullName) {
        // The type-name array must match the server method's parameter list, since the remote call
        // is made by name and signature; a mismatch fails at call time, not at compile time.
        Object _ret =
            riInvokeExportedMethod(this, "getDisplayObjectName", new String[] { "java.lang.String" }, new Object[] {
                                   voDefFullName });
        return (String)_ret;
    }

    @Override
    public String getLogicalObjectName(String voDefFullName) {
        Object _ret =
            riInvokeExportedMethod(this, "getLogicalObjectName", new String[] { "java.lang.String" }, new Object[] {
                                   voDefFullName });
        return (String)_ret;
    }

    @Override
    public void initObjectTestFlow(String voDefFullName) {
        // There is no return value, so any result from the remote call is dropped.
        riInvokeExportedMethod(this, "initObjectTestFlow", new String[] { "java.lang.String" }, new Object[] {
                               voDefFullName });
    }

    @Override
    public void initObjectTestListFlow(String voDefFullName) {
        riInvokeExportedMethod(this, "initObjectTestListFlow", new String[] { "java.lang.String" }, new Object[] {
                               voDefFullName });
    }

    @Override
    public void initObjectTestViewFlow(String voDefFullName) {
        riInvokeExportedMethod(this, "initObjectTestViewFlow", new String[] { "java.lang.String" }, new Object[] {
                               voDefFullName });
    }

}
