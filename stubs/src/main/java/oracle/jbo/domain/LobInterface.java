// Stand-in for the host's LobInterface: marks large-object domain types.
package oracle.jbo.domain;

public interface LobInterface {
}
