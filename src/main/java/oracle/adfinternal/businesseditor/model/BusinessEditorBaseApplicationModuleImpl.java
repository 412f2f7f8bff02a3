/*
 * Base application module that passes three lifecycle points (after connecting, after preparing a
 * session and before disconnecting) to an optional PrepareSessionDelegate. The delegate's class
 * name comes from BusinessEditorSettings. Each module instance looks the delegate up once, on
 * first use, creates it by reflection and caches it. A missing class, a failed instantiation or
 * the wrong type is logged as a warning and leaves no delegate, so the hooks then do nothing.
 */
package oracle.adfinternal.businesseditor.model;

import oracle.adf.businesseditor.model.PrepareSessionDelegate;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.Session;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.ApplicationModuleImpl;

public abstract class BusinessEditorBaseApplicationModuleImpl extends ApplicationModuleImpl
{
    // lazily loaded
    private PrepareSessionDelegate psd = null;
    /**
     * Set before the lookup runs, so a lookup that fails is never retried for this instance.
     */
    boolean checkedForPrepareSessionDelegate = false;
    
    // Used for Localized logging messages
    private static final String BUNDLE = 
        "oracle.adf.businesseditor.model.ModelBundle";
      
    /**
     * Message keys are this prefix plus a suffix, for example the class name followed by
     * ".DELEGATE_NOT_FOUND".
     */
    private static final String BUNDLE_KEY_PREFIX = 
        BusinessEditorBaseApplicationModuleImpl.class.getName();
  

    protected BusinessEditorBaseApplicationModuleImpl()
    {
    }
    
    /**
     * Notifies the prepare session delegate after connecting to the database.
     */
    protected void afterConnect() {
      // The superclass runs first so the delegate sees a module that is already connected.
      super.afterConnect();

      PrepareSessionDelegate psd = getPrepareSessionDelegate();
      if(psd != null)
      {
        psd.afterConnectApplicationModule(this);
      }
    }

    /**
     * Notifies the prepare session delegate after preparing the session.
     */
    protected void prepareSession(Session session)
    {
        super.prepareSession(session);
        
        PrepareSessionDelegate psd = getPrepareSessionDelegate();
        if(psd != null)
        {
          psd.prepareSessionForApplicationModule(this);
        }
    }
    
    /**
     * Notifies the prepare session delegate before disconnecting from the database.
     */
    protected void beforeDisconnect() {
      PrepareSessionDelegate psd = getPrepareSessionDelegate();
      if(psd != null)
      {
        psd.beforeDisconnectApplicationModule(this);
      }
      // The delegate runs before the superclass disconnects, while the connection is still open.
      super.beforeDisconnect();
    }

    /**
     * Get the PrepareSessionDelegate
     * @return a prepare session delegate if the user specified one in config
     */
    private PrepareSessionDelegate getPrepareSessionDelegate()
    {
      if(!checkedForPrepareSessionDelegate)
      {
        checkedForPrepareSessionDelegate = true;
        String className;
        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
        // A null class name means no delegate is configured, and nothing is logged.
        className = settings.getPrepareSessionDelegateClass();
        if(className != null)
        {
          try
          {
            // Find out if the class is available or not
            Class c = JBOClass.forName(className);
            if(c != null)
            {
              Object obj = null;
              try
              {
                // This needs an accessible no-argument constructor. On any failure obj stays null.
                obj = c.newInstance();
              }
              catch(Exception e)
              {
                // The formatted English text is the fallback when the bundle has no entry for the
                // key. The class name is passed as the message argument.
                String msg = StringManager.getLocalizedString(BUNDLE,
                                                              BUNDLE_KEY_PREFIX + ".ERR_INSTANTIATING_DELEGATE", 
                                                              String.format("Error instantiating prepareSessionDelegateClass class %s", className),
                                                              Helper.getLocaleForOutofBoxMessageStrings(),           
                                                              new Object[] {className} );
                if(BusinessEditorLogger.isWarning())
                { 
                  BusinessEditorLogger.warning(msg);
                }
              }
              
              // When instantiation failed, obj is null and fails this test too, so the wrong-type
              // warning is logged as well as the instantiation warning.
              if(obj instanceof PrepareSessionDelegate)
              {
                psd = (PrepareSessionDelegate) obj;
              }
              else
              {
                String msg = StringManager.getLocalizedString(BUNDLE,
                                                              BUNDLE_KEY_PREFIX + ".WRONG_DELEGATE_TYPE", 
                                                              String.format("The prepareSessionDelegateClass class %s does not implement PrepareSessionDelegate interface", className),
                                                              Helper.getLocaleForOutofBoxMessageStrings(),                                                                 
                                                              new Object[] {className} );
                if(BusinessEditorLogger.isWarning())
                { 
                  BusinessEditorLogger.warning(msg);
                }
              }
            }
          }
          catch(ClassNotFoundException e)
          {
            String msg = StringManager.getLocalizedString(BUNDLE,
                                                          BUNDLE_KEY_PREFIX + ".DELEGATE_NOT_FOUND",
                                                          String.format("Unable to find the prepareSessionDelegateClass class %s", className),
                                                          Helper.getLocaleForOutofBoxMessageStrings(),                                                                                                                   
                                                          new Object[] {className});            
            if(BusinessEditorLogger.isWarning())
            { 
              BusinessEditorLogger.warning(msg);
            }
          }
        }
      }
      // Returns the cached delegate, or null when none is configured or loading failed.
      return psd;      
    }    
}
