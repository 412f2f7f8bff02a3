// Stand-in for the host's JIMultipleSyntaxErrors: several parse errors of one expression.
package oracle.jbo.expr;

import java.util.ArrayList;
import java.util.List;

public class JIMultipleSyntaxErrors extends JIException {

    private final List<String> mMessages;

    public JIMultipleSyntaxErrors(List<String> messages) {
        super(String.join("\n", messages));
        mMessages = new ArrayList<String>(messages);
    }

    public List<String> getErrorMessages() {
        return mMessages;
    }
}
