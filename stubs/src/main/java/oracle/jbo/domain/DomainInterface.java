// Stand-in for the host's DomainInterface: a value type usable as an attribute value; exposes its data.
package oracle.jbo.domain;

public interface DomainInterface {
    Object getData();

    /** Tells the value which object owns it; the stand-in's plain domains ignore it. */
    default void setContext(DomainOwnerInterface owner, oracle.jbo.Transaction trans, Object ctx) {
    }
}
