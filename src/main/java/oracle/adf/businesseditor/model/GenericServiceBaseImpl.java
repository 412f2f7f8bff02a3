package oracle.adf.businesseditor.model;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.server.ApplicationModuleImpl;

/**
 * GenericService base implementation.  Specifies the static block for RowId configuration.
 */
public class GenericServiceBaseImpl extends ApplicationModuleImpl {
  static {
    // Static initializer runs once per class load, before any subclass instance exists.
    Helper.configureRowIdAMDatasourceIfNecessary();
  }
  
}
