/*
 * Marks a Row type without adding any methods to Row.
 */
package oracle.adfinternal.businesseditor.model;

import oracle.jbo.Row;

public interface UserInputHolderRow extends Row {

} // interface
