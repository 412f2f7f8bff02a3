/*
 * Serves the custom code source canonical names as rows of an in-memory view object.
 * executeQueryForCollection fetches the names from CodeSourceHelper and stores an iterator over
 * them as the collection's user data. hasNextForCollection and createRowFromResultSet then read
 * that same iterator, and each fetch turns one name into a row. A skipped query or a null result
 * stores an iterator over an empty list, so no rows are produced.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

import oracle.adf.businesseditor.model.util.CodeSourceHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.javatools.resourcebundle.ResourceBundleWrapper;
import oracle.jbo.Key;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatVOBaseImpl;

/**
 * Lists the canonical names of the custom code sources.
 */
public class CustomGroovyClassesImpl extends SysCatVOBaseImpl {

    /**
     * Builds a one-element key holding the class full name.
     */
    public final Key createKey(String classFullName) {
        return new Key(new Object[] { classFullName });
    }

    @Override
    protected void executeQueryForCollection(Object obj, Object[] params, int noUserParams) {
        QueryCollection qc = (QueryCollection)obj;        
        List<String> codeSourcesList = Collections.EMPTY_LIST;
        if (!qc.isSkipQuery()) {
            List<String> codeSources = CodeSourceHelper.getCustomCodeSourceCanonicalNames();
            if(codeSources != null){
                codeSourcesList = codeSources;
            }
            setUserDataForCollection(qc, codeSourcesList.iterator()); 
        }else{            
             setUserDataForCollection(qc, codeSourcesList.iterator());  
        }                
        super.executeQueryForCollection(qc, params, noUserParams);
    }

    protected boolean hasNextForCollection(Object qc) {
        return ((Iterator)getUserDataForCollection(qc)).hasNext();
    }

    protected ViewRowImpl createRowFromResultSet(Object qcObj, ResultSet resultSet) {
        Iterator<String> iter = (Iterator<String>)getUserDataForCollection(qcObj);
        ViewRowImpl row = null;
        boolean fetchComplete = false;
        if (iter.hasNext()) {
            row = createNewRowForCollection(qcObj);
            String className = iter.next();
            // The same name fills both slot 0 and slot 1; the fetch ends once the iterator is
            // drained after a name is taken.
            populateAttributeForRow(row, 0, className);
            populateAttributeForRow(row, 1, className);
        } else {
            fetchComplete = true;
        }
        if (fetchComplete || !(iter.hasNext()))
            setFetchCompleteForCollection(qcObj, true);
        return row;
    }

    /**
     * Looks the name up in the override bundle for the given id; returns null when the bundle is
     * missing, the name is null or the key is absent.
     */
    private String getResource(String resourceBundleId, String resourceName) {
        ResourceBundleWrapper bundle = Helper.getOverrideResourceBundle(resourceBundleId);
        if (bundle != null && resourceName != null) {
            try {
                return bundle.getString(resourceName);
            } catch (MissingResourceException mre) {
                // ignore and return null
            }
        }
        return null;
    }

    public boolean adjustERCWithChangedRows() {
        return false;
    }
}
