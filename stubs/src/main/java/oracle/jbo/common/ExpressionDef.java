// Stand-in for the host's ExpressionDef: a script expression (text and trust mode), e.g. a bound parameter value.
package oracle.jbo.common;

import oracle.jbo.ExprEval;

public class ExpressionDef {
    private final String mExpression;
    private final OwnerType mOwnerType;
    private ExprEval.TrustMode mTrustMode = ExprEval.TrustMode.trusted;

    public ExpressionDef(String expression, OwnerType ownerType) {
        mExpression = expression;
        mOwnerType = ownerType;
    }

    /** An expression that supplies the value of a bound parameter. */
    public static ExpressionDef createBoundParameterExpression(String expression) {
        return new ExpressionDef(expression, OwnerType.Expression);
    }

    public String getExpression() {
        return mExpression;
    }

    public ExprEval.TrustMode getTrustMode() {
        return mTrustMode;
    }

    public void setTrustMode(ExprEval.TrustMode mode) {
        mTrustMode = mode;
    }
}
