// Stand-in for the host's JboExpressionValidator: an expression (Groovy) validation rule or trigger, holding
// its properties; its code source is its expression under its class name.
package oracle.jbo.rules;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.ExprEval;
import oracle.jbo.script.AbstractExprCodeSource;
import oracle.jbo.script.ExprCodeSource;

/**
 * Holds an expression rule's settings as plain fields with getters and setters. Its code source
 * reads the current expression and class name on each call, so later setExpression or setName
 * calls show through. The class name is the rule name plus "_expr", or null without a name.
 */
public class JboExpressionValidator implements JboValidatorHints {

    private String mName;
    private String mDescription;
    private String mExpression;
    private ExprEval.TrustMode mTrustMode = ExprEval.TrustMode.untrusted;
    private String mTriggerType;
    private String[] mTriggeringAttributeNames;
    private String mValidatingAttributeName;
    private List mErrorMsgIds = new ArrayList();
    private String mResourceBundleId;

    public JboExpressionValidator() {
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getExpression() {
        return mExpression;
    }

    public void setExpression(String expression) {
        mExpression = expression;
    }

    /**
     * The class the expression compiles to, named after the rule.
     */
    public String getExpressionClassName() {
        return mName == null ? null : mName + "_expr";
    }

    public ExprEval.TrustMode getExpressionTrustMode() {
        return mTrustMode;
    }

    public void setExpressionTrustMode(ExprEval.TrustMode trustMode) {
        mTrustMode = trustMode;
    }

    public String getTriggerType() {
        return mTriggerType;
    }

    public void setTriggerType(String triggerType) {
        mTriggerType = triggerType;
    }

    public String[] getTriggeringAttributeNames() {
        return mTriggeringAttributeNames;
    }

    public void setTriggeringAttributeNames(String[] names) {
        mTriggeringAttributeNames = names;
    }

    public String getValidatingAttributeName() {
        return mValidatingAttributeName;
    }

    public void setValidatingAttributeName(String name) {
        mValidatingAttributeName = name;
    }

    /** The bundle that holds the rule's error messages (null: the owning definition's own bundle). */
    public String getResourceBundleId() {
        return mResourceBundleId;
    }

    public void setResourceBundleId(String id) {
        mResourceBundleId = id;
    }

    public List getErrorMsgIds() {
        return mErrorMsgIds;
    }

    public void setErrorMsgIds(List ids) {
        mErrorMsgIds = ids == null ? new ArrayList() : ids;
    }

    public ExprCodeSource getCodeSource() {
        return new AbstractExprCodeSource() {
            public String getClassName() {
                return getExpressionClassName();
            }

            public String getScriptText() {
                return getExpression();
            }
        };
    }
}
