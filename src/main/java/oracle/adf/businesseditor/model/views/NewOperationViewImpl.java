/*
 * Holds the user's input for a new operation in rows of NewOperationViewRowImpl. It publishes each
 * row attribute's name as a string constant, so callers can name attributes without touching the
 * row's enum.
 */
package oracle.adf.businesseditor.model.views;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;

public final class NewOperationViewImpl extends UserInputHolderVO<NewOperationViewRowImpl>
{

    /**
     * This is the default constructor.
     */
    public NewOperationViewImpl()
    {
    }

    // Attribute names of the view row.
    public static final String BODY =
        NewOperationViewRowImpl.AttributesEnum.Body.name();
    /**
     * Each constant equals its enum entry's name, such as "Example". Renaming an entry therefore
     * changes the attribute string that callers pass.
     */
    public static final String EXAMPLE =
        NewOperationViewRowImpl.AttributesEnum.Example.name();
    public static final String METHODNAME =
        NewOperationViewRowImpl.AttributesEnum.MethodName.name();
    public static final String OPERID =
        NewOperationViewRowImpl.AttributesEnum.OperId.name();
    public static final String PRIVILEGED =
        NewOperationViewRowImpl.AttributesEnum.Privileged.name();
    public static final String RETURNTYPE =
        NewOperationViewRowImpl.AttributesEnum.ReturnType.name();
}
