package oracle.adf.businesseditor.alloc.model.views;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerViewObjectImpl;

// ---------------------------------------------------------------------
// ---    View Object Implementation Class RegisteredSandboxNameByAppIdViewImpl
// ---------------------------------------------------------------------
public class RegisteredSandboxNameByAppIdViewImpl extends BaseAllocationManagerViewObjectImpl {
    /**
     * This is the default constructor (do not remove).
     */
    public RegisteredSandboxNameByAppIdViewImpl() {
	}

    /**
     * Returns the value for bind parameter AppId.
     */
    public String getAppId() {
        // Reads the current value of the named bind parameter AppId; the cast throws
        // ClassCastException if a non-String value was bound.
        return (String) getNamedWhereClauseParam("AppId");
    }

    /**
     * Sets <code>value</code> for bind parameter AppId.
     */
    public void setAppId(String value) {
        // Changes only the bind value; the query uses it the next time it executes.
        setNamedWhereClauseParam("AppId", value);
    }
}
