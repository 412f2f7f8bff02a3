// Stand-in for the host's JIParserNode: a node of a parsed (Groovy-syntax) expression. A variable node's
// string is its name and its left child the member read from it ("Dept.Loc": Dept, left child Loc).
// parse() builds the tree with Groovy's parser.
package oracle.jbo.expr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.codehaus.groovy.ast.ASTNode;
import org.codehaus.groovy.ast.builder.AstBuilder;
import org.codehaus.groovy.ast.expr.BinaryExpression;
import org.codehaus.groovy.ast.expr.BooleanExpression;
import org.codehaus.groovy.ast.expr.ConstantExpression;
import org.codehaus.groovy.ast.expr.Expression;
import org.codehaus.groovy.ast.expr.MethodCallExpression;
import org.codehaus.groovy.ast.expr.NotExpression;
import org.codehaus.groovy.ast.expr.PropertyExpression;
import org.codehaus.groovy.ast.expr.TupleExpression;
import org.codehaus.groovy.ast.expr.VariableExpression;
import org.codehaus.groovy.ast.stmt.BlockStatement;
import org.codehaus.groovy.ast.stmt.ExpressionStatement;
import org.codehaus.groovy.ast.stmt.ReturnStatement;
import org.codehaus.groovy.ast.stmt.Statement;
import org.codehaus.groovy.control.CompilePhase;
import org.codehaus.groovy.control.MultipleCompilationErrorsException;
import org.codehaus.groovy.control.messages.Message;
import org.codehaus.groovy.control.messages.SyntaxErrorMessage;

public class JIParserNode {

    private final String mString;
    private final JIParserNode mLeftChild;
    private final List<JIParserNode> mChildren;
    private final boolean mVariable;

    protected JIParserNode(String string, JIParserNode leftChild, List<JIParserNode> children) {
        this(string, leftChild, children, false);
    }

    private JIParserNode(String string, JIParserNode leftChild, List<JIParserNode> children, boolean variable) {
        mString = string;
        mLeftChild = leftChild;
        mChildren = children == null ? Collections.<JIParserNode>emptyList() : children;
        mVariable = variable;
    }

    public String getString() {
        return mString;
    }

    public JIParserNode getLeftChild() {
        return mLeftChild;
    }

    List<JIParserNode> getChildren() {
        return mChildren;
    }

    public void visit(JINodeVisitorSupport visitor) {
        if (mVariable) {
            visitor.visitVariableExpression(this);
        } else {
            visitor.visitNode(this);
        }
    }

    /**
     * Parses an expression; a parse failure is a JISyntaxError, or JIMultipleSyntaxErrors for several.
     * SQL-style operators (and, or, =, <>) are read as their Groovy counterparts.
     */
    public static JIParserNode parse(String expression) {
        List<ASTNode> nodes;
        try {
            nodes = new AstBuilder().buildFromString(CompilePhase.CONVERSION, true, toGroovy(expression));
        } catch (MultipleCompilationErrorsException e) {
            List<String> messages = new ArrayList<String>();
            for (Object o : e.getErrorCollector().getErrors()) {
                Message m = (Message)o;
                messages.add(m instanceof SyntaxErrorMessage ? ((SyntaxErrorMessage)m).getCause().getMessage() :
                             String.valueOf(m));
            }
            if (messages.size() == 1) {
                throw new JISyntaxError(messages.get(0));
            }
            throw new JIMultipleSyntaxErrors(messages);
        }
        List<JIParserNode> statements = new ArrayList<JIParserNode>();
        for (ASTNode node : nodes) {
            if (node instanceof BlockStatement) {
                for (Statement s : ((BlockStatement)node).getStatements()) {
                    if (s instanceof ExpressionStatement) {
                        statements.add(convert(((ExpressionStatement)s).getExpression()));
                    } else if (s instanceof ReturnStatement) {
                        statements.add(convert(((ReturnStatement)s).getExpression()));
                    }
                }
            }
        }
        return statements.size() == 1 ? statements.get(0) : new JIParserNode(expression, null, statements);
    }

    private static String toGroovy(String expression) {
        if (expression == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        String[] parts = expression.split("(?=')|(?<=')");
        boolean inQuote = false;
        for (String part : parts) {
            if (part.equals("'")) {
                inQuote = !inQuote;
                out.append(part);
            } else if (inQuote) {
                out.append(part);
            } else {
                out.append(part.replaceAll("(?i)\\band\\b", "&&").replaceAll("(?i)\\bor\\b", "||")
                               .replace("<>", "!=").replaceAll("(?<![=!<>])=(?!=)", "=="));
            }
        }
        return out.toString();
    }

    private static JIParserNode convert(Expression expr) {
        if (expr instanceof VariableExpression) {
            return new JIParserNode(((VariableExpression)expr).getName(), null, null, true);
        }
        if (expr instanceof PropertyExpression) {
            PropertyExpression pe = (PropertyExpression)expr;
            return append(convert(pe.getObjectExpression()), pe.getPropertyAsString());
        }
        if (expr instanceof MethodCallExpression) {
            MethodCallExpression call = (MethodCallExpression)expr;
            List<JIParserNode> args = new ArrayList<JIParserNode>();
            if (call.getArguments() instanceof TupleExpression) {
                for (Expression arg : ((TupleExpression)call.getArguments()).getExpressions()) {
                    args.add(convert(arg));
                }
            }
            JIParserNode target = call.isImplicitThis() ? null : convert(call.getObjectExpression());
            return new JIParserMethodNode(call.getMethodAsString(), target, args);
        }
        List<JIParserNode> children = new ArrayList<JIParserNode>();
        if (expr instanceof BinaryExpression) {
            children.add(convert(((BinaryExpression)expr).getLeftExpression()));
            children.add(convert(((BinaryExpression)expr).getRightExpression()));
        } else if (expr instanceof NotExpression) {
            children.add(convert(((NotExpression)expr).getExpression()));
        } else if (expr instanceof BooleanExpression) {
            children.add(convert(((BooleanExpression)expr).getExpression()));
        } else if (expr instanceof ConstantExpression) {
            return new JIParserNode(String.valueOf(((ConstantExpression)expr).getValue()), null, null);
        }
        return new JIParserNode(expr.getText(), null, children);
    }

    /** Hangs a member name at the end of a variable chain. */
    private static JIParserNode append(JIParserNode chain, String member) {
        JIParserNode leaf = new JIParserNode(member, null, null, true);
        if (chain.mVariable) {
            return rebuild(chain, leaf);
        }
        return new JIParserNode(chain.mString, chain.mLeftChild, chain.mChildren, chain.mVariable) {
            public void visit(JINodeVisitorSupport visitor) {
                super.visit(visitor);
                leaf.visit(visitor);
            }
        };
    }

    private static JIParserNode rebuild(JIParserNode chain, JIParserNode leaf) {
        JIParserNode left = chain.mLeftChild == null ? leaf : rebuild(chain.mLeftChild, leaf);
        return new JIParserNode(chain.mString, left, chain.mChildren, true);
    }
}
