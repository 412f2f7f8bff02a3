// Stand-in for the host's ViewObject: a named view object instance (default row set, criteria, variables).
package oracle.jbo;

import org.w3c.dom.Element;

public interface ViewObject extends RowSet {
    String getFullName();

    AttributeDef getAttributeDef(int index);

    int getAttributeIndexOf(String name);

    AttributeDef[] getKeyAttributeDefs();

    Row getRow(Key key);

    RowSet getRowSet();

    RowSet findRowSet(String name);

    ViewCriteria createViewCriteria();

    void applyViewCriteria(ViewCriteria criteria);

    void applyViewCriteria(ViewCriteria criteria, boolean append);

    ViewCriteriaManager getViewCriteriaManager();

    VariableValueManager ensureVariableManager();

    VariableManager getVariableManager();

    void setRowMatch(RowMatch rowMatch);

    void setMaxFetchSize(int size);

    void readXML(Element elem, int depthCount);

    void remove();
}
