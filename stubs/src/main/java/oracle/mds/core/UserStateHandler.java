// Stand-in for the host's UserStateHandler: the per-user state given to a metadata session (opaque here).
package oracle.mds.core;

public interface UserStateHandler {
}
