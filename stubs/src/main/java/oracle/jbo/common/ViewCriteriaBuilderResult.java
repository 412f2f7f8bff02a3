// Stand-in for the host's ViewCriteriaBuilderResult: what a view criteria builder produced.
package oracle.jbo.common;

import oracle.jbo.ViewCriteria;

public class ViewCriteriaBuilderResult {
    private final ViewCriteria mViewCriteria;

    public ViewCriteriaBuilderResult(ViewCriteria vc) {
        mViewCriteria = vc;
    }

    public ViewCriteria getViewCriteria() {
        return mViewCriteria;
    }
}
