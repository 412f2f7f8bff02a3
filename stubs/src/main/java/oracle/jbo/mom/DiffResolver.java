// Stand-in for the host's DiffResolver: the resolver handed through a merge; the stand-in resolves nothing itself.
package oracle.jbo.mom;

public interface DiffResolver {
}
