// Stand-in for the host's PDefAttribute: the personalization of an existing attribute (its overridden
// properties, flags, expression and validators).
package oracle.jbo.server;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.mom.PersistableDefObject;
import oracle.jbo.rules.JboValidatorHints;

public class PDefAttribute extends PersistableDefObject {
    private int mMandatory = -1;
    private int mQueriable = -1;
    private String mTransientExpression;
    private final List<JboValidatorHints> mValidators = new ArrayList<JboValidatorHints>();
    private final List<String> mBackwardDependencies = new ArrayList<String>();

    PDefAttribute(String name) {
        setName(name);
    }

    /** The owning personalization definition's full name and this attribute's name. */
    @Override
    public String getFullName() {
        return getParent() == null ? getName() : getParent().getFullName() + "." + getName();
    }

    /** 1 mandatory, 0 not, -1 not personalized. */
    public int getMandatoryValue() {
        return mMandatory;
    }

    void setMandatoryValue(int v) {
        mMandatory = v;
    }

    public boolean isMandatory() {
        return mMandatory == 1;
    }

    /** 1 queriable, 0 not, -1 not personalized. */
    public int getQueriableValue() {
        return mQueriable;
    }

    void setQueriableValue(int v) {
        mQueriable = v;
    }

    public boolean isQueriable() {
        return mQueriable != 0;
    }

    public String getTransientExpression() {
        return mTransientExpression;
    }

    void setTransientExpression(String expr) {
        mTransientExpression = expr;
    }

    public List getValidators() {
        return mValidators;
    }

    public JboValidatorHints lookupValidator(String name) {
        return AttributeDefImpl.findValidator(mValidators, name);
    }

    public List getBackwardDependencies() {
        return mBackwardDependencies;
    }

    /** Whether the property holds an expression (a property "name" + "Expr" is set). */
    public boolean isPropertyExpression(String name) {
        return getProperty(name + "Expr") != null;
    }
}
