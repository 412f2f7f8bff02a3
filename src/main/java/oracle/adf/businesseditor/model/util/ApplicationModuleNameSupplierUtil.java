/*
 * Lazily builds and caches one ApplicationModuleNameSupplier, created reflectively from the class
 * name held in the Business Editor settings. getApplicationModuleNameSupplier is the entry point:
 * while the cached field is null it runs init. init reads the setting, loads the class with
 * JBOClass.forName, creates it through its no-arg constructor and stores it only if it implements
 * the supplier interface. Each failure is logged as a localized severe message rather than thrown,
 * so callers get null back and the next call tries again.
 */
package oracle.adf.businesseditor.model.util;

import oracle.adf.businesseditor.callback.ApplicationModuleNameSupplier;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.StringManager;

public class ApplicationModuleNameSupplierUtil
{
  /**
   * Cached supplier; it stays null until init succeeds and is not reassigned afterwards by this
   * class.
   */
  private static ApplicationModuleNameSupplier amNameSupplier;
  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  
  private static final String CLASS_NAME = ApplicationModuleNameSupplierUtil.class.getName();
  private ApplicationModuleNameSupplierUtil()
  {
  }

  private static void init()
  {
    String appModuleNameSupplierClass = BusinessEditorSettings.getInstance().getApplicationModuleNameSupplierClass();
    if (appModuleNameSupplierClass != null)
    {
      try
      {
        final Class c = JBOClass.forName(appModuleNameSupplierClass);
        if (c != null)  
        {
          Object obj = null;
          try
          {
          // Reflective no-arg construction; any exception here is logged and leaves obj null,
          // which then also fails the instanceof test below, so the wrong-type message is logged
          // as well.
          obj = c.newInstance();
          }
          catch (Exception e)
          {
              String msg = StringManager.getLocalizedString(BUNDLE, 
                                                        CLASS_NAME + ".ERR_INSTANTIATING_SUPPLIER", 
                                                        String.format("Error instantiating applicationModuleNameSupplierClass %s",
                                                                      appModuleNameSupplierClass), 
                                                         Helper.getLocaleForOutofBoxMessageStrings(),
                                                         new Object[]{appModuleNameSupplierClass});
              
              BusinessEditorLogger.severe(msg);
              
          }
          // instanceof is false for null, so the field is only ever assigned a real instance of
          // the supplier interface.
          if (obj instanceof ApplicationModuleNameSupplier)
          {
            amNameSupplier = (ApplicationModuleNameSupplier)obj;

          }
          else
          {
              String msg = StringManager.getLocalizedString(BUNDLE, 
                                                        CLASS_NAME + ".ERR_WRONG_SUPPLIER_TYPE", 
                                                        String.format("Error instantiating applicationModuleNameSupplierClass %s",
                                                                      appModuleNameSupplierClass), 
                                                         Helper.getLocaleForOutofBoxMessageStrings(),
                                                         new Object[]{appModuleNameSupplierClass});
              
              BusinessEditorLogger.severe(msg);
          }
          
        }  
        
      }
      catch (ClassNotFoundException e)
      {
        // The named class could not be loaded: log it and leave the field null so a later call
        // retries.
        String msg = StringManager.getLocalizedString(BUNDLE, 
                                                      CLASS_NAME + ".ERR_SUPPLIER_NOT_FOUND", 
                                                      String.format("Error instantiating applicationModuleNameSupplierClass %s",
                                                                    appModuleNameSupplierClass), 
                                                       Helper.getLocaleForOutofBoxMessageStrings(),
                                                       new Object[]{appModuleNameSupplierClass});
        
        BusinessEditorLogger.severe(msg);
      }
     
        
    }        
    else
    {
      // No class is configured: log the null-property message and leave the field null.
      String msg = StringManager.getLocalizedString(BUNDLE, 
                                                    CLASS_NAME + ".ERR_NULL", 
                                                    "applicationModuleNameSupplierClass property is null", 
                                                     Helper.getLocaleForOutofBoxMessageStrings(),
                                                     new Object[]{appModuleNameSupplierClass});
      
      BusinessEditorLogger.severe(msg);
    }
  }
  
  public static ApplicationModuleNameSupplier getApplicationModuleNameSupplier()
  {
    // Failure is not cached: every call made while no supplier is set repeats init and its
    // logging.
    if (amNameSupplier == null)
      init();
    return amNameSupplier;
  }
}
