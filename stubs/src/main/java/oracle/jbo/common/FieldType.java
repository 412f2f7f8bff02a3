// Stand-in for the host's FieldType: a registered field type (name, SQL type, icon, translatable display name).
package oracle.jbo.common;

import oracle.jbo.LocaleContext;

public class FieldType {
    private final String mName;
    private final String mSqlType;
    private final String mDisplayIcon;
    private final String mDisplayName;

    public FieldType(String name, String sqlType, String displayIcon, String displayName) {
        mName = name;
        mSqlType = sqlType;
        mDisplayIcon = displayIcon;
        mDisplayName = displayName;
    }

    public String getName() {
        return mName;
    }

    public String getSqlType() {
        return mSqlType;
    }

    public String getDisplayIcon() {
        return mDisplayIcon;
    }

    /** The display name; the stand-in keeps one text for every locale. */
    public String getDisplayName(LocaleContext locale) {
        return mDisplayName != null ? mDisplayName : mName;
    }
}
