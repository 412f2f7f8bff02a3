/*
 * Wraps the text of a Groovy script together with the view definition and attribute it belongs to,
 * and classifies it by owner type for the expression framework. The owner type, fixed in the
 * constructor from the script type string, decides whether the script gets a class name and which
 * code source serves its text. GroovyCompileContext reads the view definition name and attribute
 * name from it to resolve types while compiling.
 */
package oracle.adf.businesseditor.groovy;

import groovy.lang.Script;

import java.io.Reader;

import oracle.jbo.AttributeDef;
import oracle.jbo.ExprDef;
import oracle.jbo.ExprEval;
import oracle.jbo.common.ExprDefUtils;
import oracle.jbo.common.ExpressionDef;
import oracle.jbo.common.OwnerType;
import oracle.jbo.script.AbstractExprCodeSource;
import oracle.jbo.script.AbstractExprDef;
import oracle.jbo.script.ExprCodeSource;
import oracle.jbo.script.IllegalImportException;
import oracle.jbo.server.CodeSourceImpl;
import oracle.jbo.server.OperationDefinitionsImpl;

public class GroovyDef extends AbstractExprDef {

    private String _expression = null;
    /**
     * Stays Expression when the script type matches none of the names checked in the constructor.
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
    private final static String AttributeValidator = "AttributeValidator";
    private final static String AttributeTrigger = "AttributeTrigger";

    /**
     * View name marking a class-type script as global; it is cleared so such scripts bind to no
     * view definition.
     */
    private final static String GLOBAL_GROOVY = "__globalGroovy__";

    /**
     * Code source given for class scripts, or the one from the parent class once getCodeSource
     * runs for a class owner.
     */
    private ExprCodeSource _codeSource = null;

    private static final String CLASS_CONTENT_TYPE = "application/x-adf-groovy";

    /**
     * scriptType is a script type such as AttributeTrigger or AttributeValidator.
     */
    public GroovyDef(String exprStr, String scriptType, String attributeName, String view) {
        super();
        _expression = exprStr;
        _scriptType = scriptType;
        // Empty view and attribute names are stored as null, so later code only needs to test for
        // null.
        _viewDefFullName = "".equals(view) ? null : view;
        _attributeName = "".equals(attributeName) ? null : attributeName;

        if (ExprDefUtils.isTriggerType(scriptType)) {
            _triggerType = scriptType;
        }

        // The checks run in order, so a name equal to GlobalFunction or ObjectFunction never
        // becomes a trigger owner, even though _triggerType may already be set from it.
        if (OwnerType.GlobalFunction.name().equals(scriptType)) {
            _ownerType = OwnerType.GlobalFunction;
        } else if (OwnerType.ObjectFunction.name().equals(scriptType)) {
            _ownerType = OwnerType.ObjectFunction;
        } else if (AttributeTrigger.equals(scriptType) ||
                   OwnerType.Trigger.name().equals(scriptType) || _triggerType != null) {
            _ownerType = OwnerType.Trigger;
        } else if (AttributeValidator.equals(scriptType) ||
                   OwnerType.ValidationRule.name().equals(scriptType)) {
            _ownerType = OwnerType.ValidationRule;
        } else if (OwnerType.Class.name().equals(scriptType)) {
            if (_viewDefFullName != null && GLOBAL_GROOVY.equals(_viewDefFullName)) {
                _viewDefFullName = null;
            }
            _ownerType = OwnerType.Class;
        }
    }

    /**
     * Builds a class-type script from an existing code source, with no view definition or
     * attribute, keeping the source so getCodeSource can fall back to it.
     */
    public GroovyDef(CodeSourceImpl codeSource) {
        _expression = codeSource.getScriptText();
        _scriptType = OwnerType.Class.name();

        _ownerType = OwnerType.Class;
        _viewDefFullName = null;
        _attributeName = null;
        _codeSource = codeSource;
    }

    @Override
    public String getScriptText() {
        return _expression;
    }

    public ExprEval.TrustMode getTrustMode() {
        return ExprEval.TrustMode.untrusted; // return untrusted for groovy
    }

    public boolean hasReturn() {
        return isOperationsExpression();
    }

    public String getExprIdentifier() {
        return "oracle.adf.businesseditor.groovy";
    }

    public OwnerType getOwnerType() {
        return _ownerType;
    }

    public ExprDef.OverrideMode getOverrideMode() {
        return ExprDef.OverrideMode.Overridable;
    }

    @Override
    public String getScriptClassName(String exprStr) {
        // Only class scripts carry a named script class; every other owner type gets null.
        if (_ownerType == OwnerType.Class) {
            return super.getScriptClassName(exprStr);
        }

        return null;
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
        return CLASS_CONTENT_TYPE;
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

    public String getAttributeType() {
        AttributeDef attrDef;
        String type = null;

        if (_attributeName != null) {
            // The attribute name may be a dotted path resolved through linked view definitions;
            // null when no attribute is set or the path does not resolve.
            attrDef = GroovyCompileContext.getAttributeDef(_attributeName, getViewDefFullName());
            type = attrDef == null ? null : attrDef.getJavaType().getName();
        }

        return type;
    }

    public String getAttributeName() {
        return _attributeName;
    }

    public String getScriptType() {
        return _scriptType;
    }

    /**
     * No cache key is given, whatever the expression text.
     */
    public Object getCacheKey(String exprStr) {
        return null;
    }

    @Override
    public ExprCodeSource getCodeSource() {
        // For class scripts the inherited code source replaces the stored one on each call; other
        // scripts use the stored source if present, else a new SimpleCodeSource per call.
        if (_ownerType == OwnerType.Class) {
            _codeSource = super.getCodeSource();
        }
        return _codeSource != null ? _codeSource : new SimpleCodeSource();
    }

    /**
     * Code source over this definition alone: every lookup returns the enclosing GroovyDef, its
     * cache key is the script text, and adding or removing expressions changes nothing.
     */
    class SimpleCodeSource extends AbstractExprCodeSource {

        public SimpleCodeSource() {

        }

        public String getName() {
            return getClassName();
        }

        public String getClassName() {
            return GroovyDef.this.getExpressionClassName();
        }

        @Override
        public String getCacheKey() {
            return getScriptText();
        }

        public boolean hasExpression(oracle.jbo.script.ExprDef exprDef) {
            return false;
        }

        public Reader getScriptReader() {
            return GroovyDef.this.getScriptReader();
        }

        public String getScriptText() {
            return GroovyDef.this.getScriptText();
        }

        public oracle.jbo.script.ExprDef lookupExprDef(OwnerType scriptType, String name) {
            return GroovyDef.this;
        }

        public String getExpressionSource(oracle.jbo.script.ExprDef exprDef) {
            return getScriptText();
        }

        public void addExpression(oracle.jbo.script.ExprDef def) throws IllegalImportException {

        }

        public void removeExpression(oracle.jbo.script.ExprDef def) {

        }

        public ExprCodeSource.Type getType() {
            return ExprCodeSource.Type.Static;
        }

        public String getContentType() {
            return GroovyDef.this.getContentType();
        }
    }
}
