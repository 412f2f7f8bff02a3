// Stand-in for the host's ViewCriteriaRow: one row of view criteria, holding criteria items by attribute name.
package oracle.jbo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ViewCriteriaRow implements Row {
    private final ViewCriteria mCriteria;
    private final Map<String, ViewCriteriaItem> mItems = new LinkedHashMap<String, ViewCriteriaItem>();
    private int mConjunction = ViewCriteria.CONJ_OR;

    public ViewCriteriaRow(ViewCriteria criteria) {
        mCriteria = criteria;
    }

    public ViewCriteria getViewCriteria() {
        return mCriteria;
    }

    public ViewCriteriaItem ensureCriteriaItem(String attrName) {
        ViewCriteriaItem item = mItems.get(attrName);
        if (item == null) {
            item = new ViewCriteriaItem(attrName, this);
            mItems.put(attrName, item);
        }
        return item;
    }

    void rename(ViewCriteriaItem item, String oldName) {
        mItems.remove(oldName);
        mItems.put(item.getName(), item);
    }

    public List<ViewCriteriaItem> getCriteriaItems() {
        return new ArrayList<ViewCriteriaItem>(mItems.values());
    }

    public int getConjunction() {
        return mConjunction;
    }

    public void setConjunction(int conjunction) {
        mConjunction = conjunction;
    }

    ViewCriteriaRow copyFor(ViewCriteria vc) {
        ViewCriteriaRow r = new ViewCriteriaRow(vc);
        r.mConjunction = mConjunction;
        for (ViewCriteriaItem item : mItems.values()) {
            r.mItems.put(item.getName(), item.copyFor(r));
        }
        return r;
    }

    boolean qualifies(Row row, VariableValueManager vars) {
        Boolean result = null;
        for (ViewCriteriaItem item : mItems.values()) {
            Boolean ok = item.qualifies(row, vars);
            if (ok == null) {
                continue;
            }
            if (result == null) {
                result = ok;
            } else if (item.getConjunction() == ViewCriteria.CONJ_OR) {
                result = result || ok;
            } else {
                result = result && ok;
            }
        }
        return result == null || result;
    }

    // Row: the items are this row's attributes.

    @Override
    public StructureDef getStructureDef() {
        return mCriteria.getStructureDef();
    }

    @Override
    public Object getAttribute(String name) {
        ViewCriteriaItem item = mItems.get(name);
        return item == null ? null : item.getValue();
    }

    @Override
    public Object getAttribute(int index) {
        return getAttribute(attrName(index));
    }

    /**
     * Sets the item's value; a text value may start with its operator (e.g. "IS NULL", "&lt;&gt; 5").
     */
    @Override
    public void setAttribute(String name, Object value) {
        ViewCriteriaItem item = ensureCriteriaItem(name);
        if (value instanceof String) {
            String s = ((String) value).trim();
            String op = ViewCriteriaItem.leadingOperator(s);
            if (op != null) {
                item.setOperator(op);
                String rest = s.substring(op.length()).trim();
                if (rest.length() > 1 && rest.startsWith("'") && rest.endsWith("'")) {
                    rest = rest.substring(1, rest.length() - 1);
                }
                item.setValue(rest.isEmpty() ? null : rest);
                return;
            }
        }
        item.setValue(value);
    }

    @Override
    public void setAttribute(int index, Object value) {
        setAttribute(attrName(index), value);
    }

    private String attrName(int index) {
        StructureDef def = getStructureDef();
        if (def != null) {
            return def.getAttributeDef(index).getName();
        }
        return new ArrayList<String>(mItems.keySet()).get(index);
    }

    @Override
    public int getAttributeCount() {
        return mItems.size();
    }

    @Override
    public String[] getAttributeNames() {
        return mItems.keySet().toArray(new String[mItems.size()]);
    }

    @Override
    public Key getKey() {
        return new Key(new Object[] {mCriteria.getName(), Integer.valueOf(mCriteria.getRows().indexOf(this))});
    }

    @Override
    public AttributeHints getAttributeHints(String attrName) {
        StructureDef def = getStructureDef();
        int i = def == null ? -1 : def.getAttributeIndexOf(attrName);
        return i < 0 ? null : def.getAttributeDef(i).getUIHelper();
    }

    @Override
    public void lock() {
    }

    /** Criteria rows hold search values, which have no validation rules. */
    @Override
    public void validate() {
    }

    @Override
    public void remove() {
        mCriteria.removeRow(this);
    }

    @Override
    public void removeFromCollection() {
        mCriteria.removeRow(this);
    }
}
