// Stand-in for the host's FetchingTask: a read of design-time objects run under the read lock.
package oracle.adfdt.transaction;

public abstract class FetchingTask {
    public abstract Object run();
}
