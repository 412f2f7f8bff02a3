package oracle.adf.businesseditor.syscatext.views;

import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatEODocPropertyOwnerImpl;
import oracle.jbo.syscat.SysCatEOPDefEntityObjectImpl;

public class EntityObjectExtensionRowImpl extends ViewRowImpl {

    /**
     * Attributes added after those of the base view definition. Index is firstIndex + ordinal: if
     * the base maximum is 10, ExtDirty is 10 and count() is 11. Reordering constants changes the
     * indices.
     */
    public enum AttributesEnum{
        ExtDirty{
           @Override
           public Object get(EntityObjectExtensionRowImpl obj){ return obj.getExtDirty();}
           @Override
           public void put(EntityObjectExtensionRowImpl obj,Object value){ obj.setExtDirty((Boolean)value);}
        };private static AttributesEnum[] vals = null;
          /**
           * Computed once at class load from the base definition's attribute count.
           */
          private static int firstIndex = ViewDefImpl.getMaxAttrConst("oracle.jbo.syscat.SysCatPDefEntityObject");
          public abstract Object get(EntityObjectExtensionRowImpl object);
          public abstract void put(EntityObjectExtensionRowImpl object,Object value);
          public int index(){
            return AttributesEnum.firstIndex() + ordinal();
          }
          public static int firstIndex() {
            return firstIndex;
          }
          public static int count() { return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length; }
          public static AttributesEnum[] staticValues() {
            // Caches values(), which returns a new array on each call. A concurrent first call
            // only builds an identical array.
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
          }
    }
	/**
	 * Fixed at class load from the enum position.
	 */
	public static final int EXTDIRTY = AttributesEnum.ExtDirty.index();
	

    /**This is the default constructor (do not remove).
     */
    public EntityObjectExtensionRowImpl() {
    }

    /**Gets the usage of this viewrow.
     */
    public SysCatEODocPropertyOwnerImpl getSysCatDocPropOwnerUsage() {
        return (SysCatEOPDefEntityObjectImpl)(Object) getEntity(0);
    }
    /**
     * Gets the attribute value for SCDefType using the alias name SCDefType.
     * @return the attribute value for the given alias or  null
     */
     public Integer getSCDefType() {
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
        setAttributeInternal("SCName",  value);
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
        setAttributeInternal("SCFullName",  value);
    }
	
    /**
     * Gets the attribute value for ExtDirty, using the alias name ExtDirty.
     * @return the attribute value for the given alias or  null
     */
    public Boolean getExtDirty() {
        return (Boolean) getAttributeInternal(EXTDIRTY);
    }

    /**
     * Sets value as attribute value for ExtDirty, using the alias name ExtDirty.
     * @param value value to set the  ExtDirty
     */
    public void setExtDirty(Boolean value) {
        setAttributeInternal(EXTDIRTY, value);
    }
	
	@Override
        protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Indices in [firstIndex, count) go to the enum accessors; for example, with firstIndex 10
        // only index 10 qualifies. All others go to the base class.
        if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
                  return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
              }
            return super.getAttrInvokeAccessor(index, attrDef);
        }

        @Override
        protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
            if ((index >= AttributesEnum.firstIndex())&&(index < AttributesEnum.count())) {
                // Returns so the base setter does not also run for this index.
                AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
              }
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
}
