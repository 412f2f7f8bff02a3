/*
 * Handles metadata transactions, adding only a rollback hook that acts on the user input holders
 * given at construction.
 */
package oracle.adf.businesseditor.model;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;

final class RestDCCreateEditTransactionHandler extends MetadataTransactionHandler {
    
    /**
     * Hands every argument unchanged to the parent, and the rollback hook later reads am and
     * userInputData from its fields.
     */
    RestDCCreateEditTransactionHandler(BusinessEditorImpl am,
                                       OperationContext context,
                                       UserInputHolderVO... userInputData) {
        
        super(am, context, userInputData);
    }

    @Override
    void afterMetadataRollback() {
        //On rollback, de-enroll our VOs from the Row Currency Keeper
        am.getBusEditorLogic().disenrollViewObjectsFromRowCurrencyKeeper(this.userInputData);
    }
}
