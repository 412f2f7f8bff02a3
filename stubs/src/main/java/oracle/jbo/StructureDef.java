// Stand-in for the host's StructureDef: a named definition made of attribute definitions.
package oracle.jbo;

public interface StructureDef {
    String getName();

    String getFullName();

    String getDefFullName();

    AttributeDef[] getAttributeDefs();

    AttributeDef getAttributeDef(int index);

    int getAttributeIndexOf(String name);

    /** The attribute definition of that name, or null when there is none. */
    default AttributeDef findAttributeDef(String name) {
        int i = getAttributeIndexOf(name);
        return i < 0 ? null : getAttributeDef(i);
    }
}
