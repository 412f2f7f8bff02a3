// Stand-in for the host's MDSTransManager: the metadata transaction of the current ADFContext's
// metadata session. Ending it tells the listeners, then flushes the session's changes to the store;
// on a failure the changes are cancelled, the listeners told and the failure handed on.
package oracle.adf.share.mds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.adf.share.ADFContext;
import oracle.mds.core.ConcurrentMOChangeException;
import oracle.mds.core.MDSSession;
import oracle.mds.persistence.ConcurrentDocChangeException;

public class MDSTransManager {
    private static final Map<MDSSession, State> STATES = new WeakHashMap<MDSSession, State>();

    private static final class State {
        final List<MDSTransListener> listeners = new ArrayList<MDSTransListener>();
        Exception exception;
    }

    private MDSTransManager() {
    }

    private static MDSSession session() {
        return (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    }

    private static State state() {
        MDSSession s = session();
        synchronized (STATES) {
            State st = STATES.get(s);
            if (st == null) {
                st = new State();
                STATES.put(s, st);
            }
            return st;
        }
    }

    /** Starts a transaction: no listeners, no failure yet. */
    public static void beginFlushCurrentMDSSess() {
        State st = state();
        st.listeners.clear();
        st.exception = null;
    }

    public static void addListener(MDSTransListener listener) {
        State st = state();
        if (!st.listeners.contains(listener)) {
            st.listeners.add(listener);
        }
    }

    /** Whether the current (or last ended) transaction failed. */
    public static boolean hasException() {
        return state().exception != null;
    }

    /** Marks the current transaction as failed. */
    public static void setException(Exception exception) {
        state().exception = exception;
    }

    /** Ends the transaction: tells the listeners and flushes the session's changes (or cancels them on failure). */
    public static void endFlushCurrentMDSSess() throws ConcurrentMOChangeException, ConcurrentDocChangeException {
        MDSSession session = session();
        State st = state();
        List<MDSTransListener> listeners = new ArrayList<MDSTransListener>(st.listeners);
        st.listeners.clear();
        try {
            for (MDSTransListener l : listeners) {
                l.preFlush(new MDSTransContext(null));
            }
        } catch (RuntimeException e) {
            if (st.exception == null) {
                st.exception = e;
            }
            fail(session, st, listeners);
            throw e;
        }
        if (st.exception != null) {
            fail(session, st, listeners);
            if (st.exception instanceof RuntimeException) {
                throw (RuntimeException)st.exception;
            }
            return;
        }
        try {
            session.flushChanges();
        } catch (ConcurrentMOChangeException e) {
            st.exception = e;
            fail(session, st, listeners);
            throw e;
        } catch (ConcurrentDocChangeException e) {
            st.exception = e;
            fail(session, st, listeners);
            throw e;
        }
        MDSTransContext ctx = new MDSTransContext(null);
        for (MDSTransListener l : listeners) {
            l.postSuccessfulFlush(ctx);
        }
    }

    private static void fail(MDSSession session, State st, List<MDSTransListener> listeners) {
        MDSTransContext ctx = new MDSTransContext(st.exception);
        for (MDSTransListener l : listeners) {
            l.postFlushException(ctx);
        }
        session.cancelChanges();
        for (MDSTransListener l : listeners) {
            l.postCancelChanges(ctx);
        }
    }
}
