/*
 * Declares a final subclass of UserInputHolderVO typed to StandardObjectAttributeRowImpl rows,
 * adding no members.
 */
package oracle.adf.businesseditor.model.views;

import oracle.adfinternal.businesseditor.model.UserInputHolderVO;

public final class StandardObjectAttributeImpl extends UserInputHolderVO<StandardObjectAttributeRowImpl> {
}
