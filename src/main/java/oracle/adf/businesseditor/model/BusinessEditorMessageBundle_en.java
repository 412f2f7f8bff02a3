/*
 * English bundle that adds nothing, inheriting all base messages.
 */
package oracle.adf.businesseditor.model;

public class BusinessEditorMessageBundle_en extends BusinessEditorMessageBundle
{
}
