// Stand-in for the host's ViewCriteriaBuilder: turns a Groovy-syntax filter expression
// ("Status == 'Open' && Amount > MinAmt || Owner == null") into view criteria of a view object;
// names that are not attributes become bind variables of the view object.
package oracle.jbo.common;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.InvalidOperException;
import oracle.jbo.NoDefException;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewObject;
import oracle.jbo.expr.JIException;
import oracle.jbo.expr.JIParserNode;

import org.codehaus.groovy.ast.ASTNode;
import org.codehaus.groovy.ast.builder.AstBuilder;
import org.codehaus.groovy.ast.expr.BinaryExpression;
import org.codehaus.groovy.ast.expr.BooleanExpression;
import org.codehaus.groovy.ast.expr.ConstantExpression;
import org.codehaus.groovy.ast.expr.Expression;
import org.codehaus.groovy.ast.expr.PropertyExpression;
import org.codehaus.groovy.ast.expr.VariableExpression;
import org.codehaus.groovy.ast.stmt.BlockStatement;
import org.codehaus.groovy.ast.stmt.ExpressionStatement;
import org.codehaus.groovy.ast.stmt.ReturnStatement;
import org.codehaus.groovy.ast.stmt.Statement;
import org.codehaus.groovy.control.CompilePhase;

public class ViewCriteriaBuilder {
    private final ViewObject mViewObject;
    private final boolean mIgnoreNullBindVarValues;

    public ViewCriteriaBuilder(ViewObject vo) {
        this(vo, false);
    }

    public ViewCriteriaBuilder(ViewObject vo, boolean ignoreNullBindVarValues) {
        mViewObject = vo;
        mIgnoreNullBindVarValues = ignoreNullBindVarValues;
    }

    /**
     * Builds criteria named vcName from the expression: "||" separates criteria rows, "&&" the items
     * of a row; each comparison tests an attribute against a literal, null or a bind variable.
     */
    public ViewCriteriaBuilderResult buildViewCriteriaAndBindVariables(String vcName, String expression,
                                                                       boolean findAttrInAnyView) {
        JIParserNode.parse(expression); // reports syntax errors in the parser's terms
        Expression root = parseExpression(expression);
        ViewCriteria vc = mViewObject.createViewCriteria();
        vc.setName(vcName);
        vc.setCriteriaMode(ViewCriteria.CRITERIA_MODE_CACHE | ViewCriteria.CRITERIA_MODE_QUERY);
        vc.setProperty("__internal__ignoreNullBindVarValues", Boolean.toString(mIgnoreNullBindVarValues));
        List<String> binds = new ArrayList<String>();
        List<Expression> alternatives = new ArrayList<Expression>();
        split(root, "||", alternatives);
        for (Expression alt : alternatives) {
            ViewCriteriaRow row = vc.createViewCriteriaRow();
            List<Expression> terms = new ArrayList<Expression>();
            split(alt, "&&", terms);
            for (Expression term : terms) {
                addItem(row, term, binds);
            }
            vc.add(row);
        }
        return new ViewCriteriaBuilderResult(vc);
    }

    private static Expression parseExpression(String expression) {
        List<ASTNode> nodes = new AstBuilder().buildFromString(CompilePhase.CONVERSION, true, expression);
        for (ASTNode node : nodes) {
            if (node instanceof BlockStatement) {
                for (Statement s : ((BlockStatement) node).getStatements()) {
                    if (s instanceof ExpressionStatement) {
                        return ((ExpressionStatement) s).getExpression();
                    }
                    if (s instanceof ReturnStatement) {
                        return ((ReturnStatement) s).getExpression();
                    }
                }
            }
        }
        throw new JIException("Empty filter expression");
    }

    private static void split(Expression e, String op, List<Expression> out) {
        if (e instanceof BooleanExpression) {
            e = ((BooleanExpression) e).getExpression();
        }
        if (e instanceof BinaryExpression && op.equals(((BinaryExpression) e).getOperation().getText())) {
            split(((BinaryExpression) e).getLeftExpression(), op, out);
            split(((BinaryExpression) e).getRightExpression(), op, out);
        } else {
            out.add(e);
        }
    }

    private static String nameOf(Expression e) {
        if (e instanceof VariableExpression) {
            return ((VariableExpression) e).getName();
        }
        if (e instanceof PropertyExpression) {
            return ((PropertyExpression) e).getPropertyAsString();
        }
        return null;
    }

    private void addItem(ViewCriteriaRow row, Expression term, List<String> binds) {
        if (term instanceof BooleanExpression) {
            term = ((BooleanExpression) term).getExpression();
        }
        if (!(term instanceof BinaryExpression)) {
            throw new JIException("Unsupported filter term: " + term.getText());
        }
        BinaryExpression be = (BinaryExpression) term;
        String attrName = nameOf(be.getLeftExpression());
        Expression valueExpr = be.getRightExpression();
        String op = be.getOperation().getText();
        if (attrName == null || !isAttribute(attrName)) {
            String other = nameOf(be.getRightExpression());
            if (other != null && isAttribute(other)) {
                valueExpr = be.getLeftExpression();
                attrName = other;
                op = flip(op);
            }
        }
        if (attrName == null) {
            throw new JIException("Unsupported filter term: " + term.getText());
        }
        int index = mViewObject.getAttributeIndexOf(attrName);
        if (index < 0) {
            JIException ex = new JIException("Unknown attribute " + attrName);
            ex.addToExceptions(new NoDefException(131, attrName, mViewObject.getFullName()));
            throw ex;
        }
        AttributeDef ad = mViewObject.getAttributeDef(index);
        if (ad != null && !ad.isQueriable()) {
            JIException ex = new JIException("Attribute " + attrName + " is not queriable");
            ex.addToExceptions(new InvalidOperException(CSMessageBundle.class, CSMessageBundle.EXC_ATTR_NOT_QUERIABLE,
                                                        new Object[] {attrName}));
            throw ex;
        }
        ViewCriteriaItem item = row.ensureCriteriaItem(attrName);
        boolean isNull = valueExpr instanceof ConstantExpression && ((ConstantExpression) valueExpr).getValue() == null;
        if (isNull) {
            item.setOperator(op.equals("!=") ? "IS NOT NULL" : "IS NULL");
            return;
        }
        item.setOperator(op.equals("==") ? "=" : op.equals("!=") ? "<>" : op);
        if (valueExpr instanceof ConstantExpression) {
            item.setValue(((ConstantExpression) valueExpr).getValue());
        } else {
            String var = nameOf(valueExpr);
            if (var == null) {
                throw new JIException("Unsupported filter value: " + valueExpr.getText());
            }
            if (mViewObject.ensureVariableManager() != null) {
                mViewObject.ensureVariableManager().addVariable(var);
            }
            item.setValue(":" + var);
            item.setIsBindVarValue(true);
            if (!binds.contains(var)) {
                binds.add(var);
            }
        }
    }

    private boolean isAttribute(String name) {
        return mViewObject.getAttributeIndexOf(name) >= 0;
    }

    private static String flip(String op) {
        switch (op) {
            case "<":
                return ">";
            case ">":
                return "<";
            case "<=":
                return ">=";
            case ">=":
                return "<=";
            default:
                return op;
        }
    }
}
