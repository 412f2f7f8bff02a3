// Stand-in for the host's MOPart: one part of a document of the metadata store (its base, or one
// customization document of it).
package oracle.mds.mopart;

public interface MOPart {
    /** The kinds of part. */
    enum MOPartType {
        BASE,
        CUSTOMIZATION
    }

    MOPartType getPartType();

    MOPartContent getContent();
}
