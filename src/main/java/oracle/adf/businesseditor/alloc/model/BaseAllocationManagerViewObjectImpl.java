package oracle.adf.businesseditor.alloc.model;

import oracle.adfinternal.businesseditor.model.csm.CSMHelper;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * A ViewObjectImpl that provides common generated functionality.
 */
public class BaseAllocationManagerViewObjectImpl extends ViewObjectImpl {

    /**
     * These full names are compared exactly. A view definition under any other full name,
     * including a renamed copy, does not match.
     */
    private static final String EXTENSIBLE_TABLES_VIEW_DEF = "oracle.adf.businesseditor.alloc.model.views.ExtensibleTableView";
    private static final String EXTENSION_COLUMNS_VIEW_DEF = "oracle.adf.businesseditor.alloc.model.views.ExtensionColumnView";
    private static final String EXTENSIBLE_TABLE_USAGES_VIEW_DEF = "oracle.adf.businesseditor.alloc.model.views.ExtensibleTableUsageView";
    private static final String EXTENSION_COLUMN_USAGE_VIEW_DEF = "oracle.adf.businesseditor.alloc.model.views.ExtensionColumnUsageView";

    /**
     * {@code true} for {@link ViewDefImpl} of {@code ExtensibleTableView}, {@code false} otherwise.
     * @param v a {@code ViewDefImpl}
     * @return {@code true} for {@link ViewDefImpl} of {@code ExtensibleTableView}, {@code false} otherwise.
     */
    @Concealed
    protected boolean isExtensibleTablesViewDef(ViewDefImpl v) {
        // equals() is called on the constant, so a null full name yields false. v itself must not
        // be null.
        return EXTENSIBLE_TABLES_VIEW_DEF.equals(v.getFullName());
    }

    /**
     * {@code true} for {@link ViewDefImpl} of {@code ExtensionColumnView}, {@code false} otherwise.
     * @param v a {@code ViewDefImpl}
     * @return {@code true} for {@link ViewDefImpl} of {@code ExtensionColumnView}, {@code false} otherwise.
     */
    @Concealed
    protected boolean isExtensibleColumnsViewDef(ViewDefImpl v) {
        return EXTENSION_COLUMNS_VIEW_DEF.equals(v.getFullName());
    }

    /**
     * {@code true} for {@link ViewDefImpl} of {@code ExtensibleTableUsageView}, {@code false} otherwise.
     * @param v a {@code ViewDefImpl}
     * @return {@code true} for {@link ViewDefImpl} of {@code ExtensibleTableUsageView}, {@code false} otherwise.
     */
    @Concealed
    protected boolean isExtensibleTableUsageViewDef(ViewDefImpl v) {
        return EXTENSIBLE_TABLE_USAGES_VIEW_DEF.equals(v.getFullName());
    }

    /**
     * {@code true} for {@link ViewDefImpl} of {@code ExtensionColumnUsageView}, {@code false} otherwise.
     * @param v a {@code ViewDefImpl}
     * @return {@code true} for {@link ViewDefImpl} of {@code ExtensionColumnUsageView}, {@code false} otherwise.
     */
    @Concealed
    protected boolean isExtensibleColumnUsageViewDef(ViewDefImpl v) {
        return EXTENSION_COLUMN_USAGE_VIEW_DEF.equals(v.getFullName());
    }

    /**
     * {@code true} if the application module is in export mode, {@code false} otherwise
     * @return {@code true} if the application module is in export mode, {@code false} otherwise
     */
    @Concealed
    public boolean isExportMode() {
        // The mode is taken from this view object's DB transaction, so it reflects the transaction
        // the view is bound to.
        return CSMHelper.isExportMode( getDBTransaction());
    }

    /**
     * {@code true} if the application module is in import mode, {@code false} otherwise
     * @return {@code true} if the application module is in import mode, {@code false} otherwise
     */
    public boolean isImportMode() {
        return CSMHelper.isImportMode( getDBTransaction());
    }

    /**
     * An upper limit for the number of rows to be fetched for query. No row limit by default.
     * @return the number of rows to fetch or -1 for no limit.
     */
    protected long getRowLimit() {
        // Subclasses override this to cap fetched rows; any negative result here stands for "no
        // limit".
        return -1;
    }
}
