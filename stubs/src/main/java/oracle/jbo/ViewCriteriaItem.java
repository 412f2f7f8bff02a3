// Stand-in for the host's ViewCriteriaItem: one test of view criteria (attribute, operator, values, bind flags).
package oracle.jbo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ViewCriteriaItem {
    /** Known operators, longest first so that a leading operator is matched whole. */
    private static final List<String> OPERATORS = Arrays.asList(
        "DOESNOTCONTAIN", "ISNOTBLANK", "NOTBETWEEN", "STARTSWITH", "ENDSWITH", "CONTAINS", "BETWEEN", "ISBLANK",
        "IS NOT NULL", "IS NULL", "NOT LIKE", "NOT IN", "LIKE", "IN", "<>", "!=", "<=", ">=", "=", "<", ">");

    /** Criteria property: when "true", items whose bind variable is null are left out. */
    static final String IGNORE_NULL_BINDS = "__internal__ignoreNullBindVarValues";

    private String mName;
    private final ViewCriteriaRow mRow;
    private String mOperator = "=";
    private final List<Object> mValues = new ArrayList<Object>();
    private boolean mIsBindVarValue;
    private boolean mUpperColumns;
    private boolean mGenerateIsNull = true;
    private int mConjunction = ViewCriteria.CONJ_AND;
    private boolean mRemovable;
    private final Map<String, Object> mProperties = new HashMap<String, Object>();

    public ViewCriteriaItem(String name, ViewCriteriaRow row) {
        mName = name;
        mRow = row;
    }

    /** The canonical operator that the text starts with, or null. */
    static String leadingOperator(String text) {
        String u = text.toUpperCase(Locale.ROOT);
        for (String op : OPERATORS) {
            if (u.startsWith(op)) {
                boolean word = Character.isLetter(op.charAt(0));
                if (!word || u.length() == op.length() || !Character.isLetterOrDigit(u.charAt(op.length()))) {
                    return op;
                }
            }
        }
        return null;
    }

    public String getName() {
        return mName;
    }

    /** Renames the item and files it in its row under the new name. */
    public void setNameAndPut(String name) {
        String old = mName;
        mName = name;
        if (mRow != null) {
            mRow.rename(this, old);
        }
    }

    public ViewCriteria getViewCriteria() {
        return mRow == null ? null : mRow.getViewCriteria();
    }

    public AttributeDef getAttributeDef() {
        StructureDef def = mRow == null ? null : mRow.getStructureDef();
        if (def == null) {
            return null;
        }
        int i = def.getAttributeIndexOf(mName);
        return i < 0 ? null : def.getAttributeDef(i);
    }

    public String getColumnNameForQuery() {
        AttributeDef ad = getAttributeDef();
        String col = ad != null && ad.getColumnName() != null ? ad.getColumnName() : mName;
        return mUpperColumns ? "UPPER(" + col + ")" : col;
    }

    public String getOperator() {
        return mOperator;
    }

    public void setOperator(String operator) {
        mOperator = operator;
    }

    /** The operator in canonical form when it is a known one, else null. */
    public String getCompOper() {
        if (mOperator == null) {
            return null;
        }
        String u = mOperator.trim().toUpperCase(Locale.ROOT);
        return OPERATORS.contains(u) ? u : null;
    }

    public Object getValue() {
        return getValue(0);
    }

    public Object getValue(int index) {
        return index < mValues.size() ? mValues.get(index) : null;
    }

    public void setValue(Object value) {
        setValue(0, value);
    }

    public void setValue(int index, Object value) {
        while (mValues.size() <= index) {
            mValues.add(null);
        }
        mValues.set(index, value);
    }

    public int getValueCount() {
        return mValues.size();
    }

    /** 1 for a single-valued item, else the number of values. */
    public int getValueCardinality() {
        return mValues.size() <= 1 ? 1 : mValues.size();
    }

    public boolean isBindVarValue(int index) {
        Object v = getValue(index);
        return mIsBindVarValue && v instanceof String && ((String) v).startsWith(":");
    }

    public void setIsBindVarValue(boolean isBindVar) {
        mIsBindVarValue = isBindVar;
    }

    public void setUpperColumns(boolean upper) {
        mUpperColumns = upper;
    }

    public void setGenerateIsNullClauseForBindVariables(boolean generate) {
        mGenerateIsNull = generate;
    }

    public int getConjunction() {
        return mConjunction;
    }

    public void setConjunction(int conjunction) {
        mConjunction = conjunction;
    }

    public void setRemovable(boolean removable) {
        mRemovable = removable;
    }

    public Object getProperty(String name) {
        return mProperties.get(name);
    }

    public void setProperty(String name, Object value) {
        mProperties.put(name, value);
    }

    void copySettingsFrom(ViewCriteriaItem o) {
        mOperator = o.mOperator;
        mValues.clear();
        mValues.addAll(o.mValues);
        mIsBindVarValue = o.mIsBindVarValue;
        mUpperColumns = o.mUpperColumns;
        mGenerateIsNull = o.mGenerateIsNull;
        mConjunction = o.mConjunction;
        mRemovable = o.mRemovable;
        mProperties.putAll(o.mProperties);
    }

    ViewCriteriaItem copyFor(ViewCriteriaRow row) {
        ViewCriteriaItem c = new ViewCriteriaItem(mName, row);
        c.copySettingsFrom(this);
        return c;
    }

    private Object resolve(int index, VariableValueManager vars) {
        Object v = getValue(index);
        if (isBindVarValue(index) || (v instanceof String && ((String) v).startsWith(":") && vars != null
                                      && ((String) v).length() > 1)) {
            String var = ((String) v).substring(1);
            return vars == null ? null : vars.getVariableValue(var);
        }
        return v;
    }

    /** Whether the row passes this test; null when the item has nothing to test (no value given). */
    Boolean qualifies(Row row, VariableValueManager vars) {
        String op = getCompOper();
        if (op == null) {
            op = "=";
        }
        Object attr;
        try {
            attr = row.getAttribute(mName);
        } catch (RuntimeException e) {
            return null;
        }
        if (op.equals("IS NULL") || op.equals("ISBLANK")) {
            return isBlank(attr);
        }
        if (op.equals("IS NOT NULL") || op.equals("ISNOTBLANK")) {
            return !isBlank(attr);
        }
        if (mValues.isEmpty()) {
            return null;
        }
        Object v0 = resolve(0, vars);
        if (v0 == null) {
            ViewCriteria vc = getViewCriteria();
            if (isBindVarValue(0) && vc != null
                && "true".equals(String.valueOf(vc.getProperty(IGNORE_NULL_BINDS)))) {
                return null;
            }
            if (mIsBindVarValue && !mGenerateIsNull) {
                return Boolean.FALSE;
            }
            if (mIsBindVarValue || isBindVarValue(0)) {
                return isBlank(attr);
            }
            return null;
        }
        if (v0 instanceof ViewCriteria) {
            // a criteria on an accessor's rows: some row of the accessor meets it
            if (!(attr instanceof RowSet)) {
                return null;
            }
            for (Row r : ((RowSet) attr).getAllRowsInRange()) {
                if (((ViewCriteria) v0).rowQualifies(r, vars)) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        }
        if (op.equals("IN") || op.equals("NOT IN")) {
            boolean found = false;
            for (int i = 0; i < mValues.size() && !found; i++) {
                Object v = resolve(i, vars);
                found = attr != null && v != null && compare(attr, v) == 0;
            }
            return op.equals("IN") == found;
        }
        if (attr == null) {
            return Boolean.FALSE;
        }
        if (op.equals("BETWEEN") || op.equals("NOTBETWEEN")) {
            Object v1 = resolve(1, vars);
            boolean in = compare(attr, v0) >= 0 && (v1 == null || compare(attr, v1) <= 0);
            return op.equals("BETWEEN") == in;
        }
        String a = text(attr);
        String b = text(v0);
        if (op.equals("STARTSWITH")) {
            return a.startsWith(b);
        }
        if (op.equals("ENDSWITH")) {
            return a.endsWith(b);
        }
        if (op.equals("CONTAINS")) {
            return a.contains(b);
        }
        if (op.equals("DOESNOTCONTAIN")) {
            return !a.contains(b);
        }
        if (op.equals("LIKE") || op.equals("NOT LIKE")) {
            boolean m = a.matches(likeToRegex(b));
            return op.equals("LIKE") == m;
        }
        int c = compare(attr, v0);
        if (op.equals("=")) {
            return c == 0;
        }
        if (op.equals("<>") || op.equals("!=")) {
            return c != 0;
        }
        if (op.equals("<")) {
            return c < 0;
        }
        if (op.equals(">")) {
            return c > 0;
        }
        if (op.equals("<=")) {
            return c <= 0;
        }
        if (op.equals(">=")) {
            return c >= 0;
        }
        return null;
    }

    private static boolean isBlank(Object v) {
        return v == null || (v instanceof String && ((String) v).isEmpty());
    }

    private String text(Object o) {
        String s = String.valueOf(o);
        return mUpperColumns ? s.toUpperCase(Locale.ROOT) : s;
    }

    private static String likeToRegex(String like) {
        StringBuilder sb = new StringBuilder();
        for (char ch : like.toCharArray()) {
            if (ch == '%' || ch == '*') {
                sb.append(".*");
            } else if (ch == '_') {
                sb.append('.');
            } else {
                sb.append(java.util.regex.Pattern.quote(String.valueOf(ch)));
            }
        }
        return sb.toString();
    }

    private static BigDecimal number(Object o) {
        if (o instanceof BigDecimal) {
            return (BigDecimal) o;
        }
        if (o instanceof Number || o instanceof String) {
            try {
                return new BigDecimal(o.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Numbers compare by value, dates by time, anything else by text. */
    @SuppressWarnings("unchecked")
    private int compare(Object attr, Object value) {
        if (attr instanceof Number || value instanceof Number) {
            BigDecimal a = number(attr);
            BigDecimal b = number(value);
            if (a != null && b != null) {
                return a.compareTo(b);
            }
        }
        if (attr instanceof java.util.Date && value instanceof java.util.Date) {
            return ((java.util.Date) attr).compareTo((java.util.Date) value);
        }
        if (attr instanceof Boolean || value instanceof Boolean) {
            return String.valueOf(attr).equalsIgnoreCase(String.valueOf(value)) ? 0 : 1;
        }
        if (!mUpperColumns && attr instanceof Comparable && attr.getClass().isInstance(value)) {
            return ((Comparable<Object>) attr).compareTo(value);
        }
        return text(attr).compareTo(text(value));
    }

    @Override
    public String toString() {
        return mName + " " + mOperator + " " + mValues;
    }
}
