package oracle.adf.businesseditor.alloc.model.views;

import oracle.adf.businesseditor.alloc.model.BaseAllocationManagerViewObjectImpl;

/**
 * Adds no members; all behaviour comes from BaseAllocationManagerViewObjectImpl.
 */
public class RegisteredSandboxNameViewImpl extends BaseAllocationManagerViewObjectImpl {
    /**
     * This is the default constructor (do not remove).
     */
    public RegisteredSandboxNameViewImpl() {
	}
}
