/*
 * Adds to ApplicationModule one method mapping a string to a list of strings.
 */
package oracle.adfinternal.businesseditor.model.common;

import java.util.List;

import oracle.jbo.ApplicationModule;

public interface BusinessEditorInternal extends ApplicationModule {
  List<String> createTests(String string);

} // interface
