// Stand-in for the host's UniqueIdHelper: hands out increasing unique ids and reports that no JTA transaction is active.
package oracle.jbo.server.uniqueid;

import java.util.concurrent.atomic.AtomicLong;

import javax.transaction.Transaction;

public class UniqueIdHelper {
    // Seeded from the clock so ids of separate runs do not repeat.
    private static final AtomicLong sNext = new AtomicLong(System.currentTimeMillis() * 1000L);

    private UniqueIdHelper() {
    }

    public static long getNextId() {
        return sNext.incrementAndGet();
    }

    /** The stand-in runs without a transaction manager, so no JTA transaction is ever active. */
    public static boolean isInJTATransaction() {
        return false;
    }

    /** Nothing to suspend without a transaction manager. */
    public static Transaction suspendJTATransaction() {
        return null;
    }

    public static void resumeJTATransaction(Transaction txn) {
    }
}
