// Stand-in for the host's PropertyMetadata: names of framework configuration properties.
package oracle.jbo.common;

public final class PropertyMetadata {
    /** A configuration property: its name (pName) and default value. */
    public static final class Entry {
        public final String pName;
        public final Object pDefault;

        Entry(String name, Object defaultValue) {
            pName = name;
            pDefault = defaultValue;
        }
    }

    /** Data source used by the module that generates row ids. */
    public static final Entry ENV_ROWID_AM_DS_NAME = new Entry("jbo.rowid_am_datasource_name", null);

    private PropertyMetadata() {
    }
}
