// Stand-in for the host's ListBindingDef: a list-of-values binding of attributes to a list view accessor.
package oracle.jbo.common;

public class ListBindingDef extends NamedObjectImpl {
    private static final int NULL_VALUE_NONE = 0;
    private static final int NULL_VALUE_START = 1;
    private static final int NULL_VALUE_END = 2;

    private final Object mDefManager;
    private final int mDefScope;
    private String mListVOName;
    private String[] mAttrNames;
    private String[] mListAttrNames;
    private String[] mListDisplayAttrNames;
    private String[] mDerivedAttrNames;
    private int mListRangeSize = -1;
    private int mComboDisplayAttributeCount;
    private String mDelimiter;
    private String mDisplayCriteriaName;
    private boolean mEditable = true;
    private int mNullValueFlag = NULL_VALUE_NONE;
    private boolean mRowLevelBinds;
    private boolean mStaticList;

    public ListBindingDef(Object defManager, int defScope) {
        mDefManager = defManager;
        mDefScope = defScope;
    }

    /** "start" and "end" name where the empty entry goes; anything else means none. */
    public static int convertListNullValueFlag(String flag) {
        if ("start".equalsIgnoreCase(flag)) {
            return NULL_VALUE_START;
        }
        if ("end".equalsIgnoreCase(flag)) {
            return NULL_VALUE_END;
        }
        return NULL_VALUE_NONE;
    }

    public String getListVOName() {
        return mListVOName;
    }

    public void setListVOName(String name) {
        mListVOName = name;
    }

    public void setAttrNames(String[] names) {
        mAttrNames = names;
    }

    public String[] getListAttrNames() {
        return mListAttrNames;
    }

    public void setListAttrNames(String[] names) {
        mListAttrNames = names;
    }

    public String[] getListDisplayAttrNames() {
        return mListDisplayAttrNames;
    }

    public void setListDisplayAttrNames(String[] names) {
        mListDisplayAttrNames = names;
    }

    public String[] getDerivedAttrNames() {
        return mDerivedAttrNames;
    }

    public void setDerivedAttrNames(String[] names) {
        mDerivedAttrNames = names;
    }

    public int getListRangeSize() {
        return mListRangeSize;
    }

    public void setListRangeSize(int size) {
        mListRangeSize = size;
    }

    public void setComboDisplayAttributeCount(int count) {
        mComboDisplayAttributeCount = count;
    }

    public void setDelimiter(String delimiter) {
        mDelimiter = delimiter;
    }

    public void setDisplayCriteriaName(String name) {
        mDisplayCriteriaName = name;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public void setNullValueFlag(int flag) {
        mNullValueFlag = flag;
    }

    public void setRowLevelBinds(boolean rowLevel) {
        mRowLevelBinds = rowLevel;
    }

    public void setStaticList(boolean staticList) {
        mStaticList = staticList;
    }
}
