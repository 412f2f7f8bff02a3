// Stand-in for the host's TransactionEvent: the posting or commit event passed to entity hooks.
package oracle.jbo.server;

import java.util.EventObject;

public class TransactionEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    TransactionEvent(DBTransaction source) {
        super(source);
    }
}
