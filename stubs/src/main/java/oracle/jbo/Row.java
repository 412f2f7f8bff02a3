// Stand-in for the host's Row: one row of a row set, with attribute values, a key and a definition.
package oracle.jbo;

public interface Row extends AttributeList {
    byte STATUS_INITIALIZED = -1;
    byte STATUS_NEW = 0;

    Key getKey();

    StructureDef getStructureDef();

    AttributeHints getAttributeHints(String attrName);

    default AttributeHints getAttributeHints(int index) {
        return getAttributeHints(getStructureDef().getAttributeDef(index).getName());
    }

    void lock();

    /** Runs the row's validation; a failure is a JboException. */
    void validate();

    void remove();

    void removeFromCollection();
}
