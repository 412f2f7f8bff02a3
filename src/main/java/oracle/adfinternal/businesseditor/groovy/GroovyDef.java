/*
 * Holds one Groovy script together with the view definition and attribute it is written against,
 * for use as an expression definition by GroovyCompileContext. The constructor maps the script
 * type string to an OwnerType once. The other accessors return fixed values or stored fields,
 * except getAttributeType, which resolves the attribute's Java type on each call through
 * GroovyCompileContext.getAttributeDef.
 */
package oracle.adfinternal.businesseditor.groovy;

import groovy.lang.Script;

import oracle.jbo.AttributeDef;
import oracle.jbo.ExprEval;
import oracle.jbo.common.ExprDefUtils;
import oracle.jbo.common.ExpressionDef;
import oracle.jbo.common.OwnerType;
import oracle.jbo.script.AbstractExprDef;
import oracle.jbo.script.ExprDef;
import oracle.jbo.server.OperationDefinitionsImpl;

public class GroovyDef extends AbstractExprDef {
    private String _expression = null;
    /**
     * Stays Expression when the script type matches none of the cases in the constructor.
     */
    private OwnerType _ownerType = OwnerType.Expression;
    private Script _globalScript = null;
    private Script _operationsScript = null;
    private OperationDefinitionsImpl _ops = null;
    private ExpressionDef _exprDef = null;
    private String _viewDefFullName = null;
    private String _attributeName = null;
    private String _scriptType = null;
    private String _type = null;
    private String _triggerType = null;
    private static final String AttributeValidator = "AttributeValidator";
    private static final String AttributeTrigger = "AttributeTrigger";

    public GroovyDef(String exprStr, String scriptType, String attributeName, String viewDefFullName) {
        _expression = exprStr;
        _scriptType = scriptType;
        _viewDefFullName = viewDefFullName;
        _attributeName = attributeName;
        // A recognized trigger type is kept as is and also selects the Trigger owner type below.
        if (ExprDefUtils.isTriggerType(scriptType)) {
            _triggerType = scriptType;
        }
        // Checks run in order, so the two function types win even when a trigger type was recorded
        // above.
        if (OwnerType.GlobalFunction.name().equals(scriptType)) {
            _ownerType = OwnerType.GlobalFunction;
        } else if (OwnerType.ObjectFunction.name().equals(scriptType)) {
            _ownerType = OwnerType.ObjectFunction;
        } else if (AttributeTrigger.equals(scriptType) || OwnerType.Trigger.name().equals(scriptType) ||
                   _triggerType != null) {
            _ownerType = OwnerType.Trigger;
        } else if (AttributeValidator.equals(scriptType) || OwnerType.ValidationRule.name().equals(scriptType)) {
            _ownerType = OwnerType.ValidationRule;
        }
    }

    public String getScriptText() {
        return _expression;
    }

    public ExprEval.TrustMode getTrustMode() {
        // Every script from this definition is reported as untrusted.
        return ExprEval.TrustMode.untrusted;
    }

    public String getExprIdentifier() {
        return "oracle.adf.businesseditor.groovy";
    }

    /** Returns the owner of expression.
     * 
     * @return The owning type of expression, derived from the script type:
     *              GlobalFunction, ObjectFunction, Trigger, ValidationRule,
     *              or Expression otherwise
     */
    public OwnerType getOwnerType() {
        return _ownerType;
    }


    public ExprDef.OverrideMode getOverrideMode() {
        return ExprDef.OverrideMode.Overridable;
    }

    public ExprDef.Visibility getVisibility() {
        return ExprDef.Visibility.Public;
    }

    public boolean supportsAnnotation() {
        return true;
    }

    public String getTriggerType() {
        return _triggerType;
    }

    public String getContentType() {
        return "application/x-adf-groovy";
    }

    public Script getGlobalScript() {
        return _globalScript;
    }

    public Script getOperationsScript() {
        return _operationsScript;
    }

    public String getViewDefFullName() {
        return _viewDefFullName;
    }
    
    /**
     * Looked up afresh on each call; null when there is no attribute name or the name doesn't
     * resolve against the view definition.
     */
    public String getAttributeType() {
        String type = null;
        if (_attributeName != null) {
            AttributeDef attrDef = GroovyCompileContext.getAttributeDef(_attributeName, getViewDefFullName());
            type = attrDef == null? null : attrDef.getJavaType().getName();
        }
        return type;
    }
    
    public String getAttributeName() {
        return _attributeName;
    }
    
    public String getScriptType() {
        return _scriptType;
    }

}
