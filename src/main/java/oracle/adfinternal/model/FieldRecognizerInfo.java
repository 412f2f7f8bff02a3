package oracle.adfinternal.model;

/**
 * 
 * The <code>FieldRecognizerInfo</code> interface has been deprecated. 
 *
 * @deprecated Use the new <code>oracle.adf.businesseditor.model.FieldRecognizerInfo</code> interface.
 *
 * 
 */
@Deprecated
public interface FieldRecognizerInfo extends oracle.adf.businesseditor.model.FieldRecognizerInfo
{
}
