// Stand-in for the host's ViewCriteria: named criteria made of rows of items (attribute, operator, value)
// that a view object applies as a filter on its rows.
package oracle.jbo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ViewCriteria {
    public static final int CRITERIA_MODE_QUERY = 1;
    public static final int CRITERIA_MODE_CACHE = 2;

    /** Conjunction values: how an element joins the one before it. */
    static final int CONJ_OR = 0;
    static final int CONJ_AND = 1;

    private String mName;
    private final StructureDef mDef;
    private final ViewObject mViewObject;
    private final List<ViewCriteriaRow> mRows = new ArrayList<ViewCriteriaRow>();
    private int mIndex = -1;
    private int mMode = CRITERIA_MODE_QUERY;
    private int mConjunction = CONJ_AND;
    private boolean mBindVarsOnly;
    private boolean mDirty;
    private final Map<String, Object> mProperties = new LinkedHashMap<String, Object>();

    /** Criteria over the attributes of the given definition, applied by the given view object. */
    public ViewCriteria(ViewObject vo, StructureDef def) {
        mViewObject = vo;
        mDef = def;
    }

    public ViewCriteria(StructureDef def) {
        this(null, def);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ViewObject getViewObject() {
        return mViewObject;
    }

    public StructureDef getStructureDef() {
        return mDef;
    }

    public ViewCriteriaRow createViewCriteriaRow() {
        return new ViewCriteriaRow(this);
    }

    public void add(ViewCriteriaRow row) {
        mRows.add(row);
        mDirty = true;
    }

    public void insertRow(Row row) {
        add((ViewCriteriaRow) row);
    }

    void removeRow(ViewCriteriaRow row) {
        int i = mRows.indexOf(row);
        if (i >= 0) {
            mRows.remove(i);
            if (mIndex >= i) {
                mIndex--;
            }
            mDirty = true;
        }
    }

    public List<ViewCriteriaRow> getRows() {
        return new ArrayList<ViewCriteriaRow>(mRows);
    }

    public Row[] getAllRowsInRange() {
        return mRows.toArray(new Row[mRows.size()]);
    }

    public Row first() {
        mIndex = mRows.isEmpty() ? -1 : 0;
        return mIndex < 0 ? null : mRows.get(0);
    }

    public boolean hasNext() {
        return mIndex + 1 < mRows.size();
    }

    public Row next() {
        if (!hasNext()) {
            mIndex = mRows.size();
            return null;
        }
        mIndex++;
        return mRows.get(mIndex);
    }

    public void reset() {
        mIndex = -1;
    }

    public void copyFrom(ViewCriteria other) {
        mRows.clear();
        for (ViewCriteriaRow r : other.mRows) {
            mRows.add(r.copyFor(this));
        }
        mIndex = -1;
        mMode = other.mMode;
        mConjunction = other.mConjunction;
        mBindVarsOnly = other.mBindVarsOnly;
        mProperties.clear();
        mProperties.putAll(other.mProperties);
        mDirty = true;
    }

    /**
     * Adds the criteria nested in this one (compound items and criteria-valued items) to the map,
     * by name; a null map asks for a new one. Returns the map.
     */
    public HashMap<String, ViewCriteria> getNestedViewCriteria(HashMap<String, ViewCriteria> into) {
        HashMap<String, ViewCriteria> map = into != null ? into : new HashMap<String, ViewCriteria>();
        for (ViewCriteriaRow r : mRows) {
            for (ViewCriteriaItem item : r.getCriteriaItems()) {
                List<ViewCriteria> nested = new ArrayList<ViewCriteria>();
                if (item instanceof ViewCriteriaItemCompound) {
                    nested.add(((ViewCriteriaItemCompound) item).getItemHolder());
                }
                for (int i = 0; i < item.getValueCount(); i++) {
                    if (item.getValue(i) instanceof ViewCriteria) {
                        nested.add((ViewCriteria) item.getValue(i));
                    }
                }
                for (ViewCriteria vc : nested) {
                    if (vc != null) {
                        map.put(vc.getName() != null ? vc.getName() : item.getName(), vc);
                    }
                }
            }
        }
        return map;
    }

    public Map getProperties() {
        return mProperties;
    }

    public Object getProperty(String name) {
        return mProperties.get(name);
    }

    public void setProperty(String name, Object value) {
        mProperties.put(name, value);
    }

    public Object removeProperty(String name) {
        return mProperties.remove(name);
    }

    public int getConjunction() {
        return mConjunction;
    }

    public void setConjunction(int conjunction) {
        mConjunction = conjunction;
    }

    public int getCriteriaMode() {
        return mMode;
    }

    public void setCriteriaMode(int mode) {
        mMode = mode;
    }

    public boolean isCriteriaForQuery() {
        return (mMode & CRITERIA_MODE_QUERY) != 0;
    }

    public void setDirty(boolean dirty) {
        mDirty = dirty;
    }

    /** Values are bound as variables rather than written into query text. */
    public void useBindVarsOnly() {
        mBindVarsOnly = true;
    }

    /**
     * Whether the row meets these criteria: each criteria row tests its items, rows are joined by
     * their conjunction (OR unless a row says AND); criteria without rows accept every row.
     */
    public boolean rowQualifies(Row row, VariableValueManager vars) {
        Boolean result = null;
        for (ViewCriteriaRow r : mRows) {
            boolean ok = r.qualifies(row, vars);
            if (result == null) {
                result = ok;
            } else if (r.getConjunction() == CONJ_AND) {
                result = result && ok;
            } else {
                result = result || ok;
            }
        }
        return result == null || result;
    }

    @Override
    public String toString() {
        return "ViewCriteria[" + mName + ", rows=" + mRows.size() + "]";
    }
}
