/*
 * Resource bundle that maps web service connection error numbers to message text. getContents
 * hands the framework the static table that pairs each key constant with its text, and the Cause
 * and Action annotations on each key describe the problem and the remedy.
 */
package oracle.adf.businesseditor.model;

import oracle.adf.share.annotations.Action;
import oracle.adf.share.annotations.Cause;
import oracle.jbo.common.CheckedListResourceBundle;

/**
 * Message strings of the business editor model, keyed by message number.
 */

public class BusinessEditorMessageBundle extends CheckedListResourceBundle
{
    @Cause("The Web Service Connection does not exist in the configured base package.")
    @Action("Delete and recreate the connection.")
    public final static String WS_NOT_IN_BASE_PACKAGE = "77104";
    
    @Cause("The Web Service Connection does not exist in the connections.xml file")
    @Action("Delete and recreate the connection.")
    public final static String WS_NOT_IN_CONN_FILE = "77105";
    
    @Cause("The Service details could not be loaded from the endpoint in connections.xml")
    @Action("Delete and recreate the connection.")
    public final static String WS_SERVICE_NOT_FOUND = "77106";


    public Object[][] getContents() {
        return sMessageStrings;
    }



    /**
     * Each text has a {0} placeholder for the connection name; in MessageFormat, a doubled single
     * quote prints as one quote, so the name appears in single quotes.
     */
    private static final Object[][] sMessageStrings = { 
            { WS_NOT_IN_BASE_PACKAGE, 
              "The Web Service connection ''{0}'' was created in an older release. Delete and recreate it with " + 
              "same name if this service is to be edited."
            },
            { WS_NOT_IN_CONN_FILE, 
              "The Web Service connection details for ''{0}'' could not be loaded. Delete and recreate it."},
            { WS_SERVICE_NOT_FOUND, 
              "The Service details for ''{0}'' could not be fetched from Connection. Delete and recreate it."}
        
    };

  


}
