// Stand-in for the host's DiffMergeable: marks a definition that can be diffed against its original and merged.
package oracle.jbo.mom;

public interface DiffMergeable {
}
