package oracle.adf.businesseditor.model.views;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.jbo.server.ViewRowImpl;

/**
 * Custom view row class.
 * Overrides {@link #isAttributeUpdateable(int)} so that no attribute can be updated
 * while the row is read-only.
 */
abstract class GenericUserInputRow extends ViewRowImpl implements UserInputHolderRow {
  
  /**
   * The read-only check runs first, so the superclass is consulted only for rows that are not
   * read-only.
   */
  @Override
  public boolean isAttributeUpdateable(int index) {
      return !(isReadOnly()) && super.isAttributeUpdateable(index);
  }
  
  /**
   * Check if the row is read-only.
   * 
   * @return TRUE if customizations are disabled, the sandbox enforcement check fails
   *         or the row is deprecated, FALSE otherwise.
   */
  protected boolean isReadOnly() {
      // Any one condition makes the row read-only. getIsDeprecated is unboxed here, so a null flag
      // throws NullPointerException when the first two checks pass.
      return ( !BusinessEditorSettings.getInstance().isCustomizationEnabled() || 
               !Helper.validateSandboxEnforcement() || getIsDeprecated() ); 
  }
  
  /**
   * Derived classes need to implement this to provide typed access to the 'IsDeprecated' flag.
   * 
   * @return The attribute IsDeprecated as Boolean.
   */
  protected abstract Boolean getIsDeprecated();
  
}
