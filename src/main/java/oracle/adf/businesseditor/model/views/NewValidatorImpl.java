package oracle.adf.businesseditor.model.views;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;

/**
 * View object that holds user input for a new validator. Its name constants come from the row's
 * AttributesEnum.
 */
public final class NewValidatorImpl extends UserInputHolderVO<NewValidatorRowImpl> {

    /**
     * This is the default constructor.
     */
    public NewValidatorImpl() {
    }

    // Attribute names of the view row.
    public static final String ERRORMESSAGE =
        NewValidatorRowImpl.AttributesEnum.ErrorMessage.name();
    
    public static final String TRIGGERTYPE =
        NewValidatorRowImpl.AttributesEnum.TriggerType.name();
}
