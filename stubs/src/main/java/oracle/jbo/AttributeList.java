// Stand-in for the host's AttributeList: a set of attribute values reachable by name and index.
package oracle.jbo;

public interface AttributeList {
    Object getAttribute(int index);

    Object getAttribute(String name);

    void setAttribute(int index, Object value);

    void setAttribute(String name, Object value);

    int getAttributeCount();

    String[] getAttributeNames();

    /** Values in the order of getAttributeNames(). */
    default Object[] getAttributeValues() {
        String[] names = getAttributeNames();
        Object[] vals = new Object[names == null ? 0 : names.length];
        for (int i = 0; i < vals.length; i++) {
            vals[i] = getAttribute(names[i]);
        }
        return vals;
    }
}
