package oracle.adf.businesseditor.syscatext.views;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.model.DataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.datatypes.FormulaHandler;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.DebuggableRow;
import oracle.adfinternal.businesseditor.common.field.FieldUtil;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.LocaleContext;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.common.ExprDefUtils;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.common.OwnerType;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.CodeSourceImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.RowDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatEOAttributeDefImpl;
import oracle.jbo.syscat.SysCatEOCompPropertyOwnerImpl;

public class AttributeDefinitionRowImpl extends ViewRowImpl implements DebuggableRow {

  public static final int                 MAXUSAGECONST                  = 1;

  public static final String              ATTR_INTERNAL_USE              = "ATTR_INTERNAL_USE";
  public static final String              VIEW_LINK_ACCESSORS_INTERNAL_USE =
    "VIEW_LINK_ACCESSORS_INTERNAL_USE";
  public static final String              ATTR_INTERNAL_USE_YES_VALUE    = "Y";
  public static final String              ATTR_INDEXED_YES_VALUE         = "Y";
  public static final String              ATTR_IS_MULTISELECT_PICKLIST = 
    "IsMultiselectPicklist";
  public static final String              ATTR_EXT_FRIENDLY_ATTR_NAME = "ExtFriendlyAttrName";
  
  public static int getEXTISINDEXED(){
    return EXTISINDEXED;
  }
  
  public static int getEXTISREQUIRED(){
    return EXTISREQUIRED;
  }
  
  public static int getEXTISUPDATEABLE(){
    return EXTISUPDATEABLE;
  }

  /**
   * Retrieve the syscat composition property owner row for this 
   * attribute row. This is the source of the attribute information.
   *
   * @return the syscat composition property owner row for this attribute row
   */
  public SysCatEOCompPropertyOwnerImpl getSysCatCompPropOwnerUsage() {
    // The row's first entity usage is the syscat attribute definition, which is returned as its
    // composition property owner.
    return (SysCatEOAttributeDefImpl)(Object)getEntity(0);
  }

  /**
   * Gets the attribute value for the calculated attribute SCParentDefType.
   */
  public Integer getSCParentDefType() {
    return (Integer)getAttributeInternal("SCParentDefType");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCParentDefType.
   * @param value value to set the SCParentDefType
   */
  public void setSCParentDefType(Integer value) {
    setAttributeInternal("SCParentDefType", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCPrimaryKey.
   */
  public Boolean getSCPrimaryKey() {
    return (Boolean)getAttributeInternal("SCPrimaryKey");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCPrimaryKey.
   * @param value value to set the SCPrimaryKey
   */
  public void setSCPrimaryKey(Boolean value) {
    setAttributeInternal("SCPrimaryKey", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCParentFullName.
   */
  public String getSCParentFullName() {
    return (String)getAttributeInternal("SCParentFullName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCParentFullName.
   * @param value value to set the SCParentFullName
   */
  public void setSCParentFullName(String value) {
    setAttributeInternal("SCParentFullName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCMandatory.
   */
  public Boolean getSCMandatory() {
    return (Boolean)getAttributeInternal("SCMandatory");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCMandatory.
   * @param value value to set the SCMandatory
   */
  public void setSCMandatory(Boolean value) {
    setAttributeInternal("SCMandatory", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCDefType.
   */
  public Integer getSCDefType() {
    return (Integer)getAttributeInternal("SCDefType");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCDefType.
   * @param value value to set the SCDefType
   */
  public void setSCDefType(Integer value) {
    setAttributeInternal("SCDefType", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCDiscrColumn.
   */
  public Boolean getSCDiscrColumn() {
    return (Boolean)getAttributeInternal("SCDiscrColumn");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCDiscrColumn.
   * @param value value to set the SCDiscrColumn
   */
  public void setSCDiscrColumn(Boolean value) {
    setAttributeInternal("SCDiscrColumn", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCName.
   */
  public String getSCName() {
    return (String)getAttributeInternal("SCName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCName.
   * @param value value to set the SCName
   */
  public void setSCName(String value) {
    setAttributeInternal("SCName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCRetrievedOnInsert.
   */
  public Boolean getSCRetrievedOnInsert() {
    return (Boolean)getAttributeInternal("SCRetrievedOnInsert");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCRetrievedOnInsert.
   * @param value value to set the SCRetrievedOnInsert
   */
  public void setSCRetrievedOnInsert(Boolean value) {
    setAttributeInternal("SCRetrievedOnInsert", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCFullName.
   */
  public String getSCFullName() {
    return (String)getAttributeInternal("SCFullName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCFullName.
   * @param value value to set the SCFullName
   */
  public void setSCFullName(String value) {
    setAttributeInternal("SCFullName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCRetrievedOnUpdate.
   */
  public Boolean getSCRetrievedOnUpdate() {
    return (Boolean)getAttributeInternal("SCRetrievedOnUpdate");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCRetrievedOnUpdate.
   * @param value value to set the SCRetrievedOnUpdate
   */
  public void setSCRetrievedOnUpdate(Boolean value) {
    setAttributeInternal("SCRetrievedOnUpdate", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCEntityUsageName.
   */
  public String getSCEntityUsageName() {
    return (String)getAttributeInternal("SCEntityUsageName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCEntityUsageName.
   * @param value value to set the SCEntityUsageName
   */
  public void setSCEntityUsageName(String value) {
    setAttributeInternal("SCEntityUsageName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCObjectTableRef.
   */
  public Boolean getSCObjectTableRef() {
    return (Boolean)getAttributeInternal("SCObjectTableRef");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCObjectTableRef.
   * @param value value to set the SCObjectTableRef
   */
  public void setSCObjectTableRef(Boolean value) {
    setAttributeInternal("SCObjectTableRef", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCEntityAttrName.
   */
  public String getSCEntityAttrName() {
    return (String)getAttributeInternal("SCEntityAttrName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCEntityAttrName.
   * @param value value to set the SCEntityAttrName
   */
  public void setSCEntityAttrName(String value) {
    setAttributeInternal("SCEntityAttrName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCObjectTableOID.
   */
  public Boolean getSCObjectTableOID() {
    return (Boolean)getAttributeInternal("SCObjectTableOID");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCObjectTableOID.
   * @param value value to set the SCObjectTableOID
   */
  public void setSCObjectTableOID(Boolean value) {
    setAttributeInternal("SCObjectTableOID", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCAliasName.
   */
  public String getSCAliasName() {
    return (String)getAttributeInternal("SCAliasName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCAliasName.
   * @param value value to set the SCAliasName
   */
  public void setSCAliasName(String value) {
    setAttributeInternal("SCAliasName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCAttrLoad.
   */
  public Integer getSCAttrLoad() {
    return (Integer)getAttributeInternal("SCAttrLoad");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCAttrLoad.
   * @param value value to set the SCAttrLoad
   */
  public void setSCAttrLoad(Integer value) {
    setAttributeInternal("SCAttrLoad", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCColumnName.
   */
  public String getSCColumnName() {
    return (String)getAttributeInternal("SCColumnName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCColumnName.
   * @param value value to set the SCColumnName
   */
  public void setSCColumnName(String value) {
    setAttributeInternal("SCColumnName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCElemType.
   */
  public String getSCElemType() {
    return (String)getAttributeInternal("SCElemType");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCElemType.
   * @param value value to set the SCElemType
   */
  public void setSCElemType(String value) {
    setAttributeInternal("SCElemType", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCColumnNameForQuery.
   */
  public String getSCColumnNameForQuery() {
    return (String)getAttributeInternal("SCColumnNameForQuery");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCColumnNameForQuery.
   * @param value value to set the SCColumnNameForQuery
   */
  public void setSCColumnNameForQuery(String value) {
    setAttributeInternal("SCColumnNameForQuery", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCDefaultValue.
   */
  public String getSCDefaultValue() {
    return (String)getAttributeInternal("SCDefaultValue");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCDefaultValue.
   * @param value value to set the SCDefaultValue
   */
  public void setSCDefaultValue(String value) {
    setAttributeInternal("SCDefaultValue", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCKind.
   */
  public Integer getSCKind() {
    return (Integer)getAttributeInternal("SCKind");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCKind.
   * @param value value to set the SCKind
   */
  public void setSCKind(Integer value) {
    setAttributeInternal("SCKind", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCTransientExpression.
   */
  public String getSCTransientExpression() {
    return (String)getAttributeInternal("SCTransientExpression");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCTransientExpression.
   * @param value value to set the SCTransientExpression
   */
  public void setSCTransientExpression(String value) {
    setAttributeInternal("SCTransientExpression", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCIndex.
   */
  public Integer getSCIndex() {
    return (Integer)getAttributeInternal("SCIndex");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCIndex.
   * @param value value to set the SCIndex
   */
  public void setSCIndex(Integer value) {
    setAttributeInternal("SCIndex", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCRecalcExpression.
   */
  public String getSCRecalcExpression() {
    return (String)getAttributeInternal("SCRecalcExpression");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCRecalcExpression.
   * @param value value to set the SCRecalcExpression
   */
  public void setSCRecalcExpression(String value) {
    setAttributeInternal("SCRecalcExpression", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCJavaType.
   */
  public String getSCJavaType() {
    return (String)getAttributeInternal("SCJavaType");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCJavaType.
   * @param value value to set the SCJavaType
   */
  public void setSCJavaType(String value) {
    setAttributeInternal("SCJavaType", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCAssociation.
   */
  public String getSCAssociation() {
    return (String)getAttributeInternal("SCAssociation");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCAssociation.
   * @param value value to set the SCAssociation
   */
  public void setSCAssociation(String value) {
    setAttributeInternal("SCAssociation", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCSQLType.
   */
  public String getSCSQLType() {
    return (String)getAttributeInternal("SCSQLType");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCSQLType.
   * @param value value to set the SCSQLType
   */
  public void setSCSQLType(String value) {
    setAttributeInternal("SCSQLType", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCLOVName.
   */
  public String getSCLOVName() {
    return (String)getAttributeInternal("SCLOVName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCLOVName.
   * @param value value to set the SCLOVName
   */
  public void setSCLOVName(String value) {
    setAttributeInternal("SCLOVName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCScale.
   */
  public Integer getSCScale() {
    return (Integer)getAttributeInternal("SCScale");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCScale.
   * @param value value to set the SCScale
   */
  public void setSCScale(Integer value) {
    setAttributeInternal("SCScale", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCLOVFinder.
   */
  public String getSCLOVFinder() {
    return (String)getAttributeInternal("SCLOVFinder");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCLOVFinder.
   * @param value value to set the SCLOVFinder
   */
  public void setSCLOVFinder(String value) {
    setAttributeInternal("SCLOVFinder", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCPrecision.
   */
  public Integer getSCPrecision() {
    return (Integer)getAttributeInternal("SCPrecision");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCPrecision.
   * @param value value to set the SCPrecision
   */
  public void setSCPrecision(Integer value) {
    setAttributeInternal("SCPrecision", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCHistoryKind.
   */
  public Integer getSCHistoryKind() {
    return (Integer)getAttributeInternal("SCHistoryKind");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCHistoryKind.
   * @param value value to set the SCHistoryKind
   */
  public void setSCHistoryKind(Integer value) {
    setAttributeInternal("SCHistoryKind", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCQueriable.
   */
  public Boolean getSCQueriable() {
    return (Boolean)getAttributeInternal("SCQueriable");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCQueriable.
   * @param value value to set the SCQueriable
   */
  public void setSCQueriable(Boolean value) {
    setAttributeInternal("SCQueriable", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCEntityDefName.
   */
  public String getSCEntityDefName() {
    return (String)getAttributeInternal("SCEntityDefName");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCEntityDefName.
   * @param value value to set the SCEntityDefName
   */
  public void setSCEntityDefName(String value) {
    setAttributeInternal("SCEntityDefName", value);
  }

  /**
   * Gets the attribute value for the calculated attribute SCUpdateableFlag.
   */
  public Integer getSCUpdateableFlag() {
    return (Integer)getAttributeInternal("SCUpdateableFlag");
  }

  /**
   * Sets <code>value</code> as attribute value for the calculated attribute SCUpdateableFlag.
   * @param value value to set the SCUpdateableFlag
   */
  public void setSCUpdateableFlag(Integer value) {
    setAttributeInternal("SCUpdateableFlag", value);
  }

  /**
   * This walks the row set from its first row and returns the first row whose attribute equals
   * attrValue. It returns null for an empty set or when nothing matches. attrValue must not be
   * null, since equals is called on it. A separate iterator is used and closed, so the row set's
   * own current row is left where it was.
   */
  private Row workaroundSysCatFindByKey(RowSet rs, String attrName,
                                        String attrValue) {
    Row ret = null;
    RowSetIterator rsi = rs.createRowSetIterator(null);
    // Moving to the last row and then resetting leaves the iterator before the first row, so the
    // loop sees every row from the start.
    rsi.last();
    rsi.reset();
    boolean anyPropertiesFound = false;
    while (rsi.hasNext()) {
      anyPropertiesFound = true;
      Row r = rsi.next();
      if (attrValue.equals(r.getAttribute(attrName))) {
        ret = r;
        break;
      }
    }
    rsi.closeRowSetIterator();
    return ret;
  }

  /**
   * A property row on this attribute overrides the property stored on the attribute definition.
   * The result is null when neither has the property or the definition cannot be found.
   */
  private String getPropertyValue(String propertyName) {
    RowSet rs = (RowSet)getAttribute("SCProperties");
    Row propRow = workaroundSysCatFindByKey(rs, "SCName", propertyName);
    if (propRow != null) {
      return (String)propRow.getAttribute("SCValue");
    }

    AttributeDef attrDef = getAttributeDef();
    if (attrDef != null) {
      return (String)attrDef.getProperty(propertyName);
    }

    return null;
  }

  /**
   * This resolves the definition from the parent type: 11 and 211 are views, 21 and 221 are
   * entities. Any other type, or a definition that cannot be found, gives null. SCParentDefType
   * must be set, because it is unboxed to int.
   */
  private AttributeDef getAttributeDef() {
    int parentDefType = getSCParentDefType();

    if (parentDefType == 11) { // view object
      try {
        ViewDefImpl v = (ViewDefImpl)ViewDefImpl.findDefObject(getSCParentFullName());
        return v.lookupAttributeDef(getSCName());
      } catch (NoDefException e) {
        if(BusinessEditorLogger.isInfo()){
          BusinessEditorLogger.info(e);
        }
        return null;
      }
    } else {
      if (parentDefType == 211) { // pview object
        try {
          PDefViewObject v =
            (PDefViewObject)Helper.findPDefViewObject(getSCParentFullName());
          return v.lookupAttributeDef(getSCName());
        } catch (NoDefException e) {
          if(BusinessEditorLogger.isInfo()){
            BusinessEditorLogger.info(e);
          }
          return null;
        }
      } else {
        if (parentDefType == 21) { // entity object
          try {
            EntityDefImpl e =
              (EntityDefImpl)EntityDefImpl.findDefObject(getSCParentFullName());
            return e.lookupAttributeDef(getSCName());
          } catch (NoDefException e) {
            if(BusinessEditorLogger.isInfo()){
              BusinessEditorLogger.info(e);
            }
            return null;
          }
        } else {
          if (parentDefType == 221) { // pentity object
            try {
              PDefEntityObject e =
                (PDefEntityObject)PDefEntityObject.findDefObject(getSCParentFullName());
              return e.lookupAttributeDef(getSCName());
            } catch (NoDefException e) {
              if(BusinessEditorLogger.isInfo()){
                BusinessEditorLogger.info(e);
              }
              return null;
            }
          }
        }
      }
    }

    return null;
  }

  public String getExtLogicalType() {
    AttributeDef attrDef = getAttributeDef();
    if (attrDef != null)
      return DataTypeLogic.getInstance().getExtLogicalType(Helper.getLocaleContext(),
                                                                   attrDef);
    else
      return null;
  }

  /**
   * The getter recomputes this value from the definition on each read, so a value stored here is
   * not what the getter returns.
   */
  public void setExtLogicalType(String value) {
    setAttributeInternal(EXTLOGICALTYPE, value);
  }

  public Boolean getExtIsInternalUse() {
    // For kinds 2 and 6 under a view parent, the answer comes from the view definition. In every
    // other case, including when no definition is found, it comes from the ATTR_INTERNAL_USE
    // property being "Y".
    if (this.getSCKind().intValue() == 2 ||
        this.getSCKind().intValue() == 6) {
      RowDef def = null;
      String parentDefName = this.getSCParentFullName();
      // Type 211 names carry a personalization suffix, which noPersDef removes so the base view
      // definition is found.
      if (this.getSCParentDefType().intValue() == 211) {
        parentDefName = Helper.noPersDef(parentDefName);
        def = ViewDefImpl.findDefObject(parentDefName);
      } else if (this.getSCParentDefType().intValue() == 11) {
        def = ViewDefImpl.findDefObject(parentDefName);
      }
      if (def != null) {
        AttributeDef attrDef = def.findAttrDefIncludingPDef(this.getSCName());
        return Helper.isInternalUseAttr(attrDef);
      }
    }
    // Only the exact value "Y" counts as internal use. A missing property gives false.
    return ATTR_INTERNAL_USE_YES_VALUE.equals(getPropertyValue(ATTR_INTERNAL_USE));
  }

  public void setExtIsInternalUse(Boolean value) {
    setAttributeInternal(EXTISINTERNALUSE, value);
  }

  public String getExtDescription() {
    return getPropertyValue("description");
  }

  /**
   * getExtDescription reads the "description" property, not this stored value.
   */
  public void setExtDescription(String value) {
    setAttributeInternal(EXTDESCRIPTION, value);
  }

  /**
   * This is derived from SCName alone and does not depend on the parent definition.
   */
  public String getExtFriendlyAttrName() {
    return Helper.attrNameFromApiName(this.getSCName());
  }


  public void setExtFriendlyAttrName(String value) {
    setAttributeInternal(EXTFRIENDLYATTRNAME, value);
  }

  /**
   * For Lookup this returns the logical object name of the referenced type, or null when there is
   * no reference type. For picklists it returns the fixed-choice lookup type as it is. For every
   * other logical type it returns null.
   */
  private String getLookupTypeFromRelatedEntityAttribute() {
    String ret = null;
    String type = getExtLogicalType();

    String lookupType = null;
    if ("Lookup".equals(type)) {
      lookupType =
          DataTypeLogic.getInstance().getDynamicChoiceReferenceType(Helper.getLocaleContext(),
                                                                            getAttributeDef());

      if (lookupType != null) {
        ret = Helper.getLogicalObjectName(lookupType);
      }
    } else if (Helper.isPicklist(type)) {
      lookupType =
          DataTypeLogic.getInstance().getFixedChoiceLookupType(Helper.getLocaleContext(),
                                                                       getAttributeDef());
      ret = lookupType;
    }
    return ret;
  }

  public String getExtLogicalTypeInfo() {
    String ret = null;
    String logicalType = getExtLogicalType();
    if ("Lookup".equals(logicalType)) {
      ret = getLookupTypeFromRelatedEntityAttribute();
    } else if (Helper.isPicklist(logicalType)) {
      // The picklist's lookup type is used as the key into the LookupTypes row set, and only the
      // first match's Meaning is returned. If there is no match, a warning is logged and the
      // result is null.
      RowSet rs = getLookupTypes();
      String lookupType = getLookupTypeFromRelatedEntityAttribute();
      Row[] found = rs.findByKey(new Key(new Object[] { lookupType }), 1);
      if (found != null && found.length != 0) {
        ret = (String)found[0].getAttribute("Meaning");
      } else {
        if (BusinessEditorLogger.isWarning()) {
          BusinessEditorLogger.warning("Failed to find lookup type code meaning for \'" +
                                       lookupType + "\'");
        }
      }
    }
    return ret;
  }

  public void setExtLogicalTypeInfo(String value) {
    setAttributeInternal(EXTLOGICALTYPEINFO, value);
  }

  public String getExtLogicalTypeDescription() {
    // The registered handler's description is used first, then the formula subtype description.
    // The raw logical type name is the last resort.
    DataTypeHandler handler =
      DataTypeLogic.getInstance().getTypeHandlers().get(getExtLogicalType());

    if (handler != null)
      return handler.getDisplayDescription();
    if ( DataTypeLogic.isLogicalFormulaType(getExtLogicalType()) )
      return FormulaHandler.getDisplayDescriptionForFormulaSubType(getExtLogicalType());
    return getExtLogicalType();
  }

  public void setExtLogicalTypeDescription(String value) {
    setAttributeInternal(EXTLOGICALTYPEDESCRIPTION, value);
  }

  public String getExtDisplayLabel() {
    String ret = null;
    try {
      LocaleContext lctx = Helper.getLocaleContext();
      AttributeDef attrDef;
      int parentType = getSCParentDefType();
      // Types 211 and 11 resolve through the view definition, and types 221 and 21 through the
      // entity definition. Any other parent type, or a missing definition, gives null.
      if (parentType == 211 ||
          parentType == 11) {
        ViewDefImpl vdi =
          (ViewDefImpl)ViewDefImpl.findDefObject(Helper.noPersDef(this.getSCParentFullName()));
        // A personalized LABEL hint takes precedence. The label from the attribute's UI helper is
        // read only when there is no hint.
        ret =
            Helper.getPDefAttributeUIHintForViewAttribute(vdi.getDefFullName(),
                                                          this.getSCName(),
                                                          "LABEL");
        if (ret == null) {
          // This is called before findAttrDefIncludingPDef for its effect; its return value is not
          // used.
          Helper.findPDefViewObject(vdi);
          attrDef = vdi.findAttrDefIncludingPDef(this.getSCName());
          ret = attrDef.getUIHelper().getLabel(lctx);
        }
      } else if (parentType == 221 ||
                 parentType == 21) {
        EntityDefImpl edi =
          (EntityDefImpl)EntityDefImpl.findDefObject(Helper.noPersDef(this.getSCParentFullName()));
        ret =
            Helper.getPDefAttributeUIHintForEntityAttribute(edi.getDefFullName(),
                                                            this.getSCName(),
                                                            "LABEL");
        if (ret == null) {
          // The return value is discarded. The call comes before the lookup that includes
          // personalized attributes.
          edi.getPersDef();
          attrDef = edi.findAttrDefIncludingPDef(this.getSCName());
          ret = attrDef.getUIHelper().getLabel(lctx);
        }
      }
    } catch (NoDefException e) {
    }
    return ret;
  }

  public void setExtDisplayLabel(String value) {
    setAttributeInternal(EXTDISPLAYLABEL, value);
  }

  public String getExtConstrainingFieldDisplayLabel() {
    String ret = null;
    String constrainingField =
      DataTypeLogic.getInstance().getConstrainingField(Helper.getLocaleContext(),
                                                       getAttributeDef());
    // A null or empty constraining field gives null. The field is always looked up on the view
    // definition derived from the parent name.
    if (constrainingField != null && constrainingField.length() > 0) {
      try {
        ViewDefImpl vdi =
          (ViewDefImpl)ViewDefImpl.findDefObject(Helper.noPersDef(this.getSCParentFullName()));
        AttributeDef attrDef =
          vdi.findAttrDefIncludingPDef(constrainingField);
        ret = attrDef.getUIHelper().getLabel(Helper.getLocaleContext());
      } catch (NoDefException e) {
      }
    }
    return ret;
  }

  public void setExtConstrainingFieldDisplayLabel(String value) {
    setAttributeInternal(EXTCONSTRAININGFIELDDISPLAYLABEL, value);
  }

  public String getExtConstrainingFieldFriendlyName() {
    String ret = null;
    String constrainingField = getPropertyValue("CascadingParentChoiceList");
    // The friendly name comes straight from the CascadingParentChoiceList property. Null or empty
    // gives null.
    if (constrainingField != null && constrainingField.length() > 0) {
      return Helper.attrNameFromApiName(constrainingField);
    }
    return ret;
  }

  public void setExtConstrainingFieldFriendlyName(String value) {
    setAttributeInternal(EXTCONSTRAININGFIELDFRIENDLYNAME, value);
  }

  public String getExtHelpTopicId() {
    LocaleContext ctx = Helper.getLocaleContext();
    String logicalType = getExtLogicalType();
    // Only the related-object logical type gets its own help topic; all others share the default.
    // The logical type must not be null here.
    String sRelatedObject =
      getViewDef().getHintValue(ctx, "RELATED_OBJECT");
    if (logicalType.equals(sRelatedObject))
      return "ADFM_BUSINESS_EDITOR_ATTRIBUTE_RELATED_OBJECT";
    else
      return "ADFM_BUSINESS_EDITOR_ATTRIBUTE_LOGICAL_TYPE_DEFAULT";
  }

  public void setExtHelpTopicId(String value) {
    // the help topic id is derived from the logical type and never stored
  }

  public Boolean getExtIsIndexed() {
    Boolean ret = false;
    try {
      String indexedProperty =
        getPropertyValue("Indexed");
      // Only the exact value "Y" counts as indexed. Absent or other values give false.
      if (ATTR_INDEXED_YES_VALUE.equals(indexedProperty))
        ret = true;
    } catch (NoDefException e) {
    }
    return ret;
  }

  public void setExtIsIndexed(Boolean value) {
    setAttributeInternal(EXTISINDEXED, value);
  }

  public Boolean getExtIsRequired() {
    Boolean isRequiredInDefArr = false;
    String attrName = this.getSCName();
    String parentDefFullName = this.getSCParentFullName();
    try {
      int parentType = this.getSCParentDefType();

      if (parentType == 211 ||
          parentType == 11) {
        isRequiredInDefArr =
            getRequiredFromViewDefAttr(parentDefFullName, attrName);
      } else if (parentType == 221 ||
                 parentType == 21) {
        isRequiredInDefArr =
            getRequiredFromEntityDefAttr(parentDefFullName, attrName);
      }
    } catch (NoDefException e) {
    }

    // The value from the definitions is only an input. The standard dynamic-choice-list rule gets
    // the final say. If the parent definition is missing, false is passed in.
    return DynamicChoiceListUtil.getStandardDCLRequired(parentDefFullName,
                                                        attrName,
                                                        getExtLogicalType(),
                                                        isRequiredInDefArr)
                                ;
  }

  public void setExtIsRequired(Boolean value) {
    setAttributeInternal(EXTISREQUIRED, value);
  }

  public Boolean getExtIsUpdateable() {
    Boolean isUpdateableInDefArr = false;
    String attrName = this.getSCName();
    String parentDefFullName = this.getSCParentFullName();
    try {
      // The parent is always looked up as a view definition, after the personalization suffix is
      // removed with noPersDef.
      ViewDefImpl vdi =
        (ViewDefImpl)ViewDefImpl.findDefObject(Helper.noPersDef(parentDefFullName));
      if (vdi != null) {
        // This is called for its effect before the attribute lookup; its return value is not used.
        Helper.findPDefViewObject(vdi);
        AttributeDef attrDef = null;
        attrDef = vdi.findAttrDefIncludingPDef(attrName);
        if (attrDef != null) {
          // For custom attributes, only an updateable flag of 2 counts as updateable here. Other
          // attributes are decided by FieldUtil from the logical type.
          if (Helper.isCustomAttribute(attrDef)) {
            byte updateableFlag = attrDef.getUpdateableFlag();
            if (updateableFlag == 2)
              isUpdateableInDefArr = true;
          } else {
            isUpdateableInDefArr =
                FieldUtil.IsUpdateable(parentDefFullName, attrName,
                                       getExtLogicalType());
          }
        }
      }
    } catch (NoDefException e) {
    }
    // As with required, the standard dynamic-choice-list rule decides the final value. False is
    // passed in when the definition or attribute is not found.
    return DynamicChoiceListUtil.getStandardDCLUpdateable(parentDefFullName,
                                                        attrName,
                                                        getExtLogicalType(),
                                                        isUpdateableInDefArr)
                                ;
  }

  /**
   * True only when the attribute has an entity reference that is both a reference and read-only.
   */
  boolean isReadOnlyReference(ViewAttributeDefImpl attr) {
    EntityReference ref = attr.getEntityReference();
    return ((ref != null) && (ref.isReference() && ref.isReadOnly()));
  }

  boolean isAttributeUpdateable(ViewAttributeDefImpl attr) {
    if (attr == null)
      return false;
    // Derived attributes have no updatable property. Figure out updability
    // indirectly through ability of updating the attributes that
    // the derived attribute uses.
    if (attr.getLOVName() != null &&
        isReadOnlyReference(attr) && hasDerivedAttributes(attr)) {
      return areDerivedAttributesUpdateable(attr);
    }
    // If source entity cannot be locked and the attr comes from an entity object, it is readonly
    EntityReference eref = attr.getEntityReference();
    // An entity-backed attribute whose entity does not take part in locking, or is read-only, is
    // never updateable, whatever its own flag says.
    if (eref != null && (!eref.isLockParticipant() || eref.isReadOnly())) {
      return false;
    }

    // An updateable flag of 0 makes the attribute read-only. Any other value counts as updateable
    // here.
    if (attr.getUpdateableFlag() == 0)
      return false;

    return true;
  }

  /**
   * Checks whether referenced entity attribute has derived attributes. If it does, then
   * they must be taken into consideration when determining the updatability of the reference.
   */
  boolean hasDerivedAttributes(ViewAttributeDefImpl attr) {
    String lovName = attr.getLOVName();

    if (lovName != null) {
      ViewDefImpl viewDef = getViewDef();
      ListBindingDef ld = viewDef.findListBindingDef(lovName);

      // This checks only that the list binding declares derived attribute names. An empty array
      // still counts as having derived attributes.
      return (ld.getDerivedAttrNames() != null);
    }
    return false;
  }

  /**
   * Checks whether derived attributes of 'attr' are updatable.
   * @param attr The attribute whose derived attributes are being evaluated.
   */
  private boolean areDerivedAttributesUpdateable(ViewAttributeDefImpl attr) {
    String name = attr.getName();
    ViewDefImpl viewDef = getViewDef();
    ArrayList<String> derivedAttributes = getDerivedAttributes(attr);
    // Iterator does not allow to add elements
    int i = 0, j = derivedAttributes.size();
    while (i < j) {
      String derivedAttribute = derivedAttributes.get(i++);
      int index = viewDef.getAttributeIndexOf(derivedAttribute);
      ViewAttributeDefImpl vdAttr =
        (ViewAttributeDefImpl)viewDef.getAttributeDef(index);

      // Check if derived attributes have derived attributes.
      if (hasDerivedAttributes(vdAttr) && isReadOnlyReference(vdAttr)) {
        List<String> dAtts = getDerivedAttributes(vdAttr);
        for (int k = 0; k < dAtts.size(); k++) {
          String dAttr = dAtts.get(k);
          if (!name.equals(dAttr) && !derivedAttributes.contains(dAttr)) {
            derivedAttributes.add(dAttr);
            j++;
          }
        }
      } else if (!isAttributeUpdateable(vdAttr)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the list of attributes that are derived from this reference attribute
   * through LOV.
   */
  ArrayList<String> getDerivedAttributes(ViewAttributeDefImpl attr) {
    // This assumes the attribute has an LOV whose list binding can be found on this view
    // definition.
    String lovName = attr.getLOVName();
    ListBindingDef ld = getViewDef().findListBindingDef(lovName);
    String[] derivedAttributes = ld.getDerivedAttrNames();
    // This returns a fresh, growable list because areDerivedAttributesUpdateable appends to it,
    // and the list from Arrays.asList has a fixed size.
    return new ArrayList<String>(Arrays.asList(derivedAttributes));
  }

  public void setExtIsUpdateable(Boolean value) {
    setAttributeInternal(EXTISUPDATEABLE, value);
  }

  public Boolean getExtIsRemovable() {
    return (Boolean)getAttributeInternal(EXTISREMOVABLE);
  }

  public void setExtIsRemovable(Boolean value) {
    setAttributeInternal(EXTISREMOVABLE, value);
  }

  public String getExtPicklistLookupType() {
    return DataTypeLogic.getInstance().getFixedChoiceLookupType(Helper.getLocaleContext(),
                                                                getAttributeDef());
  }

  public void setExtPicklistLookupType(String value) {
    setAttributeInternal(EXTPICKLISTLOOKUPTYPE, value);
  }

  /**
   * Unlike the computed Ext getters, this returns only what was stored in the attribute.
   */
  public Boolean getExtIsDeprecated() {
    return (Boolean)getAttributeInternal(EXTISDEPRECATED);
  }

  public void setExtIsDeprecated(Boolean value) {
    setAttributeInternal(EXTISDEPRECATED, value);
  }

  public Boolean getExtCanChangeDeprecationState() {
    return (Boolean)getAttributeInternal(EXTCANCHANGEDEPRECATIONSTATE);
  }

  public void setExtCanChangeDeprecationState(Boolean value) {
    setAttributeInternal(EXTCANCHANGEDEPRECATIONSTATE, value);
  }

  public RowSet getLookupTypes() {
    return (RowSet)getAttributeInternal(LOOKUPTYPES);
  }

  /**
   * Read from the attribute definition through DataTypeLogic, not from a stored value.
   */
  public Boolean getExtIsMultiselectPicklist() {
    return DataTypeLogic.getInstance().getIsMultiSelectPicklist(Helper.getLocaleContext(),
                                                                getAttributeDef()).booleanValue();
  }

  public void setExtIsMultiselectPicklist(Boolean value) {
    setAttributeInternal(EXTISMULTISELECTPICKLIST, value);
  }

  public enum AttributesEnum {
    ExtLogicalType {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtLogicalType();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtLogicalType((String)value);
      }
    }
    , ExtIsInternalUse {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtIsInternalUse();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtIsInternalUse((Boolean)value);
      }
    }
    , ExtDescription {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtDescription();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtDescription((String)value);
      }
    }
    , ExtFriendlyAttrName {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtFriendlyAttrName();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtFriendlyAttrName((String)value);
      }
    }
    , ExtIsMultiselectPicklist {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtIsMultiselectPicklist();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtIsMultiselectPicklist((Boolean)value);
      }
    }
    , ExtLogicalTypeInfo {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtLogicalTypeInfo();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtLogicalTypeInfo((String)value);
      }
    }
    , ExtLogicalTypeDescription {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtLogicalTypeDescription();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtLogicalTypeDescription((String)value);
      }
    }
    , ExtDisplayLabel {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtDisplayLabel();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtDisplayLabel((String)value);
      }
    }
    , ExtConstrainingFieldDisplayLabel {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtConstrainingFieldDisplayLabel();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtConstrainingFieldDisplayLabel((String)value);
      }
    }
    , ExtConstrainingFieldFriendlyName {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtConstrainingFieldFriendlyName();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtConstrainingFieldFriendlyName((String)value);
      }
    }
    , ExtHelpTopicId {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtHelpTopicId();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtHelpTopicId((String)value);
      }
    }
    , ExtIsIndexed {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtIsIndexed();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtIsIndexed((Boolean)value);
      }
    }
    , ExtIsRequired {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtIsRequired();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtIsRequired((Boolean)value);
      }
    }
    , ExtIsUpdateable {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtIsUpdateable();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtIsUpdateable((Boolean)value);
      }
    }
    , ExtIsRemovable {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtIsRemovable();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtIsRemovable((Boolean)value);
      }
    }
    , ExtPicklistLookupType {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtPicklistLookupType();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtPicklistLookupType((String)value);
      }
    }
    , ExtIsDeprecated {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtIsDeprecated();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtIsDeprecated((Boolean)value);
      }
    }
    , ExtCanChangeDeprecationState {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getExtCanChangeDeprecationState();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        obj.setExtCanChangeDeprecationState((Boolean)value);
      }
    }
    , LookupTypes {
      public Object get(AttributeDefinitionRowImpl obj) {
        return obj.getLookupTypes();
      }

      public void put(AttributeDefinitionRowImpl obj, Object value) {
        // LookupTypes has no typed setter, so the value is stored directly at this constant's
        // index.
        obj.setAttributeInternal(index(), value);
      }
    };

    public abstract Object get(AttributeDefinitionRowImpl obj);

    public abstract void put(AttributeDefinitionRowImpl obj, Object value);

    public int index() {
      // An enum constant's attribute index is its position after the base syscat attributes. If
      // firstIndex is 30, ExtLogicalType is 30 and LookupTypes, the 19th constant, is 48.
      // Reordering or inserting constants shifts every later index, so the order must match the
      // attribute order of the view definition.
      return firstIndex() + ordinal();
    }

    public static int firstIndex() {
      return firstIndex;
    }

    public static int count() {
      // This is one past the last extension index; with firstIndex 30 and 19 constants it is 49.
      // The accessor overrides use it as the exclusive upper bound.
      return (firstIndex() + staticValues().length);
    }

    /**
     * values() returns a new array on each call, so the first result is cached and reused by every
     * index lookup.
     */
    public static AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }

    static AttributesEnum[] vals = null;
    /**
     * This is the attribute count of the base syscat attribute definition, so the extension
     * attributes below are numbered directly after the inherited ones.
     */
    private static int firstIndex = 
      ViewDefImpl.getMaxAttrConst("oracle.jbo.syscat.SysCatAttributeDef");
  }


  public static final int EXTLOGICALTYPE = AttributesEnum.ExtLogicalType.index();
  public static final int EXTISINTERNALUSE = AttributesEnum.ExtIsInternalUse.index();
  public static final int EXTDESCRIPTION = AttributesEnum.ExtDescription.index();
  public static final int EXTFRIENDLYATTRNAME = AttributesEnum.ExtFriendlyAttrName.index();
  public static final int EXTISMULTISELECTPICKLIST = AttributesEnum.ExtIsMultiselectPicklist.index();
  public static final int EXTLOGICALTYPEINFO = AttributesEnum.ExtLogicalTypeInfo.index();
  public static final int EXTLOGICALTYPEDESCRIPTION = AttributesEnum.ExtLogicalTypeDescription.index();
  public static final int EXTDISPLAYLABEL = AttributesEnum.ExtDisplayLabel.index();
  public static final int EXTCONSTRAININGFIELDDISPLAYLABEL = AttributesEnum.ExtConstrainingFieldDisplayLabel.index();
  public static final int EXTCONSTRAININGFIELDFRIENDLYNAME = AttributesEnum.ExtConstrainingFieldFriendlyName.index();
  public static final int EXTHELPTOPICID = AttributesEnum.ExtHelpTopicId.index();
  public static final int EXTISINDEXED = AttributesEnum.ExtIsIndexed.index();
  public static final int EXTISREQUIRED = AttributesEnum.ExtIsRequired.index();
  public static final int EXTISUPDATEABLE = AttributesEnum.ExtIsUpdateable.index();
  public static final int EXTISREMOVABLE = AttributesEnum.ExtIsRemovable.index();
  public static final int EXTPICKLISTLOOKUPTYPE = AttributesEnum.ExtPicklistLookupType.index();
  public static final int EXTISDEPRECATED = AttributesEnum.ExtIsDeprecated.index();
  public static final int EXTCANCHANGEDEPRECATIONSTATE = AttributesEnum.ExtCanChangeDeprecationState.index();
  public static final int LOOKUPTYPES = AttributesEnum.LookupTypes.index();

  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Indexes from firstIndex up to count() are extension attributes and are computed by the
    // matching enum getter. All other indexes are left to the framework.
    if ((index >= AttributesEnum.firstIndex()) &&
        (index < AttributesEnum.count())) {
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception {
    // Writes to extension indexes go through the enum put methods; all other indexes are handled
    // by the superclass.
    if ((index >= AttributesEnum.firstIndex()) &&
        (index < AttributesEnum.count())) {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this,
                                                                             value);
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  private Boolean getRequiredFromPDefAttribute(PDefRow pdef, String attrName) {
    if (pdef == null) {
      return null;
    }

    PDefAttribute pda = pdef.lookupPersonalizedAttribute(attrName);

    // This returns null when there is no personalization, no personalized attribute, or a negative
    // mandatory value. Null tells the caller to fall through to the next source, while a non-null
    // value overrides everything below it.
    return ((pda != null) &&
            (pda.getMandatoryValue() >= 0)) ? Boolean.valueOf(pda.isMandatory()) : null;
  }


  /**
   * Requiredness for a view attribute is resolved in a fixed order. The view personalization comes
   * first, then the personalization of the underlying entity attribute, then the view attribute's
   * own mandatory flag. The first source that gives a value wins.
   */
  private boolean getRequiredFromViewDefAttr(String parentViewDefFullName,
                                             String attrName) {
    ViewDefImpl vdi =
      (ViewDefImpl)ViewDefImpl.findDefObject(Helper.noPersDef(parentViewDefFullName));

    // 1st check the personalization of the view object

    Boolean required =
      getRequiredFromPDefAttribute((PDefRow)vdi.getPersDef(), attrName);
    if (required != null) {
      return required;
    }

    // 2nd see if the attr comes from an EO. if so, check the EO's personalization
    ViewAttributeDefImpl vadi =
      (ViewAttributeDefImpl)vdi.findAttrDefIncludingPDef(attrName);
    AttributeDefImpl underlyingEOAttr = vadi.getEntityAttributeDef();

    if (underlyingEOAttr != null) {
      EntityDefImpl edi = (EntityDefImpl)underlyingEOAttr.getEntityDef();

      required =
          getRequiredFromPDefAttribute((PDefRow)edi.getPersDef(), underlyingEOAttr.getName());
      if (required != null) {
        return required;
      }
    }
    
   // 3rd fall back to the attribute's own mandatory flag
    return vadi.isMandatory();
  }

  /**
   * For an entity attribute, the entity personalization wins over the attribute's own mandatory
   * flag.
   */
  private boolean getRequiredFromEntityDefAttr(String parentEntityDefFullName,
                                               String attrName) {
    EntityDefImpl edi =
      (EntityDefImpl)EntityDefImpl.findDefObject(Helper.noPersDef(parentEntityDefFullName));

    // 1st check the personalization of the entity object

    Boolean required =
      getRequiredFromPDefAttribute((PDefRow)edi.getPersDef(), attrName);
    if (required != null) {
      return required;
    }

    AttributeDefImpl eadi =
      (AttributeDefImpl)edi.findAttrDefIncludingPDef(attrName);
    return eadi.isMandatory() ;
    }

  /**
   * These expression lookups use SCEntityDefName, not the parent name, so they work only for
   * attributes backed by an entity.
   */
  private String getRequiredExpression() {
    EntityDefImpl edi =
      (EntityDefImpl)EntityDefImpl.findDefObject(Helper.noPersDef(this.getSCEntityDefName()));
    AttributeDefImpl eadi =
      (AttributeDefImpl)edi.findAttrDefIncludingPDef(this.getSCName());

    return (String)eadi.getProperty("mandatory");
  }

  private String getUpdateableExpression() {
    EntityDefImpl edi =
      (EntityDefImpl)EntityDefImpl.findDefObject(Helper.noPersDef(this.getSCEntityDefName()));
    AttributeDefImpl eadi =
      (AttributeDefImpl)edi.findAttrDefIncludingPDef(this.getSCName());

    return (String)eadi.getProperty("updateable");
  }

  private String getTransientExpression() {
    EntityDefImpl edi =
      (EntityDefImpl)EntityDefImpl.findDefObject(Helper.noPersDef(this.getSCEntityDefName()));
    AttributeDefImpl eadi =
      (AttributeDefImpl)edi.findAttrDefIncludingPDef(this.getSCName());

    return eadi.getTransientExpression();
  }


  /**
   * Attributes of entity parents (21, 221), or with no parent type, are never reported as
   * deprecated.
   */
  private boolean isDeprecated() {
    Integer parentDefType = this.getSCParentDefType();
    if (parentDefType == null
        || parentDefType.intValue() == 21
        || parentDefType.intValue() == 221) {
      return false;
    }
    return Helper.isObjectOrAttributeDeprecated(this.getSCParentFullName(),
                                                this.getSCName());
  }

  /**
   * A deprecated attribute row is read-only in all its attributes, whatever the framework would
   * allow.
   */
  public boolean isAttributeUpdateable(int index) {
    return !this.getExtIsDeprecated() && super.isAttributeUpdateable(index);
  }

  private boolean canChangeDeprecationState() {
    return Helper.validateSandboxEnforcement() &&
    !Helper.isObjectDeprecated(this.getSCParentFullName());
  }

  /**
   * Only attributes of type 211 parents can be removed. Permission is checked against the current
   * row of the view object extension, and there is no current row, the answer is no.
   */
  private boolean checkRemovePermission() {
    if (this.getSCParentDefType().intValue() == 211) {
      BusinessEditorImpl be =
        (BusinessEditorImpl)this.getApplicationModule();
      ViewObjectExtensionRowImpl pdefVO =
        (ViewObjectExtensionRowImpl)be.getViewObjectExtension().getCurrentRow();
      return (pdefVO != null) &&
             pdefVO.checkAttrRemovePermission(this.getSCName());

    }
    return false;
  }


  /**
   * Entries are written into the caller's map. With a "mode" entry, the expression comes from the
   * entity attribute property for that mode. Without one, the view's primary entity
   * personalization code source is used. model and attrName are always written.
   */
  public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
    String viewDefFullName = this.getSCParentFullName();
    
    if(debugSessionStore.containsKey("mode")){
      String mode = debugSessionStore.get("mode");
      if(mode.equals("mandatory")){
        debugSessionStore.put("expression", getRequiredExpression());
      } else if(mode.equals("updateable")){
        debugSessionStore.put("expression", getUpdateableExpression());
      }
        
      // The identifier is keyed by attribute name plus mode. For SCName "Status" and mode
      // "mandatory" this is "Status.mandatory". A mode other than mandatory or updateable still
      // gets an identifier but no expression.
      debugSessionStore.put("expressionId", ExprDefUtils.getExprIdentifier(this.getSCEntityDefName(), this.getSCName()+"."+mode, null, OwnerType.Property));   
      debugSessionStore.put("ownerType", OwnerType.Property.toString());
    } else {
      EntityDefImpl entityDef = Helper.getPrimaryEntityDefForViewDef(viewDefFullName);
      String entityDefFullName = entityDef.getFullName();
      
      PDefEntityObject pDefEntity = PDefEntityObject.findDefObject(entityDefFullName);
      CodeSourceImpl entityPersonalizedCodeSource = (CodeSourceImpl)pDefEntity.lookupCodeSource("PersonalizationCodeSource");
      // populate the store with the eo personalized code source info
      if (entityPersonalizedCodeSource != null) {
        debugSessionStore.put("expression", entityPersonalizedCodeSource.getScriptText());
        debugSessionStore.put("ownerType", oracle.jbo.common.OwnerType.DefaultValue.toString());
        debugSessionStore.put("expressionId", entityPersonalizedCodeSource.getClassName());
      }
    }
    debugSessionStore.put("model", this.getSCEntityDefName());
    debugSessionStore.put("attrName", this.getSCName()); 
  }

}
