// Stand-in for the host's JIParserMethodNode: a method call in a parsed expression; its left child is the
// call's target and its children are the arguments.
package oracle.jbo.expr;

import java.util.List;

public class JIParserMethodNode extends JIParserNode {

    public JIParserMethodNode(String name, JIParserNode target, List<JIParserNode> arguments) {
        super(name, target, arguments);
    }

    public void visit(JINodeVisitorSupport visitor) {
        visitor.visitMethodCallExpression(this);
    }
}
