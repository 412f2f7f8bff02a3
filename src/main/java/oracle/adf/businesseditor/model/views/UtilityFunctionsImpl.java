/*
 * Exposes the custom global operations as rows of a programmatic view object that runs no SQL.
 * executeQueryForCollection fetches the operations sorted, or none when the query is skipped, and
 * stores an iterator over them as the collection's user data. hasNextForCollection and
 * createRowFromResultSet then drain that iterator, one operation per row. Each row gets fourteen
 * attributes set by position, with category, insert text and help text looked up in resource
 * bundles. The fetch is marked complete once the iterator has no more elements.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.javatools.resourcebundle.ResourceBundleWrapper;
import oracle.jbo.Key;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatVOBaseImpl;

/**
 * Business components View object implementation class.
 * Contains the custom global operations.
 */
public class UtilityFunctionsImpl extends SysCatVOBaseImpl {
    /**This is the default constructor (do not remove)
     */
    public UtilityFunctionsImpl() {
    }

    /**
     * Builds a single-part key from an operation id, matching the one-attribute key of this view's
     * rows.
     */
    public final Key createKey(String operId) {
        return new Key(new Object[]{operId});
    }

    @Override
    protected void executeQueryForCollection(Object obj, Object[] params,
                          int noUserParams) {
        QueryCollection qc = (QueryCollection)obj;
        // The empty default means a skipped query, or no custom operations at all, still stores an
        // iterator that simply yields nothing.
        List<OperationDefinitionImpl> opList = Collections.emptyList();

        if (!qc.isSkipQuery()) {
            OperationDefinitionsImpl ops = GlobalOperationsHelper.getCustomGlobalOperations();
            if (ops != null) {
                opList = ops.getSortedOperations();
            }
            // The iterator must be stored before the superclass call, because the row-fetching
            // methods below read it back from the collection's user data.
            setUserDataForCollection(qc, opList.iterator());
        } else
            setUserDataForCollection(qc, opList.iterator());

        super.executeQueryForCollection(qc, params,
                                        noUserParams);
    }

    @Override
    protected boolean hasNextForCollection(Object qc) {
        // The cast relies on executeQueryForCollection having already stored an Iterator for this
        // collection.
        return ((Iterator)getUserDataForCollection(qc)).hasNext();
    }

    @Override
    protected ViewRowImpl createRowFromResultSet(Object qcObj, ResultSet resultSet) {
        Iterator<OperationDefinitionImpl> iter =
           (Iterator)getUserDataForCollection(qcObj);

        // Fetch Complete?
        boolean fetchComplete = false;
        ViewRowImpl r = null;
        if (iter.hasNext()) {
            // We have more "rows" create and maintain the state
            r = createNewRowForCollection(qcObj);
            OperationDefinitionImpl op = iter.next();

            // Populate the row with data from the operation definition.
            String fullName = op.getFullName();
            String categoryResId = op.getCategory();
            // Category is resolved through StringManager with this view object's resource bundle
            // definition and the custom-resource locale. Insert and help texts instead go through
            // getResource on the global override bundle.
            String categoryFromBundle =
                StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(),
                                                                categoryResId, null,
                                                                Helper.getLocaleForCustomResourceStrings(),
                                                                null /*AttributeDef*/);
            String insertTextResId = op.getInsertText();
            String insertTextFromBundle = getResource(Helper.getGlobalResourceBundleId(),insertTextResId);
            String helpTextResId = op.getHelpText();
            String helpTextFromBundle = getResource(Helper.getGlobalResourceBundleId(), helpTextResId);
            String functionBody = op.getMethodBody();
            String methodName = op.getMethodName();
            boolean isInternal = op.isPrivate();
            // the display name is derived from the API method name through Helper
            String methodDisplayName =
                Helper.functionNameFromApiName(methodName);

            boolean limitedEdit =
                BusinessEditorSettingsHelper.isEnforceLimitedEdit(methodName);

            String returnType = op.getReturnType();
            String parameters = null;
            String expressionId = op.getExpressionClassName();
            // parameters is a Map <String, String> of argName <-> type
            Map<String, String> params = op.getParameters();
            // Builds a "type name" list from the map. For example, {a=String, b=int} gives "String
            // a, int b", in the map's iteration order. An empty map leaves parameters null.
            for (String pname : params.keySet()) {
                if (parameters == null)
                    parameters = "";
                else
                    parameters += ", ";
                parameters += params.get(pname) + " " + pname;
            }

            String signature = op.getSignature();
            String id = op.getName();
            // The indexes 0 to 13 must match the attribute order in the view definition;
            // reordering either side puts values in the wrong attributes.
            populateAttributeForRow(r, 0, fullName);
            populateAttributeForRow(r, 1, categoryFromBundle);
            populateAttributeForRow(r, 2, insertTextFromBundle);
            populateAttributeForRow(r, 3, functionBody);
            populateAttributeForRow(r, 4, helpTextFromBundle);
            populateAttributeForRow(r, 5, returnType);
            populateAttributeForRow(r, 6, methodName);
            populateAttributeForRow(r, 7, parameters);
            populateAttributeForRow(r, 8, signature);
            populateAttributeForRow(r, 9, id);
            populateAttributeForRow(r, 10, limitedEdit);
            populateAttributeForRow(r, 11, methodDisplayName);
            populateAttributeForRow(r, 12, isInternal);
            populateAttributeForRow(r, 13, expressionId);
        } else {
            fetchComplete = true;
        }

        // Completion is flagged on the same call that returns the last row, so no extra call is
        // needed to find the end. An already empty iterator returns null with the fetch marked
        // complete.
        if (fetchComplete || !iter.hasNext()) {
            setFetchCompleteForCollection(qcObj, true);
        }

        return r;
    }

    /**
     * Gets the string for resourceName from the override resource bundle with the given id.
     * @return the string, or null if the bundle or the resource is not found
     */
    private String getResource(String resourceBundleId, String resourceName) {
        // Looked up on every call, and getResource returns null when the bundle is absent or the
        // resource name is null.
        ResourceBundleWrapper bundle =
            Helper.getOverrideResourceBundle(resourceBundleId);
        String s = null;
        if (bundle != null && resourceName != null) {
            try {
                // A key missing from the bundle is swallowed, so the row attribute is populated
                // with null instead of the fetch failing.
                s = bundle.getString(resourceName);
            } catch (MissingResourceException mre) {
                // a missing resource yields null
            }
        }
        return s;
    }


    /**
     * Always returns false for this view.
     */
    public boolean adjustERCWithChangedRows() {
        return false;
    }
}
