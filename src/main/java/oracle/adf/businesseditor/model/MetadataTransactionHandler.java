package oracle.adf.businesseditor.model;

import java.text.MessageFormat;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.UserInputHolderVO;
import oracle.adfinternal.businesseditor.util.ErrorMessageHelper;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.jbo.common.StringManager;

/**
 * Transaction callback handler for metadata transactions.
 */
class MetadataTransactionHandler {
  /**
   * Set once at construction; after the constructor returns, context and am are never null.
   */
  final OperationContext context;
  final BusinessEditorImpl am;
  final UserInputHolderVO[] userInputData;

  /**
   * Creates a new instance with the specified data.
   * @param am the Business Editor AM
   * @param context the operation context
   * @param userInputData the associated user input data
   */
  MetadataTransactionHandler(final BusinessEditorImpl am, final OperationContext context, UserInputHolderVO... userInputData) {
    // Only context and am are checked. userInputData may be null or empty and is passed as is to
    // the row currency keeper calls.
    Utils.validateArgumentNotNull("context", context);
    Utils.validateArgumentNotNull("am", am);
    this.context = context;
    this.am = am;
    this.userInputData = userInputData;
  }

  String getEntityDefFullName() {
    return context.getPrimaryEntityDefinitionName();
  }

  String getViewDefFullName() {
    return context.getViewDefinitionName();
  }

  /**
   * Invoked before a transaction is about to be committed.
   */
  void beforeMetadataCommit() {
    // A commit removes the customization transaction marker, while a rollback makes sure one
    // exists, so the two callbacks must stay paired.
    am.getBusEditorLogic().removeCustomizationTransactionMarker();
  }

  /**
   * Invoked after a transaction has been committed.
   */
  void afterMetadataCommit() {
    // On commit the view objects are disenrolled before the state reset. Rollback uses the reverse
    // order.
    am.getBusEditorLogic().disenrollViewObjectsFromRowCurrencyKeeper(userInputData);
    cleanup();
  }

  /**
   * Invoked before a transaction is about to be rolled back.
   */
  void beforeMetadataRollback() {
    am.getBusEditorLogic().getOrCreateCustomizationTransactionMarker();
  }

  /**
   * Invoked after a transaction has been rolled back.
   */
  void afterMetadataRollback() {
    // The reset runs before disenrolling here, the opposite of afterMetadataCommit.
    cleanup();
    am.getBusEditorLogic().disenrollViewObjectsFromRowCurrencyKeeper(userInputData);
  }

  private void cleanup() {
    // Any exception from the reset is logged as a warning and swallowed, so a failed reset never
    // propagates out of a commit or rollback callback.
    try {
      am.getBusEditorLogic().resetAfterSaveChanges(context);
    }
    catch (Exception ex) {
      BusinessEditorLogger.warning("Error while resetting Business Editor's state", ex);
    }
  }

  private static final String BUNDLE_KEY_PREFIX = MetadataTransactionHandler.class.getName();
  
  /**
   * Error messages used by Business Editor transactions.
   */
  protected static enum ErrorMessages implements ErrorMessageHelper {
    ILLEGAL_OPERATION("Illegal operation. Expected {0} but got {1}.");
    
    private static final long serialVersionUID = 1L;
    
    private final String defaultTemplate;
    /**
     * For ILLEGAL_OPERATION this is
     * oracle.adf.businesseditor.model.MetadataTransactionHandler.ERR_ILLEGAL_OPERATION.
     */
    private final String bundleKey = BUNDLE_KEY_PREFIX + ".ERR_" + name();
    
    private ErrorMessages(String defaultTemplate) {
      this.defaultTemplate = defaultTemplate;
    }

    @Override
    public String getLocalizedMessage(Object... args) {
      return StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                              bundleKey,
                                              String.format(defaultTemplate, args),
                                              Helper.getLocaleForCustomResourceStrings(),
                                              args);
    }

    @Override
    public String getLogMessage(Object... args) {
      // MessageFormat fills the {0} and {1} placeholders. For example, args NewCustomObject and
      // EditObject give "Illegal operation. Expected NewCustomObject but got EditObject."
      return MessageFormat.format(defaultTemplate, args);
    }
  }
}
