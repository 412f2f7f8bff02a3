// Part of the host stand-in (no host class of this name): the design-time transaction manager; runs reads under a read lock.
package oracle.adfdt.transaction;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TransactionManager {
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public Object fetchUnderReadLock(FetchingTask task) {
        lock.readLock().lock();
        try {
            return task.run();
        } finally {
            lock.readLock().unlock();
        }
    }

    /** The write lock, held by design-time changes. */
    public ReadWriteLock getLock() {
        return lock;
    }
}
