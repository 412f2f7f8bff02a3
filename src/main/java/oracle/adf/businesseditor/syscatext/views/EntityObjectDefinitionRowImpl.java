package oracle.adf.businesseditor.syscatext.views;

import oracle.jbo.server.ViewRowImpl;

/**
 * Typed accessors that read and write attributes by name. Renaming an attribute in the view
 * definition without changing these strings breaks the matching accessor.
 */
public class EntityObjectDefinitionRowImpl extends ViewRowImpl {
	
    public static final int MAXUSAGECONST = 1;

   
    

    /**This is the default constructor (do not remove).
     */
    public EntityObjectDefinitionRowImpl() {
    }


    /**
     * Gets the attribute value for SCHasPDef using the alias name SCHasPDef.
     * @return the attribute value for the given alias or  null
     */
    public Boolean getSCHasPDef() {
        // The cast throws ClassCastException if the stored value is not a Boolean; null passes
        // through.
        return (Boolean) getAttributeInternal("SCHasPDef");
    }

    /**
     * Sets value as attribute value for SCHasPDef using the alias name SCHasPDef.
     * @param value value to set the  SCHasPDef
     */
    public void setSCHasPDef(Boolean value) {
        setAttributeInternal("SCHasPDef", value);
    }

    /**
     * Gets the attribute value for SCName using the alias name SCName.
     * @return the attribute value for the given alias or  null
     */
    public String getSCName() {
        return (String) getAttributeInternal("SCName");
    }

    /**
     * Sets value as attribute value for SCName using the alias name SCName.
     * @param value value to set the  SCName
     */
    public void setSCName(String value) {
        setAttributeInternal("SCName", value);
    }

    /**
     * Gets the attribute value for SCDefType using the alias name SCDefType.
     * @return the attribute value for the given alias or  null
     */
    public Integer getSCDefType() {
        // SCDefType is held as an Integer, not a String.
        return (Integer) getAttributeInternal("SCDefType");
    }

    /**
     * Sets value as attribute value for SCDefType using the alias name SCDefType.
     * @param value value to set the  SCDefType
     */
    public void setSCDefType(Integer value) {
        setAttributeInternal("SCDefType", value);
    }

    /**
     * Gets the attribute value for SCFullName using the alias name SCFullName.
     * @return the attribute value for the given alias or  null
     */
    public String getSCFullName() {
        return (String) getAttributeInternal("SCFullName");
    }

    /**
     * Sets value as attribute value for SCFullName using the alias name SCFullName.
     * @param value value to set the  SCFullName
     */
    public void setSCFullName(String value) {
        setAttributeInternal("SCFullName", value);
    }
}
