/*
 * Declares one lookup from a type and formula type to a string.
 */
package oracle.adf.businesseditor.model;

public interface RESTDataTypeLogicInterface {

    public String getJavaTypeFromTypeAndFormulaType(String restentryProxyType, String formulaType);
      
}
