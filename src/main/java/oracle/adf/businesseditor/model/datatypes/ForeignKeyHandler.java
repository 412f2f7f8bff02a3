package oracle.adf.businesseditor.model.datatypes;

import java.util.Map;

import oracle.adf.businesseditor.model.BaseDataTypeHandler;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.jbo.Row;
import oracle.jbo.common.JboTypeMap;

/**
 * Handler for the master Data Type for ForeignKey.
 * Metadata that is pertinent to maintaining a data type of this kind is
 * available via this class.
 *
 */
public class ForeignKeyHandler extends BaseDataTypeHandler {

    public static final String LOGICAL_TYPE_NAME = "ForeignKey";
    /**
     * The SQL type is NUMERIC, and the Java type below is derived from it.
     */
    private static final String SQL_TYPE_NUMBER = "NUMERIC";

    public ForeignKeyHandler() {
        super(LOGICAL_TYPE_NAME);
    }

    public String getJavaType() {
        return JboTypeMap.columnTypeToJavaType(SQL_TYPE_NUMBER);
    }
        
    public String getSqlType() {
        return SQL_TYPE_NUMBER;
    }
    
    /**
     * Marks this type as internal, unlike the other handlers shown.
     */
    @Override
    public boolean isInternalType() {
        return true;
    }
        

    @Override
    public boolean configureEntityAttribute(final BusinessEditorLogic busedLogic,
                                          Map<String, Object> inputValues, final Row entityAttribute,
                                          final String attrName) {
        super.configureEntityAttribute(busedLogic, inputValues, entityAttribute,                                        attrName);

        // Precision is set as the string "18", after the base configuration has run.
        entityAttribute.setAttribute("SCPrecision",
                                     "18");

        // Unless this is a lookup display attribute, mark the FK as internal use.
        if (!"displayAttribute".equals(
         busedLogic.getAttributePropertyValue(entityAttribute, "displayMode"))) {
          busedLogic.addEntityObjectAttributeProperty(entityAttribute, 
                                                        "ATTR_INTERNAL_USE", "Y");
        }

        return true;
    }

}
