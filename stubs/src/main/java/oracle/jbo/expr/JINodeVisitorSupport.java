// Stand-in for the host's JINodeVisitorSupport: visits a parsed expression; by default it walks into the
// arguments of calls and the operands of other nodes.
package oracle.jbo.expr;

public class JINodeVisitorSupport {

    public JINodeVisitorSupport() {
    }

    protected void visitMethodCallExpression(JIParserMethodNode node) {
        visitChildren(node);
    }

    protected void visitVariableExpression(JIParserNode node) {
    }

    protected void visitNode(JIParserNode node) {
        visitChildren(node);
    }

    private void visitChildren(JIParserNode node) {
        for (JIParserNode child : node.getChildren()) {
            child.visit(this);
        }
    }
}
