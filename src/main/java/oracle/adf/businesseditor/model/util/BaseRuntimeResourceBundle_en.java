package oracle.adf.businesseditor.model.util;

/**
 * English runtime resource bundle; inherits all entries from
 * BaseRuntimeResourceBundle.
 */
public class BaseRuntimeResourceBundle_en
  extends BaseRuntimeResourceBundle
{
}
