// Stand-in for the host's ViewCriteriaBuilderResult: what a view criteria builder produced.
package oracle.jbo.common;

import java.util.List;

import oracle.jbo.ViewCriteria;

public class ViewCriteriaBuilderResult {
    private final ViewCriteria mViewCriteria;
    private final List<String> mBindVariableNames;

    public ViewCriteriaBuilderResult(ViewCriteria vc, List<String> bindVariableNames) {
        mViewCriteria = vc;
        mBindVariableNames = bindVariableNames;
    }

    public ViewCriteria getViewCriteria() {
        return mViewCriteria;
    }

    public List<String> getBindVariableNames() {
        return mBindVariableNames;
    }
}
