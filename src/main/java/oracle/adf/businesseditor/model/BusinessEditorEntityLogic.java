package oracle.adf.businesseditor.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.ColumnUnavailableException;
import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.alloc.ExistingTablePersistenceStrategy;
import oracle.adf.businesseditor.alloc.MissingTableAllocationException;
import oracle.adf.businesseditor.alloc.TableInfo;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.JboRowMap;
import oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionRowImpl;
import oracle.adf.businesseditor.syscatext.views.SingleRowSysCatVO;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.model.businesseditor.settings.StandardFieldInfo;
import oracle.adf.model.businesseditor.settings.StandardFieldPropertyInfo;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.NameClashException;
import oracle.jbo.NameValuePairs;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ValidationException;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObject;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.TriggerType;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.syscat.SysCatAttributeDefImpl;
import oracle.jbo.syscat.SysCatValidatorRowImpl;

/**
 * A delegate class for implementation of business logic related to Entity Object Definitions
 * used by business editor model.
 */
final class BusinessEditorEntityLogic extends BusinessEditorRowDefLogic
{
  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  private static final String UNDERSCORE = "_";
  private static final String EMPTY_STRING = "";

  /**
   * This is the precision given to every foreign key attribute.
   */
  private static final Object FOREIGN_KEY_NUMBER_LENGTH = 18;

  // Java type names.
  private static final String JAVA_SQL_DATE = "java.sql.Date";
  private static final String JAVA_SQL_TIMESTAMP = "java.sql.Timestamp";
  private List<String> tempAllocatedColumnsList;

  /**
   * Clearing the list starts a new record of columns allocated from the pool.
   */
  void resetTempAllocatedColumnsList()
  {
     tempAllocatedColumnsList = null;
  }

  List<String> getTemporaryAllocatedColumnsList()
  {
    // The list is created lazily and collects every pooled column handed out since the last reset.
    if (tempAllocatedColumnsList == null)
      tempAllocatedColumnsList = new ArrayList<String>();
    return tempAllocatedColumnsList;
  }

  BusinessEditorEntityLogic(BusinessEditorImpl b)
  {
    super(b);
  }
  
  @Override
  protected Row getRowDefRowBeingEdited()
  {
    return getEntityListDefRowBeingEdited();
  }

  String getEntityListDefBeingEdited()
  {
    Row edef = getEntityListDefRowBeingEdited();
    // Returns null when no entity list definition row is being edited.
    return edef != null? (String)edef.getAttribute("SCFullName"): null;
  }

  /**
   * Adds a hide display hint property to an entity attribute row.
   * @param entityAttr the row corresponding to the entity attribute
   */
  private void addDisplayHintToHideEntityAttribute(Row entityAttr)
  {
    addAttributeProperty(entityAttr, "DISPLAYHINT", "Hide");
  }

  /**
   * Adds an EO attribute expression property
   * @param attributeRow The parent attribute row
   * @param name The name of the expression property to add
   * @param value The default value of the expression property
   */
  public void addEntityAttributeExpressionProperty(Row attributeRow, String name, String value)
  {
    addEntityAttributeExpressionProperty(attributeRow, name, value, null);
  }

  /**
   * Adds an EO attribute expression property and takes care of 
   * resolving the VO attribute name to an equivalent EO attribute name.
   * For this it takes in as input the fully qualified VO object definition name.
   * @param attributeRow The parent attribute row
   * @param name The name of the expression property to add
   * @param value The default value of the expression property
   * @param viewDefFullName The fully qualified View Object Definition name
   */
  public void addEntityAttributeExpressionProperty(Row attributeRow, String name, String value, String viewDefFullName)
  {
    RowSet props = (RowSet)attributeRow.getAttribute("SCProperties");
    findOrCreateExpressionPropertyWithValue(props, name, value);
    // With a view definition name, the attribute is also wired for view name resolution through
    // the ExprValueSupplier property.
    if (viewDefFullName != null)
      wireUpEntityAttributeToDoVONameResolution(attributeRow, viewDefFullName);
  }

  /**
   * Adds standard persistent attributes to an EO definition row.
   * @param eoShortName the short name of that EO
   * @param recordName the value of the RecordName property
   * @param newTableInfo the DB context for the owning EO def
   */
  public void addStandardEntityAttributes(String eoShortName, String recordName, TableInfo newTableInfo)
  {
    try
    {
      String newTableName = newTableInfo.getTableName();
      Row presRow; // new rows created/set freshly every time in sequence below

      // ID
      presRow = addNumberEOAttribute("Id", 32, "ID", newTableName, eoShortName);
      presRow.setAttribute("SCPrimaryKey", Boolean.TRUE);
      presRow.setAttribute("SCMandatory", Boolean.valueOf(true));
      // The key is generated through this transient expression, so callers never supply an Id.
      presRow.setAttribute("SCTransientExpression", "oracle.jbo.server.uniqueid.UniqueIdHelper.nextId");
      // it's generated so no ui
      presRow.setAttribute("SCUpdateableFlag", Byte.valueOf((byte)0));
      addStandardFieldLabel(presRow, "ID_LABEL");

      // RowType
      // only if no allocation strategy or if strategy dictates
      if (newTableInfo.getObjectStrategy() == null || newTableInfo.getObjectStrategy().managesTableCreation())
      {
        presRow = addStringEOAttribute("RowType", 80, newTableInfo.getContextColumnName(), newTableName, eoShortName);
        presRow.setAttribute("SCDefaultValue", eoShortName);
        presRow.setAttribute("SCMandatory", Boolean.valueOf(true));
        // Flag 0 is the value mapped from Updateable False below, so the row type always keeps its
        // default.
        presRow.setAttribute("SCUpdateableFlag", Byte.valueOf((byte)0));
        addAttributeProperty(presRow, "ATTR_INTERNAL_USE", "Y");
        // hide it from ui
        addDisplayHintToHideEntityAttribute(presRow);
      }

      // RecordName
      presRow = addStringEOAttribute("RecordName", 80, "RECORD_NAME", newTableName, eoShortName);
      addAttributeProperty(presRow, "DISPLAYWIDTH", "32");
      presRow.setAttribute("SCMandatory", Boolean.valueOf(true));
      addTranslatableEntityAttributeProperty(presRow, "LABEL", recordName);

      // CreatedBy
      presRow = addStringEOAttribute("CreatedBy", 32, "CREATED_BY", newTableName, eoShortName);
      presRow.setAttribute("SCMandatory", Boolean.valueOf(true));
      presRow.setAttribute("SCHistoryKind", Byte.valueOf((byte)3)); // created by
      addStandardFieldLabel(presRow, "CREATED_BY_LABEL");

      // CreationDate
      presRow = addDateEOAttributeGuaranteeingTimeStorage("CreationDate", "CREATION_DATE", newTableName, eoShortName);
      presRow.setAttribute("SCMandatory", Boolean.valueOf(true));
      presRow.setAttribute("SCHistoryKind", Byte.valueOf((byte)1)); // created on
      addStandardFieldLabel(presRow, "CREATION_DATE_LABEL");

      // LastUpdatedBy
      presRow = addStringEOAttribute("LastUpdatedBy", 32, "LAST_UPDATED_BY", newTableName, eoShortName);
      presRow.setAttribute("SCMandatory", Boolean.valueOf(true));
      presRow.setAttribute("SCHistoryKind", Byte.valueOf((byte)4)); // updated by
      addStandardFieldLabel(presRow, "LAST_UPDATED_BY_LABEL");
      
      // LastUpdateDate
      presRow = addDateEOAttributeGuaranteeingTimeStorage("LastUpdateDate", "LAST_UPDATE_DATE", newTableName, eoShortName);
      presRow.setAttribute("SCMandatory", Boolean.valueOf(true));
      presRow.setAttribute("SCHistoryKind", Byte.valueOf((byte)2)); // updated on
      addStandardFieldLabel(presRow, "LAST_UPDATE_DATE_LABEL");

      // ObjectVersionNumber
      presRow = addNumberEOAttribute("ObjectVersionNumber", 18, "OBJECT_VERSION_NUMBER", newTableName, eoShortName);
      presRow.setAttribute("SCHistoryKind", Byte.valueOf((byte)5)); //Object version number
      addAttributeProperty(presRow, "ATTR_INTERNAL_USE", "Y");
      // hide it from ui
      addDisplayHintToHideEntityAttribute(presRow);
     }
    catch (ColumnUnavailableException cue)
    {
      String msg = 
        StringManager.getLocalizedString(BUNDLE, 
                          BUNDLE_KEY_PREFIX+".ERR_INTERNAL", 
                          "Unexpected internal error", 
                          Helper.getLocaleForOutofBoxMessageStrings());
      JboException jex = new JboException(msg);
      jex.setExceptions(new Throwable[] {cue});
      throw jex;
    }
    catch (MissingTableAllocationException mtae)
    {
      String msg = 
        StringManager.getLocalizedString(BUNDLE, 
                          BUNDLE_KEY_PREFIX+".ERR_INTERNAL", 
                          "Unexpected internal error", 
                          Helper.getLocaleForOutofBoxMessageStrings());
      JboException jex = new JboException(msg);
      jex.setExceptions(new Throwable[] {mtae});
      throw jex;
    }
    // additional standard fields
    List<StandardFieldInfo> extraFields =
      BusinessEditorSettings.getInstance().getAdditionalStandardFields();
    for (StandardFieldInfo extraField: extraFields)
    {
      addAdditionalStandardEOAttribute(extraField);
    }
  }

  /**
   * Standard labels pass a key from the base bundle, such as "ID_LABEL", so no new resource is
   * written.
   */
  private void addStandardFieldLabel(Row attributeRow, String standardKey)
  {
    addTranslatableEntityAttributePropertyInternal(attributeRow, "LABEL", standardKey, true);
  }

  /**
   * Adds a translatable attribute property to an EO attribute row.
   * @param attributeRow the row corresponding to the attribute of the EO def
   * @param propertyName the name of the property
   * @param value the value of the property
   */
  public void addTranslatableEntityAttributeProperty(Row attributeRow, String propertyName, String value)
  {
    addTranslatableEntityAttributePropertyInternal(attributeRow, propertyName, value, false);
  }

  private void addTranslatableEntityAttributePropertyInternal(Row attributeRow, 
                                                              String propertyName,
                                                              String value, 
                                                              boolean existingBaseBundleKey)
  {
    // When existingBaseBundleKey is true, the value already is a bundle key or reference and is
    // stored unchanged. Otherwise the text is written to the global bundle under a generated key,
    // and a reference to that key is stored.
    String resId = null;
    if (existingBaseBundleKey)
    {
      resId = value;
    }
    else
    {
      resId = generateResourceKeyForTranslatableEntityAttributeProperty(attributeRow, propertyName);
      setResource(getGlobalResourceBundleId(), resId, value);
    }
    RowSet props = (RowSet)attributeRow.getAttribute("SCProperties");
    // The property holds a resource id, not text. For example, "LABEL" is stored as "LABEL_ResId".
    String propertyNameToCreate = propertyName + "_ResId";
    findOrCreatePropertyWithValue(props, 
                                  propertyNameToCreate, 
                                  existingBaseBundleKey? resId: Helper.buildGlobalResourceBundleReference(resId));
  }

  /**
   * Adds a new string entity attribute for the FK column created for a custom lookup 
   * using the next available column name.
   *
   * This method computes the next available column name and calls addStringEOAttribute with 
   * that column name.
   *
   * @param attrName the name of the EO attribute
   * @param length the max length of the corresponding DB column
   * @param newTableName the name of the table to which EO attribute is mapped to.
   * @param newContextColumnValue the context column value.
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity
   */
  public Row addStringEOAttributeForForeignKey(String attrName, 
                                               int length,
                                               String newTableName,
                                               String newContextColumnValue) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return addStringEOAttribute(attrName, length, null, newTableName, newContextColumnValue, true);
  }


  /**
   * Adds a new string entity attribute for a given DB column.
   *
   * This method will compute the next available column name.
   *
   * @param attrName the name of the EO attribute
   * @param length the max length of the corresponding DB column
   * @param columnName the name of the DB column, if null will take next available column
   * @param newTableName the name of the table to which EO attribute is mapped to.
   * @param newContextColumnValue the context column value.
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity
   */
  public Row addStringEOAttribute(String attrName, 
                                  int length, 
                                  String columnName,
                                  String newTableName,
                                  String newContextColumnValue) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return addStringEOAttribute(attrName, length, columnName, newTableName, newContextColumnValue, false);
  }

  /**
   * Adds a new string entity attribute for a given DB column.
   *
   * This method will compute the next available column name.
   *
   * @param attrName the name of the EO attribute
   * @param length the max length of the corresponding DB column
   * @param columnName the name of the DB column, if null will take next available column
   * @param newTableName the name of the table to which EO attribute is mapped to.
   * @param newContextColumnValue the context column value.
   * @param fallbackToNonIndexed fail silently and allocate an non-indexed column rather 
   * than failing.
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity
   */
  public Row addStringEOAttribute(String attrName, 
                                  int length, 
                                  String columnName,
                                  String newTableName,
                                  String newContextColumnValue,
                                  boolean fallbackToNonIndexed) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    Row newEOAttr = addNewEOAttribute(attrName);
    if (columnName == null)
    {      
      Map extraInfo = getExtraInfoMap(newTableName, newContextColumnValue);
      String entDefName = (String)newEOAttr.getAttribute("SCParentFullName");
      if (fallbackToNonIndexed) extraInfo.put("AllocMgrFallback", Boolean.TRUE);
      // The fallback flag is also passed as the indexed request. With it, an indexed column is
      // tried first, and a non-indexed one is taken if none is free. Without it, a non-indexed
      // column is requested directly.
      columnName = nextAvailableStringColumnName(attrName, entDefName, fallbackToNonIndexed, extraInfo);
    }
    configureCommonEOAttributeMetadata(newEOAttr, attrName, columnName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Text"));
    newEOAttr.setAttribute("SCPrecision", Integer.valueOf(length));
    return newEOAttr;
  }


  /**
   * Adds a new foreign key entity attribute for a given DB column.
   *
   * This method will compute the next available column name.
   *
   * @param attrName the name of the EO attribute
   * @param columnName the name of the DB column, if null will take next available column
   * @param newTableName the name of the table to which EO attribute is mapped to.
   * @param newContextColumnValue the context column value.
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity
   */
  public Row addForeignKeyEOAttribute(String attrName, 
                                      String columnName,
                                      String newTableName,
                                      String newContextColumnValue) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    Row newEOAttr = addNewEOAttribute(attrName);
    if (columnName == null)
    {      
      Map extraInfo = getExtraInfoMap(newTableName, newContextColumnValue);
      String entDef = (String)newEOAttr.getAttribute("SCParentFullName");
      extraInfo.put("AllocMgrFallback", Boolean.TRUE);
      // Foreign key columns always ask for an indexed column and fall back to a non-indexed one
      // when the pool has no indexed column left.
      columnName = nextAvailableForeignKeyColumnName(attrName, entDef, true, extraInfo);
    }
    configureCommonEOAttributeMetadata(newEOAttr, attrName, columnName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("ForeignKey"));
    newEOAttr.setAttribute("SCPrecision", FOREIGN_KEY_NUMBER_LENGTH);
    return newEOAttr;
  }


  /**
   * Adds a new number entity attribute for a given DB column.
   * 
   * This method will compute the next available column name.
   * 
   * @param attrName the name of the EO attribute
   * @param length the max length of the corresponding DB column
   * @param columnName the name of the DB column, if null will take next available column
   * @param newTableName the name of the table to which EO attribute is mapped to.
   * @param newContextColumnValue the context column value.
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity
   */
  public Row addNumberEOAttribute(String attrName, 
                                  int length, 
                                  String columnName,
                                  String newTableName,
                                  String newContextColumnValue) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return addNumberEOAttribute(attrName, length, columnName, newTableName, newContextColumnValue,
                                false);
  }

  /**
   * Adds a new number entity attribute for a given DB column.
   * 
   * This method will compute the next available column name.
   * 
   * @param attrName the name of the EO attribute
   * @param length the max length of the corresponding DB column
   * @param columnName the name of the DB column, if null will take next available column
   * @param newTableName the name of the table to which EO attribute is mapped to.
   * @param newContextColumnValue the context column value.
   * @param fallbackToNonIndexed fail silently and allocate an non-indexed column rather 
   * than failing.
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity
   */
  public Row addNumberEOAttribute(String attrName, 
                                  int length, 
                                  String columnName,
                                  String newTableName,
                                  String newContextColumnValue,
                                  boolean fallbackToNonIndexed) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    Row newEOAttr = addNewEOAttribute(attrName);
    if (columnName == null)
    {
      Map extraInfo = getExtraInfoMap(newTableName, newContextColumnValue);
      String entDef = (String)newEOAttr.getAttribute("SCParentFullName");
      if (fallbackToNonIndexed) extraInfo.put("AllocMgrFallback", Boolean.TRUE);
      columnName = nextAvailableNumberColumnName(attrName, entDef, fallbackToNonIndexed, extraInfo);
    }
    configureCommonEOAttributeMetadata(newEOAttr, attrName, columnName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Number"));
    newEOAttr.setAttribute("SCPrecision", Integer.valueOf(length));
    return newEOAttr;
  }

  /**
   * Adds an additional standard attribute to an EO as described by the settings.
   * @param info the description of the standard field
   * @return the new attribute as a row in the EO attribute rowset
   */
   public Row addAdditionalStandardEOAttribute(StandardFieldInfo info)
   {
     Row newEOAttr = addNewEOAttribute(info.getName());
     newEOAttr.setAttribute("SCName", info.getName());
     String dataType = info.getDataType();
     String javaType = DataTypeLogic.getInstance().getJavaTypeFromLogicalType(dataType);
     // A logical type that has no Java type ends the call with a localized JboException naming
     // that type.
     if (javaType == null)
     {
       String msg = 
         StringManager.getLocalizedString(BUNDLE, 
                           BUNDLE_KEY_PREFIX+".ERR_JAVA_TYPE_NOT_FOUND",
                           String.format("Unable to find the Java Type for data logical type %s", dataType), 
                           Helper.getLocaleForOutofBoxMessageStrings(),
                           new Object[] {dataType});
       throw new JboException(msg);           
     }
     newEOAttr.setAttribute("SCJavaType", javaType);
     if (info.isInternalUse())
     {
       addAttributeProperty(newEOAttr, "ATTR_INTERNAL_USE", "Y");
     }
     // not exposed through services
     if (info.isHiddenForService())
     {
       newEOAttr.setAttribute("SCSDOHidden", Boolean.TRUE);
       addAttributeProperty(newEOAttr, "payloadHint", "Hide");
     }
     if (!info.isQueriable())
     {
       // no query on this
       newEOAttr.setAttribute("SCQueriable", Boolean.FALSE);
     }

     if (info.isRequired())
     {
       newEOAttr.setAttribute("SCMandatory", Boolean.TRUE);
     }
     // Fields with a column name are stored attributes. Fields without one become transient.
     if (info.getColumnName() != null)
     {
       newEOAttr.setAttribute("SCColumnName", info.getColumnName());
       newEOAttr.setAttribute("SCKind", Byte.valueOf((byte)0)); // store
     }
     else
     {
       newEOAttr.setAttribute("SCKind", Byte.valueOf((byte)3)); // transient
     }
     if (info.getDecimalPlaces() != null)
     {
       newEOAttr.setAttribute("SCScale", info.getDecimalPlaces());
     }
     if (info.getDefaultValue() != null)
     {
       newEOAttr.setAttribute("SCDefaultValue", info.getDefaultValue());
     }
     // A default value expression is kept as the attribute's transient expression.
     if (info.getDefaultValueExpression() != null)
     {
       newEOAttr.setAttribute("SCTransientExpression", info.getDefaultValueExpression());
     }
     if (info.getDefinesAlternateKeyNamed() != null)
     {
       addAttributeProperty(newEOAttr, "DefinesAlternateKeyNamed", info.getDefinesAlternateKeyNamed());
     }
     if (info.getDisplayWidth() != null)
     {
       addAttributeProperty(newEOAttr, "DISPLAYWIDTH", info.getDisplayWidth().toString());
     }
     if (info.getDisplayLabel() != null)
     {
       // labels already referencing a bundle are used as is
       String displayLabel = info.getDisplayLabel();
       // A label that already starts with an adfBundle expression is stored as is. Any other label
       // becomes a new global bundle entry.
       if (displayLabel.startsWith("${adfBundle"))
       {
         addStandardFieldLabel(newEOAttr, displayLabel);
       }
       else
       {
         addTranslatableEntityAttributeProperty(newEOAttr, "LABEL", displayLabel);
       }
     }
     
     if (info.getMaximumLength() != null)
     {
       newEOAttr.setAttribute("SCPrecision", info.getMaximumLength());
     }
     else
     {
       // Only string attributes without a positive precision from the settings get the configured
       // maximum text length.
       if (String.class.getName().equals(newEOAttr.getAttribute("SCJavaType")) && 
           (newEOAttr.getAttribute("SCPrecision") == null || 
            0 == ((Integer)newEOAttr.getAttribute("SCPrecision")).intValue()))
       {
          // default to the settings
         newEOAttr.
           setAttribute("SCPrecision", 
                        Integer.valueOf(BusinessEditorSettings.getInstance().
                          getTextAttributeMaxLength()));
       }
     } 
     if (info.getUpdateable() != null)
     {
       Byte flag = null;
       // The updateable flag bytes are 0 for False, 1 for While_New and 2 for True. Any other
       // value leaves the flag unset.
       switch (info.getUpdateable())
       {
       case While_New: flag = (byte)1; break;
       case True: flag = (byte)2; break;
       case False: flag = (byte)0; break;
       default: break;
       }
       if (flag != null)
         newEOAttr.setAttribute("SCUpdateableFlag", flag);
       // A transient field that may be updated gets a recalculation expression. For field "Notes"
       // this is "!isAttributeUpdateable(findAttrAndGetIndex('Notes'))".
       if (info.getColumnName() == null)
       {
         // transient attributes get an explicit updateable calculation
         if (info.getUpdateable() != StandardFieldInfo.Updateable.False)
         {
           newEOAttr.setAttribute("SCRecalcExpression", 
                                  "!isAttributeUpdateable(findAttrAndGetIndex('"+info.getName()+"'))");
         }
       }
     }
       List<StandardFieldPropertyInfo> props = info.getProperties();
       for (StandardFieldPropertyInfo prop: props)
       {
         // Translatable values that are already adfBundle expressions are referenced directly.
         // Other values become new global bundle entries.
         if (prop.isTranslatable())
         {
           String value = prop.getValue();
           if (value.startsWith("${adfBundle"))
           {
             addTranslatableEntityAttributePropertyInternal(newEOAttr, prop.getName(), value, true);
           }
           else
           {
             addTranslatableEntityAttributeProperty(newEOAttr, prop.getName(), value);
           }
         }
         else
         {
           addAttributeProperty(newEOAttr, prop.getName(), prop.getValue());
         }
       }
     
     return newEOAttr;
   }

  /**
   * Adds a transient numeric entity attribute.
   * @param attrName the name of the transient attribute
   * @param length the max length of any corresponding DB column (even if not mapped)
   * @return the new attribute as a row in the EO attribute rowset
   */
  public Row addTransientNumberPDefEOAttribute(String attrName, int length)
  {
    Row newEOAttr = addNewPDefEOAttribute(attrName);
    configureCommonTransientEOAttributeMetadata(newEOAttr, attrName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Number"));
    newEOAttr.setAttribute("SCPrecision", Integer.valueOf(length));
    return newEOAttr;
  }

  /**
   * Adds a transient date entity attribute.
   * @param attrName the name of the transient attribute
   * @return the new attribute as a row in the EO attribute rowset
   */
  public Row addTransientDatePDefEOAttribute(String attrName)
  {
    Row newEOAttr = addNewPDefEOAttribute(attrName);
    configureCommonTransientEOAttributeMetadata(newEOAttr, attrName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Date"));
    return newEOAttr;
  }

  /**
   * Adds a transient timestamp entity attribute.
   * @param attrName the name of the transient attribute
   * @return the new attribute as a row in the EO attribute rowset
   */
  public Row addTransientTimestampPDefEOAttribute(String attrName)
  {
    Row newEOAttr = addNewPDefEOAttribute(attrName);
    configureCommonTransientEOAttributeMetadata(newEOAttr, attrName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Datetime"));
    return newEOAttr;
  }
  
  /**
   * Adds a transient string entity attribute.
   * @param attrName the name of the transient attribute
   * @param length the max length of any corresponding DB column (even if not mapped)
   * @return the new attribute as a row in the EO attribute rowset
   */
  public Row addTransientStringPDefEOAttribute(String attrName, int length)
  {
    Row newEOAttr = addNewPDefEOAttribute(attrName);
    configureCommonTransientEOAttributeMetadata(newEOAttr, attrName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Text"));
    newEOAttr.setAttribute("SCPrecision", Integer.valueOf(length));
    return newEOAttr;
  }


  // ::================ validator logic ==================::

  private RowSet getPDefLevelRowSetForTriggersOfType(String triggerType)
  {
    // A null type means plain validators rather than triggers.
    if (triggerType == null)
    {
      return this.getNewEntityValidators();
    }

    TriggerType trigType = TriggerType.valueOf(triggerType);
    
    RowSet existingTriggerTypes = 
      (RowSet)this.getPDefEORowBeingEdited().getAttribute("SCPEOPDefTriggers");
    RowSetIterator rsi = existingTriggerTypes.createRowSetIterator(null);
    Row triggerTypeRow = null;
    while (rsi.hasNext())
    {
      Row curTriggerTypeRow = rsi.next();
      // Trigger rows are matched by their TriggerType value, so the name stored on each row has to
      // be a valid TriggerType name.
      if (trigType == TriggerType.valueOf((String)curTriggerTypeRow.getAttribute("SCName")))
      {
        triggerTypeRow = curTriggerTypeRow;
        break;
      }
    }
    rsi.closeRowSetIterator();

    // A trigger type without a row on the extension entity is an error, not a reason to create the
    // row.
    if (triggerTypeRow == null)
    {
      String msg = 
        StringManager.getLocalizedString(BUNDLE, 
                          BUNDLE_KEY_PREFIX+".ERR_NO_TRIGGER_ROW_FOR_TYPE",
                          String.format("Unexpected error: No trigger row for type %s", triggerType),
                          Helper.getLocaleForOutofBoxMessageStrings(),
                          new Object[] {triggerType});
      throw new JboException(msg);
    }

    return (RowSet)triggerTypeRow.getAttribute("SCPEOTriggerValidators");    
  }

  /**
   * Adds a transient formula entity attribute whose type comes from a data type handler.
   * @param attrName the name of the transient attribute
   * @param length the max length of any corresponding DB column (even if not mapped)
   * @param handler the handler for the particular Logical Type
   * @return the new attribute as a row in the EO attribute rowset
   */
  public Row addTransientPDefEOAttribute(String attrName, int length, DataTypeHandler handler)
  {
    String storageLogicalType = handler.getStorageLogicalTypeName();
    String logicalType = handler.getLogicalTypeName();

    Row newEOAttr = addNewPDefEOAttribute(attrName);
    configureCommonTransientEOAttributeMetadata(newEOAttr, attrName);
    // The Java type comes from the handler's storage type, not from its logical type.
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType(storageLogicalType));
    newEOAttr.setAttribute("SCPrecision", Integer.valueOf(length));
    // For example, a handler with logical type "Currency" marks the attribute as "Currency
    // Formula".
    addAttributeProperty(newEOAttr, "AttributeType", logicalType + " Formula");
    return newEOAttr;
  }
  
  /**
   * Adds a new validator for a VO Attribute to the underlying EO that it's tied to.
   * @param validatorRow A row info structure containing all the core
   * attributes of a SysCatValidator
   * @param viewDefFullName The fully qualified name of the VO definition for
   * which the PDef Validator is being added.
   * @param attributeName The VO attribute name to which the new validator
   * should be tied to.
   * @return The new validator
   */
  public Row addNewPDefEntityAttributeValidator(Row validatorRow,
                                                String viewDefFullName,
                                                String attributeName)
  {
    String expression = (String)validatorRow.getAttribute("Expression");
    String errorMessage = (String)validatorRow.getAttribute("ErrorMessage");
    String ruleName = Helper.functionApiName((String)validatorRow.getAttribute("RuleName"));
    String description = (String)validatorRow.getAttribute("Description");
    
    ViewDefImpl viewDef = ViewDefImpl.findDefObject(viewDefFullName);
    AttributeDef eoAttrDef = Helper.getEoAttrDefForValidationRule(viewDef, attributeName);
    String eoAttrName = eoAttrDef.getName();
    RowSet newTrigOrValidatorRS = getEntityAttrValidatorRowSetForAttr(viewDefFullName, attributeName);

    EntityDefImpl def = this.getPrimaryEntityDefForViewDef(viewDefFullName);
    Row test = null;

    // A standard attribute must have its extension attribute ensured before it can carry rules.
    // Its rules are searched among the overridden standard validators, while custom attributes use
    // the new attribute validators.
    if (!Helper.isCustomAttribute(eoAttrDef))
    {
      ensurePDefEntityPDefAttribute(eoAttrName);
      test = findExistingStandardPDefEntityAttributeValidator(def.getFullName(), eoAttrName, ruleName);
    }
    else
    {
      test = findExistingPDefEntityAttributeValidator(def.getFullName(), eoAttrName, ruleName);
    }
    
    // A rule name may occur only once per attribute. A duplicate is reported as a
    // ValidationException naming the rule.
    if (test != null)
    {
      throw new ValidationException(StringManager.getString(BUNDLE, 
                                                            "RULE_NAME_ALREADY_EXISTS",
                                                            null),
                                    "RULE_NAME_ALREADY_EXISTS",
                                    new Object[] {ruleName});
    }
    
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("SCValidatorType", "ExpressionValidationBean");
    Row newValidator = newTrigOrValidatorRS.createAndInitRow(nvp);

    // Bundled exception mode is switched off only while the name is assigned, so a rejected name
    // fails at this set instead of being collected with other errors. The previous mode is
    // restored afterwards.
    boolean bundledMode = b.getDBTransaction().isBundledExceptionMode();
    try
    {
      b.getDBTransaction().setBundledExceptionMode(false);
      newValidator.setAttribute("SCName", ruleName);
    }
    finally
    {
      // The finally block restores the earlier mode even when the name set throws, and it only
      // calls the setter if the mode actually changed.
      if (b.getDBTransaction().isBundledExceptionMode() != bundledMode)
        b.getDBTransaction().setBundledExceptionMode(bundledMode);
    }
 
    newValidator.setAttribute("SCExpression", expression);
    // An expression that calls a service needs the service resource container path recorded on the
    // view definition's extension.
    if (checkIfServiceExpression(expression))
    {
      BusinessEditorViewLogic vLogic = new BusinessEditorViewLogic(b);
      vLogic.setServiceResourceContainerPathOnPDefObject(viewDefFullName);
    }
    // Rules created from editor input are stored untrusted. Only addNewTrustedPDefEntityValidator
    // creates trusted rules.
    newValidator.setAttribute("SCExpressionTrustMode", ExprEval.TrustMode.untrusted.toString());
    newValidator.setAttribute("SCExprValueSupplierType", viewDefFullName);
    newValidator.setAttribute("SCValidatingAttributeName", eoAttrName);
    newValidator.setAttribute("SCResourceBundleId", getGlobalResourceBundleId());

    String pDefEOAttrFullName = (String)newValidator.getAttribute("SCParentFullName");
    String errorMsgId = getErrorMessageResId(pDefEOAttrFullName, (String)newValidator.getAttribute("SCName"));
    // Quotes are escaped before storing, and they are unescaped again when the message is read
    // back during an update.
    setResource(getGlobalResourceBundleId(), errorMsgId, 
                         escapeQuotes(errorMessage));

    List errorMsgIds = new ArrayList(1);
    errorMsgIds.add(errorMsgId);
    newValidator.setAttribute("SCErrorMsgIds", errorMsgIds);
    newValidator.setAttribute("SCDescription", description);
    newValidator.setAttribute("SCContentType", BusinessEditorSettings.getInstance().getDefaultModelLayerMimeType());

    
    return newValidator;
  }

  /**
   * Constructs a new trusted PDef validator or trigger in the rowset
   * returned by getPDefLevelRowSetForTriggersOfType.
   * @param entityDefRow The current row of the EO def
   * @param expression the expression to use for the validation rule
   * @param errorMsgId the optional error message id to help find a message
   * externalized in the bundle 
   * @param triggerType the type of trigger to add, e.g. "Creation"
   * @param ruleName the name of the rule
   * @return the name of the new validator/trigger
   */
  public String addNewTrustedPDefEntityValidator(Row entityDefRow,
                                                 String expression,
                                                 String errorMsgId,
                                                 String triggerType,
                                                 String ruleName)
  {
    // A null trigger type selects the plain validator row set. Any other value must name a trigger
    // type that already has a row, or a JboException is thrown.
    RowSet newTrigOrValidatorRS = getPDefLevelRowSetForTriggersOfType(triggerType);
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("SCValidatorType", "ExpressionValidationBean");
    Row newValidator = newTrigOrValidatorRS.createAndInitRow(nvp);
    if (triggerType != null && triggerType.length() > 0)
    {
      newValidator.setAttribute("SCExpressionHasReturn", Boolean.FALSE);
    }
    // The name is set with bundled mode off, for the same reason as in
    // addNewPDefEntityAttributeValidator.
    boolean bundledMode = b.getDBTransaction().isBundledExceptionMode();
    try
    {
      b.getDBTransaction().setBundledExceptionMode(false);
      newValidator.setAttribute("SCName", ruleName);
    }
    finally
    {
      if (b.getDBTransaction().isBundledExceptionMode() != bundledMode)
        b.getDBTransaction().setBundledExceptionMode(bundledMode);
    }
   
    newValidator.setAttribute("SCExpression", expression);
    if (checkIfServiceExpression(expression))
    {
      // For trusted rules, the service container path is stored directly on the given entity
      // definition row.
      String cpxPath = getServiceResourceContainerPath(b);
      entityDefRow.setAttribute("SCWSCpxPath",cpxPath); 
    }
    newValidator.setAttribute("SCExpressionTrustMode", ExprEval.TrustMode.trusted.toString());
    List errorMsgIds = new ArrayList(1);
    // A missing message id leaves an empty id list. A given id is stored as a global bundle
    // reference.
    if (errorMsgId != null)
    {
      errorMsgIds.add(Helper.buildGlobalResourceBundleReference(errorMsgId));
    }
    newValidator.setAttribute("SCErrorMsgIds", errorMsgIds);
    return (String)newValidator.getAttribute("SCName");
  }

  /**
   * Adds a validator or entity-level trigger row.
   * @param entValidatorInfo The row info structure containing
   * all the info for the new row
   * @param viewDefFullName the fully-qualified VO definition name
   * @return The new validator or trigger row
   */
  public Row addNewPDefEntityValidator(Row entValidatorInfo, String viewDefFullName)
  {
    String expression = (String)entValidatorInfo.getAttribute("Expression");
    String errorMessage = (String)entValidatorInfo.getAttribute("ErrorMessage");
    String validatingAttributeNameVO = (String)entValidatorInfo.getAttribute("AttributeName");
    String triggerType = getTriggerTypeWithMappingIfNecessary(entValidatorInfo, validatingAttributeNameVO);
    String description = (String)entValidatorInfo.getAttribute("Description");
    String ruleName = Helper.functionApiName((String)entValidatorInfo.getAttribute("RuleName"));

    EntityDefImpl def = this.getPrimaryEntityDefForViewDef(viewDefFullName);
    // The name must be unique across plain validators and every trigger type of the extension
    // entity, and this is checked before any row is created.
    verifyPDefEntityValidatorName(def, ruleName);

    RowSet newTrigOrValidatorRS = getPDefLevelRowSetForTriggersOfType(triggerType);
    NameValuePairs nvp = new NameValuePairs();
    nvp.setAttribute("SCValidatorType", "ExpressionValidationBean");
    Row newValidator = newTrigOrValidatorRS.createAndInitRow(nvp);
    // Trigger expressions are flagged as having no return value. Plain validators, where the
    // trigger type is null, keep the default.
    if (triggerType != null && triggerType.length() > 0)
    {
      newValidator.setAttribute("SCExpressionHasReturn", Boolean.FALSE);
    }

    // The name is set with bundled mode off so that a clash is thrown immediately, and the earlier
    // mode is restored in finally.
    boolean bundledMode = b.getDBTransaction().isBundledExceptionMode();
    try
    {
      b.getDBTransaction().setBundledExceptionMode(false);
      newValidator.setAttribute("SCName", ruleName);
    }
    finally
    {
      if (b.getDBTransaction().isBundledExceptionMode() != bundledMode)
        b.getDBTransaction().setBundledExceptionMode(bundledMode);
    }
    if (validatingAttributeNameVO != null)
    {
      configureValidatingAttrName(viewDefFullName, validatingAttributeNameVO, newValidator);
    }
    newValidator.setAttribute("SCExpression", expression);
    if (checkIfServiceExpression(expression))
    {
      BusinessEditorViewLogic vLogic = new BusinessEditorViewLogic(b);
      vLogic.setServiceResourceContainerPathOnPDefObject(viewDefFullName);
    }
    newValidator.setAttribute("SCExpressionTrustMode", ExprEval.TrustMode.untrusted.toString());
    newValidator.setAttribute("SCExprValueSupplierType", viewDefFullName);
    String pDefEOFullName = (String)newValidator.getAttribute("SCParentFullName");
    newValidator.setAttribute("SCResourceBundleId", getGlobalResourceBundleId());
    // An error message resource and id are created only for a non-empty message. Otherwise the
    // validator has no message id.
    if (errorMessage != null && errorMessage.length() > 0)
    {
      String errorMsgId = getErrorMessageResId(pDefEOFullName, (String)newValidator.getAttribute("SCName"));
      setResource(getGlobalResourceBundleId(), errorMsgId, 
                           escapeQuotes(errorMessage));
      List errorMsgIds = new ArrayList(1);
      errorMsgIds.add(errorMsgId);
      newValidator.setAttribute("SCErrorMsgIds", errorMsgIds);
      newValidator.setAttribute("SCErrorMsgIds", errorMsgIds);
    }
    newValidator.setAttribute("SCDescription", description);
    newValidator.setAttribute("SCContentType", BusinessEditorSettings.getInstance().getDefaultModelLayerMimeType());
    return newValidator;
  }

  private void configureValidatingAttrName(String viewDefFullName,
                                           String validatingAttributeNameVO,
                                           Row newValidator)
  {
    ViewDefImpl v = ViewDefImpl.findDefObject(viewDefFullName);
    ViewAttributeDefImpl vadi =
      (ViewAttributeDefImpl)v.findAttrDefIncludingPDef(validatingAttributeNameVO);
    // If the view attribute cannot be found, the validator is left without a validating attribute.
    // Only an attribute that exists but is not mapped to an entity attribute is rejected.
    if (vadi != null)
    {
      AttributeDef entityAttrDef =  
        Helper.getEoAttrDefForValidationRule(v, validatingAttributeNameVO);

      if (entityAttrDef == null)
      {
        String msg = 
          StringManager.getLocalizedString(BUNDLE,
                            BUNDLE_KEY_PREFIX+".ATTR_TRIG_ON_NON_ENTITY_MAPPED_ATTR",
                            String.format("You cannot define a trigger on non-entity-mapped attribute %s in object %s",
                                          validatingAttributeNameVO, viewDefFullName),
                            Helper.getLocaleForOutofBoxMessageStrings(),
                            new Object[] {validatingAttributeNameVO,
                                          viewDefFullName});
        throw new JboException(msg);
      }
  
      String correspondingEOAttr = entityAttrDef.getName();
      newValidator.setAttribute("SCValidatingAttributeName", correspondingEOAttr);
      // The rule is triggered only by its own entity attribute, so the list holds exactly that one
      // name.
      newValidator.setAttribute("SCTriggeringAttributeNames", Arrays.asList(new String[] {correspondingEOAttr}));
    }
  }

  private String getTriggerTypeWithMappingIfNecessary(Row entValidatorInfo, String validatingAttributeNameVO)
  {
    String triggerType = (String)entValidatorInfo.getAttribute("TriggerType");


    // Only attribute-level triggers have their logical trigger type mapped to a physical one.
    // Entity-level types are used as given.
    if (validatingAttributeNameVO != null)
    {
      triggerType = Helper.mapLogicalAttributeTriggerTypeToPhysicalType(triggerType);
    }

    return triggerType;
  }

  /**
   * Updates an entity-level validator or trigger for a view definition.
   * @param voDefFullName the fully qualified View Object definition Name
   * @param entValidatorInfo The structure holding all the information
   * about the new validator rule
   */
  public void updatePDefEntityValidator(String voDefFullName, Row entValidatorInfo)
  {
    String possiblyNewRuleName = Helper.functionApiName((String)entValidatorInfo.getAttribute("RuleDisplayName"));
    String validatingAttributeNameVO = (String)entValidatorInfo.getAttribute("AttributeName");
    String triggerType = getTriggerTypeWithMappingIfNecessary(entValidatorInfo, validatingAttributeNameVO);

    EntityDefImpl def = this.getPrimaryEntityDefForViewDef(voDefFullName);

    String existingRuleName = (String)entValidatorInfo.getAttribute("OriginalRuleName");
    // Uniqueness is checked only when the name actually changes, so keeping the existing name
    // never clashes with the rule itself.
    if (valuesDiffer(existingRuleName, possiblyNewRuleName))
    {
      // has to be unique in pdef
      verifyPDefEntityValidatorName(def, possiblyNewRuleName);
    }
    // The rule is looked up under its original name and under the trigger type mapped from the
    // logical type when an attribute is given. Both must match how the rule was stored.
    Row existingValidator = findExistingPDefEntityValidator(persDef(def.getFullName()), 
                                                            existingRuleName, 
                                                            triggerType);
    if (existingValidator == null)
    {
      String objName = Helper.getLogicalObjectName(voDefFullName);
      String msg = ErrorMessages.RULE_NOT_FOUND.getLocalizedMessage(existingRuleName, objName);
      throw new JboException(msg);
    }

    String existingExpression = (String)existingValidator.getAttribute("SCExpression");
    String newExpression = (String)entValidatorInfo.getAttribute("Expression");
    boolean changedSomething = false;
    if (valuesDiffer(existingExpression, newExpression))
    {
      changedSomething = true;
      existingValidator.setAttribute("SCExpression", newExpression);
      if (checkIfServiceExpression(newExpression))
      {
        BusinessEditorViewLogic vLogic = new BusinessEditorViewLogic(b);
        vLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
      }
      existingValidator.setAttribute("SCExpressionTrustMode", ExprEval.TrustMode.untrusted.toString());
    }

    String sDescription = (String)entValidatorInfo.getAttribute("Description");
    String existingDescription = (String)existingValidator.getAttribute("SCDescription");
    String resBundleId = (String)existingValidator.getAttribute("SCResourceBundleId");
    // A validator stored without a resource bundle id is moved to the global bundle on any update.
    // This counts as a change, so the row is saved even if nothing else differs.
    boolean needsMigrationToResBundleId = resBundleId == null;

    String errorMsgId = (String)entValidatorInfo.getAttribute("ErrorMessageId");
    String newErrorMsgId = errorMsgId;

    if (needsMigrationToResBundleId)
    {
      existingValidator.setAttribute("SCResourceBundleId", Helper.getGlobalResourceBundleId());
      changedSomething = true;
    }
    if (valuesDiffer(existingRuleName, possiblyNewRuleName))
    {
      changedSomething = true;

      // After a rename the message moves to an id derived from the new name. For example, "CheckA"
      // renamed to "CheckB" on "model.OrderEO" moves to "model.OrderEO.CheckB_ErrorMsg".
      newErrorMsgId =
        getErrorMessageResId(persDef(def.getFullName()), possiblyNewRuleName);
      // A rename is applied with bundled mode off, so a rejected name fails here before any
      // message resources are moved.
      boolean bundledMode = b.getDBTransaction().isBundledExceptionMode();
      try
      {
        b.getDBTransaction().setBundledExceptionMode(false);
        existingValidator.setAttribute("SCName", possiblyNewRuleName);
      }
      finally
      {
        if (b.getDBTransaction().isBundledExceptionMode() != bundledMode)
          b.getDBTransaction().setBundledExceptionMode(bundledMode);
      }
    }

    if (valuesDiffer(existingDescription, sDescription))
    {
      changedSomething = true;
      existingValidator.setAttribute("SCDescription", sDescription);
    }

    String newMessage = (String)entValidatorInfo.getAttribute("ErrorMessage");
    String existingMessage = null;
    if (errorMsgId != null && errorMsgId.length() > 0)
    {
      existingMessage = getResourceString(def.getResourceBundleDef(), errorMsgId);
      existingMessage = unescapeQuotes(existingMessage);
    }
    // The id differs from the one the caller sent only after a rename. In that case the message is
    // rewritten under the new id here, and the text comparison below is skipped.
    boolean errorMsgIdChanged = valuesDiffer(errorMsgId, newErrorMsgId);
    boolean alreadySetMessage = false;
    if (errorMsgIdChanged)
    {
      changedSomething = true;
      // The resource under the old id is cleared only when it held text. The new id is referenced
      // and written only when the new message is non-empty.
      if (existingMessage != null && existingMessage.length() > 0)
      {
        setResource(getGlobalResourceBundleId(), errorMsgId, null);
      }
      if (newMessage != null && newMessage.length() > 0)
      {
        List errorMsgIds = new ArrayList(1);
        errorMsgIds.add(newErrorMsgId);
        existingValidator.setAttribute("SCErrorMsgIds", errorMsgIds);
  
        setResource(getGlobalResourceBundleId(), newErrorMsgId,
                           escapeQuotes(newMessage));
    
        alreadySetMessage = true;
      }
    }
    else
    {
      // Without a rename, a validator being migrated gets its message id list rewritten with the
      // id it already had.
      if (needsMigrationToResBundleId)
      {
        changedSomething = true;
        List errorMsgIds = new ArrayList(1);
        errorMsgIds.add(errorMsgId);
        existingValidator.setAttribute("SCErrorMsgIds", errorMsgIds);
      }
    }

    // This handles a change of text under an unchanged id. A non-empty text is written, creating
    // an id if the rule had none, and an empty text removes the old message.
    if (valuesDiffer(existingMessage, newMessage) &&
        !alreadySetMessage)
    {
      changedSomething = true;    
      
      if (newMessage != null && newMessage.length() > 0)
      {
        // need new or existing tag
        if (errorMsgId == null && existingMessage == null)
        {
          newErrorMsgId =
            getErrorMessageResId(persDef(def.getFullName()), possiblyNewRuleName);
          List errorMsgIds = new ArrayList(1);
          errorMsgIds.add(Helper.buildGlobalResourceBundleReference(newErrorMsgId));
          existingValidator.setAttribute("SCErrorMsgIds", errorMsgIds);
        } 
        setResource(getGlobalResourceBundleId(), newErrorMsgId,
                           escapeQuotes(newMessage));
      }
      else
      {
        // there is an old message to get rid of
        setResource(getGlobalResourceBundleId(), errorMsgId, null);
        // After an empty message, the validator is left with no message ids.
        List errorMsgIds = Collections.EMPTY_LIST;
        existingValidator.setAttribute("SCErrorMsgIds", errorMsgIds);          
      }
    }

    // The persisted entity row is marked dirty only when at least one step above changed
    // something, so an update with identical values writes nothing.
    if (changedSomething)
    {
      dirtyPDefEntityRow();
    }
  }

  /**
   * Message ids are derived from the owner and the rule name. For example, owner "model.OrderEO"
   * and rule "PositiveTotal" give "model.OrderEO.PositiveTotal_ErrorMsg". Renaming a rule
   * therefore changes its id.
   */
  private String getErrorMessageResId(String ownerFullName, String ruleName)
  {
    return ownerFullName + "." + ruleName + "_ErrorMsg";
  }
  
  /**
   * Updates an attribute-level validator for a view definition.
   * @param voDefFullName the fully qualified View Object definition Name
   * @param entValidatorInfo The structure holding all the information
   * about the new validator rule
   */
  public void updatePDefEntityAttributeValidator(String voDefFullName, Row entValidatorInfo)
  {
    EntityDefImpl def = this.getPrimaryEntityDefForViewDef(voDefFullName);
    ViewDefImpl vdef = ViewDefImpl.findDefObject(voDefFullName);

    String attributeName = (String)entValidatorInfo.getAttribute("AttributeName");
    RowSet rs = getEntityAttrRowSetForAttr(voDefFullName, attributeName);
    String eoAttrName = Helper.getEoAttrDefForValidationRule(vdef, attributeName).getName(); 
    // The attribute rows are re-queried so that the attribute row made current next reflects the
    // stored state.
    rs.executeQuery();
    setCurrentRowWhenAttrValueMatches(rs, "SCName", eoAttrName, true);

    Row existingValidator = null;
    String existingRuleName = (String)entValidatorInfo.getAttribute("OriginalRuleName");
    // Rules on standard attributes live in the overridden-standard validator set, and rules on
    // custom attributes live in the new attribute validator set. The lookup must use the matching
    // set.
    if (!isCustomAttribute(vdef, attributeName))
    {
      existingValidator =
        findExistingStandardPDefEntityAttributeValidator(persDef(def.getFullName()),
                                                         eoAttrName, 
                                                         existingRuleName);
    }
    else
    {
      existingValidator =
        findExistingPDefEntityAttributeValidator(persDef(def.getFullName()),
                                                 eoAttrName, 
                                                 existingRuleName);
    }
    
    // existing rule may not have been found
    if (existingValidator == null)
    {
      String objName = Helper.getLogicalObjectName(voDefFullName);
      String msg = 
        StringManager.getLocalizedString(BUNDLE, 
                          BUNDLE_KEY_PREFIX+".ERR_RULE_NOT_FOUND",
                          String.format("Rule '%s' not found in object %s", existingRuleName, objName), 
                          Helper.getLocaleForOutofBoxMessageStrings(),
                          new Object[] {existingRuleName, objName});
      throw new JboException(msg);
    }
    
    String existingExpression = (String)existingValidator.getAttribute("SCExpression");
    String newExpression = (String)entValidatorInfo.getAttribute("Expression");

    String possiblyNewRuleName = Helper.functionApiName((String)entValidatorInfo.getAttribute("RuleDisplayName"));

    String description = (String)entValidatorInfo.getAttribute("Description");
    String existingDescription = (String)existingValidator.getAttribute("SCDescription");

    String resBundleId = (String)existingValidator.getAttribute("SCResourceBundleId");
    boolean needsMigrationToResBundleId = resBundleId == null;

    // corresponding error message id
    String errorMsgId = (String)entValidatorInfo.getAttribute("ErrorMessageId");
    String newErrorMsgId = errorMsgId;

    boolean changedSomething = false;

    if (needsMigrationToResBundleId)
    {
      existingValidator.setAttribute("SCResourceBundleId", Helper.getGlobalResourceBundleId());
      changedSomething = true;
    }
    if (valuesDiffer(existingRuleName, possiblyNewRuleName))
    {
      changedSomething = true;

      // Attribute-level message ids include the attribute in the owner. For example,
      // "model.OrderEO.Total.PositiveTotal_ErrorMsg".
      newErrorMsgId = getErrorMessageResId(persDef(def.getFullName()) + "." +
                                                           eoAttrName, 
                                                     possiblyNewRuleName);
      // As for entity-level rules, the rename is applied with bundled mode off and the earlier
      // mode is restored afterwards.
      boolean bundledMode = b.getDBTransaction().isBundledExceptionMode();
      try
      {
        b.getDBTransaction().setBundledExceptionMode(false);
        existingValidator.setAttribute("SCName", possiblyNewRuleName);
      }
      finally
      {
        if (b.getDBTransaction().isBundledExceptionMode() != bundledMode)
          b.getDBTransaction().setBundledExceptionMode(bundledMode);
      }
    }

    if (valuesDiffer(existingExpression, newExpression))
    {
      changedSomething = true;
      existingValidator.setAttribute("SCExpression", newExpression);
      if (checkIfServiceExpression(newExpression))
      {
        BusinessEditorViewLogic vLogic = new BusinessEditorViewLogic(b);
        vLogic.setServiceResourceContainerPathOnPDefObject(voDefFullName);
      }
      existingValidator.setAttribute("SCExpressionTrustMode",
                                     ExprEval.TrustMode.untrusted.toString());
    }

    if (valuesDiffer(existingDescription, description))
    {
      changedSomething = true;
      existingValidator.setAttribute("SCDescription",
                                     description);
    }

    String newMessage = (String)entValidatorInfo.getAttribute("ErrorMessage");
    String existingMessage = getResourceString(def.getResourceBundleDef(), errorMsgId);
    existingMessage = unescapeQuotes(existingMessage);

    boolean errorMsgIdChanged = valuesDiffer(errorMsgId, newErrorMsgId);
    boolean alreadySetMessage = false;
    if (errorMsgIdChanged)
    {
      changedSomething = true;
      List errorMsgIds = new ArrayList(1);
      errorMsgIds.add(newErrorMsgId);
      existingValidator.setAttribute("SCErrorMsgIds", errorMsgIds);

      // On a rename, the resource under the old id is always dropped and the new message is
      // written under the new id, so the message follows the rule name.
      setResource(getGlobalResourceBundleId(), errorMsgId, null);
      setResource(getGlobalResourceBundleId(), newErrorMsgId,
                           escapeQuotes(newMessage));

      alreadySetMessage = true;
    }
    else
    {
      if (needsMigrationToResBundleId)
      {
        changedSomething = true;
        List errorMsgIds = new ArrayList(1);
        errorMsgIds.add(errorMsgId);
        existingValidator.setAttribute("SCErrorMsgIds", errorMsgIds);
      }
    }

    // Text changed under an unchanged id is written under that id, unless the rename branch
    // already wrote it.
    if (valuesDiffer(existingMessage, newMessage) &&
        !alreadySetMessage)
    {
      changedSomething = true;    
      setResource(getGlobalResourceBundleId(), newErrorMsgId,
                           escapeQuotes(newMessage));
    }

    if (changedSomething)
    {
      dirtyPDefEntityRow();
    }

    // re-set the current attribute row's SCQueriable value so the row is marked as changed
    rs.getCurrentRow().setAttribute("SCQueriable", rs.getCurrentRow().getAttribute("SCQueriable"));    
  }

  /**
   * Transient attributes have kind 3 and are never queriable, which is the opposite of
   * configureCommonEOAttributeMetadata.
   */
  private void configureCommonTransientEOAttributeMetadata(Row newEOAttr, String attrName)
  {
    newEOAttr.setAttribute("SCName", attrName);
    // transient
    newEOAttr.setAttribute("SCKind", Byte.valueOf((byte)3));
    // not queriable
    newEOAttr.setAttribute("SCQueriable", Boolean.valueOf(false));
  }

  /**
   * Adds a new accessor to given EO definition
   * @param attrName the name of the accessor
   * @param associationName the full name of the assoc definition
   * @param isOneSide true if one side of the association, false otherwise
   * @return the new accessor as a row in the EO attribute rowset
   */
  public Row addAccessorEOAttribute(String attrName, String associationName, boolean isOneSide)
  {
    Row newEOAttr = addNewEOAttribute(attrName);
    newEOAttr.setAttribute("SCName", attrName);
    newEOAttr.setAttribute("SCAssociation", associationName);
    // Only the one side of an association gets the single-row Java type. The many side keeps the
    // default.
    if (isOneSide)
    {
      newEOAttr.setAttribute("SCJavaType", "oracle.jbo.Row");
    }
    return newEOAttr;
  }

  /**
   * Adds a new number entity attribute for the FK column created for a custom lookup 
   * using the next available column name.
   *
   * This method computes the next available column name and calls addNumberEOAttribute with 
   * that column name.
   *
   * @param attrName the name of the EO attribute
   * @param length the max length of the corresponding DB column
   * @param newTableName the name of the table to which the corresponding attribute is mapped 
   * @param newContextColumnValue the context column value
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity 
   */
  public Row addNumberEOAttributeForForeignKey(String attrName, 
                                               int length,
                                               String newTableName,
                                               String newContextColumnValue) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return addNumberEOAttribute(attrName, length, null, newTableName, newContextColumnValue, true);
  }

  /**
   * Adds a new foreign key entity attribute for the FK column created for a custom lookup 
   * using the next available column name.
   *
   * This method calls addForeignKeyEOAttribute without a column name so that
   * the next available column is used.
   *
   * @param attrName the name of the EO attribute
   * @param newTableName the name of the table to which the corresponding attribute is mapped
   * @param newContextColumnValue the context column value
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity 
   */
  public Row addForeignKeyEOAttribute(String attrName, 
                                      String newTableName,
                                      String newContextColumnValue) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return addForeignKeyEOAttribute(attrName, null, newTableName, newContextColumnValue);
  }


  /**
   * Adds a new timestamp entity attribute.
   * @param attrName the name of the EO attribute
   * @param columnName the name of the DB column to which the corresponding attribute is mapped to
   * @return the new attribute as a row in the EO attribute rowset
   */
  public Row addTimestampEOAttribute(String attrName, String columnName)
  {
    // The column name is used exactly as given, with no allocation, so nothing here can fail for
    // lack of columns.
    Row newEOAttr = addNewEOAttribute(attrName);
    configureCommonEOAttributeMetadata(newEOAttr, attrName, columnName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Datetime"));
    newEOAttr.setAttribute("SCColumnName", columnName);
    return newEOAttr;
  }

  /**
   * Adds a new date entity attribute, guaranteeing that time information
   * for it is stored: if the logical type 'Date' gives 'java.sql.Date' as the
   * Java class name, java.sql.Timestamp is used instead and the SQLType is set to DATE.
   * 
   * @param attrName the name of the EO attribute
   * @param columnName the name of the DB column 
   * @param newTableName the name of the table to which the corresponding attribute is mapped to 
   * @param newContextColumnValue the context column value
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity 
   */
  public Row addDateEOAttributeGuaranteeingTimeStorage(String attrName, 
                                                       String columnName,
                                                       String newTableName,
                                                       String newContextColumnValue) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    // The standard creation and update dates use this variant so that their time of day is stored.
    return addDateEOAttributeInternal(attrName, columnName, newTableName, newContextColumnValue, false, true);
  }

  /**
   * Adds a new date entity attribute.
   * 
   * This method will compute the next available column name if null was supplied.
   * 
   * @param attrName the name of the EO attribute
   * @param columnName the name of the DB column to which the corresponding attribute is mapped to (may be null)
   * @param newTableName the name of the table to which the corresponding attribute is mapped to 
   * @param newContextColumnValue the context column value
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity 
   */
  public Row addDateEOAttribute(String attrName, 
                                String columnName,
                                String newTableName,
                                String newContextColumnValue) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return addDateEOAttribute(attrName, columnName, newTableName, newContextColumnValue, false);
  }

  /**
   * Adds a new date entity attribute.
   * 
   * This method will compute the next available column name if null was supplied.
   * 
   * @param attrName the name of the EO attribute
   * @param columnName the name of the DB column to which the corresponding attribute is mapped to (may be null)
   * @param newTableName the name of the table to which the corresponding attribute is mapped to 
   * @param newContextColumnValue the context column value
   * @param fallbackToNonIndexed fail silently and allocate an non-indexed column rather than failing
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity 
   */
  public Row addDateEOAttribute(String attrName, 
                                String columnName,
                                String newTableName,
                                String newContextColumnValue,
                                boolean fallbackToNonIndexed) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return addDateEOAttributeInternal(attrName, columnName, newTableName, newContextColumnValue, fallbackToNonIndexed, false);
  }

  /**
   * Adds a new date entity attribute.
   * 
   * This method will compute the next available column name if null was supplied.
   * 
   * @param attrName the name of the EO attribute
   * @param columnName the name of the DB column to which the corresponding attribute is mapped to (may be null)
   * @param newTableName the name of the table to which the corresponding attribute is mapped to 
   * @param newContextColumnValue the context column value
   * @param fallbackToNonIndexed fail silently and allocate an non-indexed column rather than failing
   * @param guaranteeTimePortion if true and the Java type is java.sql.Date, then java.sql.Timestamp
   * is used and the SQL type will be set to DATE
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity 
   */
  private Row addDateEOAttributeInternal(String attrName, 
                                         String columnName,
                                         String newTableName,
                                         String newContextColumnValue,
                                         boolean fallbackToNonIndexed,
                                         boolean guaranteeTimePortion)
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    Row newEOAttr = addNewEOAttribute(attrName);
    if (columnName == null)
    {
      Map extraInfo = getExtraInfoMap(newTableName, newContextColumnValue);
      String entDef = (String)newEOAttr.getAttribute("SCParentFullName");
      if (fallbackToNonIndexed) extraInfo.put("AllocMgrFallback", Boolean.TRUE);
      columnName = nextAvailableDateColumnName(attrName, entDef, fallbackToNonIndexed, extraInfo);
    }
    configureCommonEOAttributeMetadata(newEOAttr, attrName, columnName);
    String dateJavaType = DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Date"); 
    // The time portion is kept by switching java.sql.Date to java.sql.Timestamp while keeping DATE
    // as the SQL type. Any other Java type for Date is used unchanged.
    if (guaranteeTimePortion && JAVA_SQL_DATE.equals(dateJavaType))
    {
      dateJavaType = JAVA_SQL_TIMESTAMP;
      newEOAttr.setAttribute("SCSQLType", "DATE");
    }
    newEOAttr.setAttribute("SCJavaType", dateJavaType);
    newEOAttr.setAttribute("SCColumnName", columnName);
    return newEOAttr;
  }

  /**
   * Adds a new date entity attribute for the FK column created for a custom lookup 
   * using the next available column name.
   *
   * This method computes the next available column name and calls addDateEOAttribute with 
   * that column name.
   *
   * @param attrName the name of the EO attribute
   * @param newTableName the name of the table to which the corresponding attribute is mapped to
   * @param newContextColumnValue the context column value
   * @return the new attribute as a row in the EO attribute rowset if allocation succeeds.
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity 
   */
  public Row addDateEOAttributeForForeignKey(String attrName, String newTableName, String newContextColumnValue) 
    throws MissingTableAllocationException, ColumnUnavailableException
  { 
    // Lookup date columns allow the fallback, so an indexed column is tried first.
    return addDateEOAttribute(attrName, null, newTableName, newContextColumnValue, true);
  }


  private Map getExtraInfoMap(String newTableName, String newContextColumnValue)
  {
    // These two entries let the allocation key include the target table and context value.
    Map extraInfo = new HashMap(2);
    extraInfo.put("newTableName", newTableName);
    extraInfo.put("newContextColumnValue", newContextColumnValue);
    return extraInfo;
  }

  private Row addNewEOAttribute(String attrName)
  {
    // A name already defined on the runtime entity definition is rejected with NameClashException.
    // If that definition does not exist yet, every name is accepted.
    if (!eoAttributeExists(getEntityDefBeingEdited(), attrName))
    {
      // drop a not yet saved attribute of the same name before adding it again
      removeNewEOAttributeIfAlreadyPresent(attrName);
      RowSet rs = this.getEntityAttributes();
      rs.last();
      Row newEOAttr = rs.createRow();
      // new attribute goes last
      rs.insertRow(newEOAttr);
      return newEOAttr;
    }
    throw new NameClashException(131, attrName);    
  }

  /**
   * Only a row that is still new is removed, and only the first one matching the name. Attributes
   * that were already saved are never touched.
   */
  private void removeNewEOAttributeIfAlreadyPresent(String attrName)
  {
    RowSet attrs = this.getEntityAttributes();
    RowSetIterator rsi = attrs.createRowSetIterator(null);
    try
    {
      while (rsi.hasNext())
      {
        Row attr = rsi.next();
        if (attrName.equals(attr.getAttribute("SCName")) && 
            isRowNew(attr))
        {
          attr.remove();
          return;
        }
      }
    }
    finally
    {
      if (rsi != null)
        rsi.closeRowSetIterator();
    }
  }


  /**
   * A definition that cannot be found is treated as having no attributes.
   */
  private boolean eoAttributeExists(String eoDefFullName, String attrName)
  {
    try
    { 
      EntityDefImpl def = EntityDefImpl.findDefObject(eoDefFullName);
      return def.lookupAttributeDef(attrName) != null;
    }
    catch (NoDefException ex)
    {
      // definition not found
    }
    return false;
  }

  /**
   * Gets the row set of extended attributes.
   * @return entity attributes for this PDef object
   */
  public RowSet getExtensionEOAttributes() 
  {
    return getNewEntityAttributes();
  }

  private void removeNewEOExtensionAttributeIfAlreadyPresent(String attrName)
  {
    RowSet attrs = getExtensionEOAttributes();
    RowSetIterator rsi = attrs.createRowSetIterator(null);
    try
    {
      while (rsi.hasNext())
      {
        Row attr = rsi.next();
        if (attrName.equals(attr.getAttribute("SCName")) && 
            isRowNew(attr))
        {
          attr.remove();
          return;
        }
      }
    }
    finally
    {
      if (rsi != null)
        rsi.closeRowSetIterator();
    }
  }

  /**
   * Whether an extension attribute exists
   * @param attrName the name of the attribute to look for
   * @return whether there is an existing (not new) attribute in the
   * Extended Entity attributes collection with that name, ignoring case and underscores
   */
  public boolean eoExtensionAttributeExists(String attrName)
  {
    // Only attributes that were already saved count. New rows with the same name are replaced by
    // addNewPDefEOAttribute rather than treated as clashes.
    RowSet attrs = this.getExtensionEOAttributes();
    RowSetIterator rsi = attrs.createRowSetIterator(null);
    try
    {
      while (rsi.hasNext())
      {
        Row attr = rsi.next();
        // The comparison ignores case and underscores, so "Credit_Limit" clashes with
        // "creditlimit".
        if (equalsIgnoreCaseAndUnderscores(attrName, (String)attr.getAttribute("SCName")) && 
            !isRowNew(attr))
        {
          return true;
        }
      }
    }
    finally
    {
      if (rsi != null)
        rsi.closeRowSetIterator();
    }
    return false;
  }

  private static boolean equalsIgnoreCaseAndUnderscores(String source, String target)
  {
    // Two nulls compare as equal, and a single null never matches.
    if (source == target)
      return true;
    
    if (source == null || target == null)
      return false; // one is null, other isn't
    
    // For example, "Order_Total" and "ORDERTOTAL" both reduce to letters that match when case is
    // ignored.
    String sourceStripped = source.replace(UNDERSCORE, EMPTY_STRING);
    String targetStripped = target.replace(UNDERSCORE, EMPTY_STRING);
    
    return sourceStripped.equalsIgnoreCase(targetStripped);
  }
  
  /**
   * Adds a new attribute to a definition which is about to be extended in the external EO definition.
   * @param attrName the name of the attribute to create
   * @return a row that can be populated with details about the new attribute definition
   */
  public Row addNewPDefEOAttribute(String attrName)
  {
    if (isUniquePDefAttrName(attrName))
    {
      // see addNewEOAttribute(...) for explanation as to why removeNew..(...)
      removeNewEOExtensionAttributeIfAlreadyPresent(attrName);
      RowSet rs = this.getExtensionEOAttributes();
      rs.last();
      Row newEOAttr = rs.createRow();
      rs.insertRow(newEOAttr);
      return newEOAttr;
    }
    // The message shows the attribute name derived from the API name, not the API name itself.
    throw new ValidationException(StringManager.getString(BUNDLE, 
                                                          "ATTRIBUTE_NAME_ALREADY_EXISTS",
                                                          null),
                                  "ATTRIBUTE_NAME_ALREADY_EXISTS",
                                  new Object[] {Helper.attrNameFromApiName(attrName)});
  }

  /**
   * With an extension row, a name must be free both among the saved extension attributes, ignoring
   * case and underscores, and on the base definition. Without one, only the base definition is
   * checked.
   */
  boolean isUniquePDefAttrName(String attrName)
  {
    // when adding an attribute to pdef EO: make sure no clashing attribute in
    // the extension attributes or in the original EO definition
    EntityObjectExtensionRowImpl row = getPDefEORowBeingEdited();
    if (row != null)
    {
      String fullName = noPersDef(row.getSCFullName());
      return !eoExtensionAttributeExists(attrName) &&       
             !eoAttributeExists(fullName, attrName);
    }
    else // fall-back
    {
      return !eoAttributeExists(getEntityDefBeingEdited(), attrName);
    }
  }
  
  /**
   * Adds a string [char] attribute to a pdef EO
   * @param attrName the name of the attribute to create
   * @param length the maximum length of the underlying DB representation
   * for this attribute
   * @param indexed whether the attribute is indexed
   * @return a row that can be populated with details about the new attribute definition
   */
  public Row addStringPDefEOAttribute(String attrName, int length, boolean indexed)
      throws MissingTableAllocationException, ColumnUnavailableException
  {
    Row newEOAttr = addNewPDefEOAttribute(attrName);
    String entDefName = (String)newEOAttr.getAttribute("SCParentFullName");
    // No extra info is passed, so there is no fallback and no table-specific allocation key. If an
    // indexed column is requested and none is free, ColumnUnavailableException reaches the caller.
    String columnName = nextAvailableStringColumnName(attrName, entDefName, indexed, null);
    configureCommonEOAttributeMetadata(newEOAttr, attrName, columnName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Text"));
    newEOAttr.setAttribute("SCPrecision", Integer.valueOf(length));
    return newEOAttr;
  }

  /**
   * Adds an entity attribute to a PDef EO which will actually be coming from an sub-class of DataTypeHandler
   * @param attrName the name of the attribute to add
   * @param length the precision of the attribute (used to size DB columns)
   * @param indexed whether the attribute is indexed
   * @param handler the handler for the particular Logical Type
   * @return a row that can be populated with details about the new attribute definition
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity 
   */
  public Row addPDefEOAttribute(String attrName, 
                                int length, 
                                boolean indexed, 
                                DataTypeHandler handler)
      throws MissingTableAllocationException, ColumnUnavailableException
   {
     return addPDefEOAttribute(attrName, length, indexed, handler, false);
   }
  
  /**
   * Adds an entity attribute to a PDef EO which will actually be coming from an sub-class of DataTypeHandler
   * @param attrName the name of the attribute to add
   * @param length the precision of the attribute (used to size DB columns)
   * @param indexed whether the attribute is indexed
   * @param handler the handler for the particular Logical Type
   * @param fallbackToNonIndexed fail silently and allocate an non-indexed column rather than failing
   * @return a row that can be populated with details about the new attribute definition
   * @throws MissingTableAllocationException if the entity name specified has no allocated table
   * @throws ColumnUnavailableException if no column can be allocated for the entity 
   */
  public Row addPDefEOAttribute(String attrName, 
                                int length, 
                                boolean indexed, 
                                DataTypeHandler handler,
                                boolean fallbackToNonIndexed)
      throws MissingTableAllocationException, ColumnUnavailableException
  {
    // extraInfo stays null unless a fallback is allowed, so no table-specific allocation key is
    // used here.
    Map extraInfo = null;
    // Foreign keys always allow the fallback to a non-indexed column. Other types allow it only
    // when both indexed and fallbackToNonIndexed are set. With indexed false the flag never causes
    // a retry.
    if ("ForeignKey".equals(handler.getLogicalTypeName()) ||
        indexed && fallbackToNonIndexed)
    {
      extraInfo = new HashMap(1);
      extraInfo.put("AllocMgrFallback", Boolean.TRUE);
    }
    String storageLogicalType = handler.getStorageLogicalTypeName();
    String logicalType = handler.getLogicalTypeName();
    
    Row newEOAttr = null;

    newEOAttr = addNewPDefEOAttribute(attrName);
    String entDefName = (String)newEOAttr.getAttribute("SCParentFullName");
    String columnName = null;
    columnName = nextAvailableColumnNameOfType(attrName, entDefName, storageLogicalType, indexed, extraInfo);

    configureCommonEOAttributeMetadata(newEOAttr, attrName, columnName);
    newEOAttr.setAttribute("SCJavaType",
                           handler.getJavaType());
    
    // only override the SQL type if the handler supplies one
    String handleSQLTypeOverride = handler.getSqlType();
    // The SQL type is overridden only when the handler supplies one. Otherwise the default for the
    // Java type applies.
    if (handleSQLTypeOverride != null)
      newEOAttr.setAttribute("SCSQLType", handleSQLTypeOverride);
    newEOAttr.setAttribute("SCPrecision", Integer.valueOf(length));
    addAttributeProperty(newEOAttr, "AttributeType", logicalType);
    newEOAttr.setAttribute("SCContentType", BusinessEditorSettings.getInstance().getDefaultModelLayerMimeType());
    // The Indexed property is added only when an indexed column was requested and no fallback took
    // place, so it matches the column actually allocated.
    if (indexed && (extraInfo == null || !Boolean.TRUE.equals(extraInfo.get("AllocMgrFallbackDone"))))
    {
      addAttributeProperty(newEOAttr, "Indexed", "Y");
    }
    return newEOAttr;
  }

  
  /**
   * Adds a number attribute to a pdef EO
   * @param attrName the name of the attribute to create
   * @param length the length of the underlying DB representation
   * for this attribute
   * @param indexed whether the attribute is indexed
   * @return a row that can be populated with details about the new attribute definition
   */
  public Row addNumberPDefEOAttribute(String attrName, int length, boolean indexed)
        throws MissingTableAllocationException, ColumnUnavailableException
   {
     Row newEOAttr = addNewPDefEOAttribute(attrName);
     String entDefName = (String)newEOAttr.getAttribute("SCParentFullName");
     // As with string attributes, no fallback is available here, and an unavailable indexed column
     // fails the call.
     String columnName = nextAvailableNumberColumnName(attrName, entDefName, indexed, null);
     configureCommonEOAttributeMetadata(newEOAttr, attrName, columnName);
     newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Number"));
     newEOAttr.setAttribute("SCPrecision", Integer.valueOf(length));
     return newEOAttr;
  }

  /**
   * Adds a date attribute to a pdef EO
   * @param attrName the name of the attribute to create
   * @param indexed whether the attribute is indexed
   * @return a row that can be populated with details about the new attribute definition
   */
  public Row addDatePDefEOAttribute(String attrName, boolean indexed)
        throws MissingTableAllocationException, ColumnUnavailableException
   {
    Row newEOAttr = addNewPDefEOAttribute(attrName);
    String entDefName = (String)newEOAttr.getAttribute("SCParentFullName");
    // The date pool is used with no fallback. An indexed request that cannot be met throws.
    String columnName = nextAvailableDateColumnName(attrName, entDefName, indexed, null);
    configureCommonEOAttributeMetadata(newEOAttr, attrName, columnName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Date"));
    newEOAttr.setAttribute("SCKind", Byte.valueOf((byte)0));       
    return newEOAttr;
   }

  /**
   * Adds a timestamp attribute to a pdef EO
   * @param attrName the name of the attribute to create
   * @param indexed whether the attribute is indexed
   * @return a row that can be populated with details about the new attribute definition
   */
  public Row addTimestampPDefEOAttribute(String attrName, boolean indexed)
        throws MissingTableAllocationException, ColumnUnavailableException
   {
    Row newEOAttr = addNewPDefEOAttribute(attrName);
    String entDefName = (String)newEOAttr.getAttribute("SCParentFullName");
    // Timestamps take their column from the date storage type. Only the Java type set below
    // differs from a date attribute.
    String columnName = nextAvailableDateColumnName(attrName, entDefName, indexed, null);
    configureCommonEOAttributeMetadata(newEOAttr, attrName, columnName);
    newEOAttr.setAttribute("SCJavaType", DataTypeLogic.getInstance().getJavaTypeFromLogicalType("Datetime"));
    newEOAttr.setAttribute("SCKind", Byte.valueOf((byte)0));       
    return newEOAttr;
  }

  /**
   * Common functionality for configuring metadata (name and column name) for a given 
   * new EO attribute.
   * @param newEOAttr an empty row that needs metadata configuration
   * @param attrName the Java name of the EO definition's new attribute
   * @param columnName the underlying DB column for this EO definition's new attribute
   */
  public void configureCommonEOAttributeMetadata(Row newEOAttr, 
                                                 String attrName, 
                                                 String columnName)
  {
    newEOAttr.setAttribute("SCName", attrName);
    newEOAttr.setAttribute("SCKind", Byte.valueOf((byte)0));
    newEOAttr.setAttribute("SCColumnName", columnName);
    newEOAttr.setAttribute("SCQueriable", Boolean.valueOf(true));
  }
 
  /**
   * Finds an existing EO definition, returning null if there is no matching
   * EO definition and returning the found existing EO definition that's also the current
   * row of the sys cat single row vo if there is.
   * @param eoDefFullName the fully qualified EO def name
   * @return the retrieved existing EO def row, or null if there is none
   */
  Row findExistingEntityDefAndMakeCurrent(String eoDefFullName)
   {
    Row ret = findExistingRowBySCFullNameInSingleRowAndMakeCurrent(
      getEntityListEditDefinition(), eoDefFullName);
    // A null return means no such definition exists. If the runtime knows the definition but the
    // catalog does not, a JboException is thrown instead.
    if (ret == null &&
       Helper.lookupMetaObject(eoDefFullName) != null)
    {
      String msg = 
        StringManager.getLocalizedString(BUNDLE, 
                          BUNDLE_KEY_PREFIX+".ERR_ENTITY_DEF_NOT_FOUND_IN_SYSCAT",
                          "Existing EntityDef found via findDefObject() but SysCatEntityDef cannot find it", 
                          Helper.getLocaleForOutofBoxMessageStrings());
      throw new JboException(msg);
    }
    return ret;
   }
  
  /**
   * Finds an existing EO attribute in the session internal def collection, returning null if there is no matching
   * attribute.
   * @param eoDefFullName the fully qualified EO def name
   * @param attrName the name of the attribute
   * @return the existing attribute row, or null if there is none
   */
  public Row findExistingSessionDefEntityAttribute(String eoDefFullName, String attrName)
  {
    // The key uses the base definition name, so callers may pass either the extension or the base
    // name.
    Key attrKey =
      new Key(new Object[] {noPersDef(eoDefFullName), attrName});
    return findRowWithKey(getEntityAttributes(), attrKey);
  }


  public SysCatValidatorRowImpl findExistingPDefEntityValidator(String eoDefFullName, 
                                                                String ruleName, 
                                                                String triggerType)
  {
    // [SCFullName,SCName] -- Primary Key and -> for ordering matters so be careful
    // if the ordering in chars changes
    Key ruleKey = 
      new Key(new Object[] {persDef(eoDefFullName), ruleName});

    RowSet rs = getPDefLevelRowSetForTriggersOfType(triggerType);
    SysCatValidatorRowImpl row = (SysCatValidatorRowImpl)findRowWithKey(rs, ruleKey);
    return row;
  }

  private void verifyPDefEntityValidatorName(EntityDefImpl def, String ruleName)
  {
    if (isPDefEntityValidatorNameExist(persDef(def.getFullName()), ruleName))
    {
      throw new ValidationException(StringManager.getString(BUNDLE, 
                                                            "RULE_NAME_ALREADY_EXISTS",
                                                            null),
                                    "RULE_NAME_ALREADY_EXISTS",
                                    new Object[] {ruleName});

    }
  }
  
  private boolean isPDefEntityValidatorNameExist(String eoDefFullName,  
                                                 String ruleName)
  {
    // [SCFullName,SCName] -- Primary Key and -> for ordering matters so be careful
    // if the ordering in chars changes
    Key ruleKey = 
      new Key(new Object[] {persDef(eoDefFullName), ruleName});

    /* first check validators */
    RowSet rs = getNewEntityValidators();
    Row ruleFound = findRowWithKey(rs, ruleKey);

    if (ruleFound != null)
      return true;
    /* then check triggers */
    RowSet existingTriggerTypes = (RowSet)getPDefEORowBeingEdited().getAttribute("SCPEOPDefTriggers");
    RowSetIterator rsi = existingTriggerTypes.createRowSetIterator(null);
    while (rsi.hasNext())
    {
      Row curTriggerTypeRow = rsi.next(); 
      rs = (RowSet)curTriggerTypeRow.getAttribute("SCPEOTriggerValidators");
      ruleFound = findRowWithKey(rs, ruleKey);
      if (ruleFound != null)
        break;
    }
    rsi.closeRowSetIterator();

    return (ruleFound != null);
  }
  
  @SuppressWarnings("unchecked")
  private static <R extends Row> R findRowWithKey(RowSet rs, Key key)
  {
    // At most one row is requested. A null or empty result means no row has that key.
    Row[] rowsFound = rs.findByKey(key, 1);
    if (rowsFound == null || rowsFound.length == 0)
    {
      return null;
    }
    else
    {
      // at most one row is requested
      return (R)rowsFound[0];
    }
  }

  public SysCatValidatorRowImpl findExistingStandardPDefEntityAttributeValidator(String eoDefFullName, 
                                                                                 String attributeName,
                                                                                 String ruleName)
  {
    // [SCFullName,SCName] -- Primary Key and -> for ordering matters so be careful
    // if the ordering in chars changes
    Key ruleKey = 
      new Key(new Object[] {persDef(eoDefFullName) + "." + attributeName, ruleName});
    RowSet rs = getOverriddenStandardEntityAttributeValidators();

    // re-query to avoid caching
    rs.closeRowSet();
    rs.executeQuery();
    rs.last();

    return (SysCatValidatorRowImpl)findRowWithKey(rs, ruleKey);
  }

  public SysCatValidatorRowImpl findExistingPDefEntityAttributeValidator(String eoDefFullName, 
                                                                         String attributeName,
                                                                         String ruleName)
  {
    // [SCFullName,SCName] -- Primary Key and -> for ordering matters so be careful
    // if the ordering in chars changes
    Key ruleKey = 
      new Key(new Object[] {persDef(eoDefFullName) + "." + attributeName, ruleName});
    RowSet rs = getNewEntityAttributeValidators();

    // re-query to avoid caching
    rs.closeRowSet();
    rs.executeQuery();
    rs.last();

    return (SysCatValidatorRowImpl)findRowWithKey(rs, ruleKey);
  }

  private String nextAvailableColumnNameOfType(String attrName, 
                                               String entityDefFullName, 
                                               String logicalTypeName, 
                                               boolean indexed,
                                               Map extraInfo)
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    CustomObjectTypeStrategy objectStrategy = 
      CustomObjectTypeManager.getObjectStrategyFromEntityFullName(noPersDef(entityDefFullName));
    // When the custom object strategy creates its own table, a column is created for this field
    // instead of being taken from the allocation pool. extraInfo and the fallback flag play no
    // part on this path.
    if (objectStrategy != null && objectStrategy.managesTableCreation())
    {
      // create new column based on field name
      EntityDefImpl defImpl = EntityDefImpl.findDefObject(noPersDef(entityDefFullName));
      return createColumnUsingStrategy(objectStrategy, defImpl, attrName, logicalTypeName, indexed);      
    }
    else
    {
      // The fallback is allowed only when the caller put AllocMgrFallback into extraInfo. With a
      // null map there is never a fallback, and a missing indexed column fails the call.
      boolean fallbackToNonIndexed = extraInfo != null ? 
        Boolean.TRUE.equals(extraInfo.get("AllocMgrFallback")) : false;
      AllocationManager alcMgr = AllocationManager.getInstance();
      String appliationId = Helper.getExtensibleTableManagerApplicationId();
      if (extraInfo != null)
      {
        String fallbackTableName = (String)extraInfo.get("newTableName");
        String fallbackContextColumnValue = (String)extraInfo.get("newContextColumnValue");
      
        // The allocation key is widened only when both the table name and the context value are
        // known, so the columns of each table and context are allocated separately. For example,
        // "model.Order" with table "ORDERS_EXT" and context "Order" gives
        // "model.Order:ORDERS_EXT:Order".
        if (fallbackTableName != null && fallbackContextColumnValue != null)
        {
          entityDefFullName = entityDefFullName+":"+fallbackTableName+":"+fallbackContextColumnValue;
        }
      }
      String ret = null;
      try
      {
        ret = alcMgr.allocateColumn(appliationId, entityDefFullName, logicalTypeName, indexed);
      }
      catch (ColumnUnavailableException cue)
      {
        // This retry happens only when an indexed column was asked for and the caller allowed the
        // fallback. Every other allocation failure is rethrown unchanged.
        if (fallbackToNonIndexed && indexed)
        {
          if (BusinessEditorLogger.isFine())
          {
            BusinessEditorLogger.
              fine("Could not allocate an indexed DB column for "+entityDefFullName+
                   " as there is none available. Allocating a non-indexed column as fallback mode is set");
          }
          ret = alcMgr.allocateColumn(appliationId, entityDefFullName, logicalTypeName, false);
          // The flag tells addPDefEOAttribute not to add the Indexed property. extraInfo is
          // non-null here, because the fallback flag can only be true when it was read from this
          // map.
          extraInfo.put("AllocMgrFallbackDone", Boolean.TRUE);
        }
        else
        {
          // rethrow
          throw cue;
        }
      }
      // Only columns handed out by the allocation manager are recorded in this list. Columns
      // created through a strategy return earlier and are never added.
      getTemporaryAllocatedColumnsList().add(ret);
      return ret;
    }
  }

  private String nextAvailableStringColumnName(String attrName, 
                                               String entityDefFullName, 
                                               boolean indexed,
                                               Map extraInfo) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return nextAvailableColumnNameOfType(attrName, entityDefFullName, getStorageTypeForLogicalType("Text"), indexed, extraInfo);
  }

  private String nextAvailableNumberColumnName(String attrName, 
                                               String entityDefFullName, 
                                               boolean indexed,
                                               Map extraInfo) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return nextAvailableColumnNameOfType(attrName, entityDefFullName, getStorageTypeForLogicalType("Number"), indexed, extraInfo);
  }

  private String nextAvailableForeignKeyColumnName(String attrName, 
                                                   String entityDefFullName, 
                                                   boolean indexed,
                                                   Map extraInfo) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return nextAvailableColumnNameOfType(attrName, entityDefFullName, getStorageTypeForLogicalType("ForeignKey"), indexed, extraInfo);
  }

  private String nextAvailableDateColumnName(String attrName, 
                                             String entityDefFullName, 
                                             boolean indexed,
                                             Map extraInfo) 
    throws MissingTableAllocationException, ColumnUnavailableException
  {
    return nextAvailableColumnNameOfType(attrName, entityDefFullName, getStorageTypeForLogicalType("Date"), indexed, extraInfo);
  }

  /**
   * Allows for a EO [text, number] field to be tied to a lookup at the DO [view object]
   * layer.
   * @param newPDefEOAttr the attribute to tie the list to so that list population
   * can be resolved at runtime
   * @param viewDefFullName the fully qualified DO def name
   */
  public void wireUpEntityAttributeToDoVONameResolution(Row newPDefEOAttr,
                                                        String viewDefFullName)
  {
    addAttributeProperty(newPDefEOAttr, 
                         "ExprValueSupplier",
                         viewDefFullName);
  }


  /**
   * A configured prefix and suffix are stripped only when they are non-empty and present, and the
   * rest is upper-cased. For example, with prefix "X_" and suffix "_c", "X_Amount_c" becomes
   * "AMOUNT".
   */
  private String createColumnNameFromFieldName(String apiName)
  {
    // strip off prefix and suffix
    String prefix = BusinessEditorSettings.getInstance().getCustomAttributePrefix();
    String suffix = BusinessEditorSettings.getInstance().getCustomAttributeSuffix();
    if (prefix != null && prefix.length() > 0 && apiName.startsWith(prefix))
    {
      apiName = apiName.substring(prefix.length());
    }
    if (suffix != null && suffix.length() > 0 && apiName.endsWith(suffix))
    {
      apiName = apiName.substring(0, apiName.length() - suffix.length());
    }
    return apiName.toUpperCase();
  }

  private String 
    createColumnUsingStrategy(CustomObjectTypeStrategy objectStrategy, 
                              EntityDefImpl defImpl,
                              String fieldName, 
                              String logicalTypeName, 
                              boolean indexed)
  {
    AllocationManager alcMgr = AllocationManager.getInstance();
    String applicationId = Helper.getExtensibleTableManagerApplicationId();
    String tableForEntity = defImpl.getSource();
    String sqlType = getSQLCreateTypeForLogicalType(logicalTypeName);

    String columnName = fieldName;
    // An existing-table strategy only generates a column name, while other strategies create the
    // column in the entity's source table. Either way, the new column is recorded with the
    // allocation manager.
    if (objectStrategy.getPersistenceStrategy() instanceof ExistingTablePersistenceStrategy)
    {
      // here the column name is generated by the strategy
      ExistingTablePersistenceStrategy strategy = 
          (ExistingTablePersistenceStrategy)objectStrategy.getPersistenceStrategy();
      columnName = strategy.generateColumnName(fieldName);    
    }
    else
    {
      columnName = objectStrategy.getPersistenceStrategy().
        createColumn(tableForEntity, sqlType, indexed, createColumnNameFromFieldName(fieldName));
    }

    alcMgr.saveNewTableColumnInformation(objectStrategy, applicationId, tableForEntity, columnName, indexed, sqlType);
    
    return columnName;
  }

  /**
   * Adds a new attribute to the base entity used as a discriminator specified by the entity object definition full name.
   * @param objectStrategy the current custom object type strategy
   * @param defaultValue the default RowType value that will be used for objects that made this column necessary.
   */
  public void overrideDiscriminatorAttribute(CustomObjectTypeStrategy objectStrategy, String defaultValue)
  {
    // The context column attribute of the base entity is copied into a new attribute row, and only
    // its default value is replaced.
    Row baseEntityRow = findExistingBaseEntityDefAndMakeCurrent(objectStrategy.getBaseEntityObjectDefinitionFullName());
    baseEntityRow.setAttribute("SCFullName", objectStrategy.getBaseEntityObjectDefinitionFullName());
    Row attributeRow = findExistingBaseEntityDefAttribute(objectStrategy.getBaseEntityObjectDefinitionFullName(), objectStrategy.getContextColumnName());
    try
    {
      if (attributeRow == null)
        return;
      JboRowMap map = new JboRowMap(attributeRow);
      Row newAttribute = b.getEntityAttributes().createRow();
      List<String> propNames = new ArrayList<String>(map.keySet());
      for (int i = 0; i < propNames.size(); i++)
      {
        String propName = propNames.get(i);
        AttributeDef attributeDef = newAttribute.getStructureDef().findAttributeDef(propName);
        byte attrKind = attributeDef.getAttributeKind();
        // Only updateable properties with a non-null value are copied. Properties of kind 7 are
        // skipped.
        if (attributeDef.getUpdateableFlag() != 0 && attrKind != 7)
        {
           Object value = attributeRow.getAttribute(propName);
           if (value != null)
           {
            newAttribute.setAttribute(propName, value);
           }
         }
      }
      newAttribute.setAttribute("SCDefaultValue", defaultValue);
      b.getEntityAttributes().insertRow(newAttribute);
    }
    catch (Exception exception)
    {
      throw new JboException(exception);
    }
  }

  /**
   * Finds an existing base EO definition, returning null if there is no matching
   * EO definition and returning the found existing EO definition that's also the current
   * row of the sys cat single row vo if there is.
   * @param defFullName the fully qualified EO def name
   * @return the retrieved existing EO def row, or null if there is none
   */
  Row findExistingBaseEntityDefAndMakeCurrent(String defFullName)
   {
     // A null name yields null. Only definitions whose XML tag is "Entity" are looked up in the
     // catalog.
     if (defFullName == null)
     {
       return null;
     }
     Row entityRow = null;
     MetaObject defObj =
            (MetaObject)MetaObjectManager.getSingleton().findDefinitionObject(defFullName,
                                                                              21,
                                                                              Object.class,
                                                                              true);
     if (defObj != null && defObj.getDefXMLElementTag().equals("Entity"))
     {
       entityRow = findExistingBaseEntityDefRowAndMakeCurrent(defFullName);
     }
     return entityRow;
   }
  
  Row findExistingBaseEntityDefRowAndMakeCurrent(String eoDefFullName)
  {

    SingleRowSysCatVO srVO = b.getBaseEntityObjectDefinition();
    // The single-row view is bound to the name before the lookup, so it holds at most that
    // definition.
    srVO.setBindSCFullName(eoDefFullName);
    Row ret = findExistingRowBySCFullNameInSingleRowAndMakeCurrent(b.getBaseEntityObjectDefinition(), eoDefFullName);
    // A definition the runtime can find but the catalog cannot is an error, not a missing row.
    if (ret == null && Helper.lookupMetaObject(eoDefFullName) != null)
     {
      String msg = 
        StringManager.getLocalizedString(BUNDLE, 
                          BUNDLE_KEY_PREFIX+".ERR_ENTITY_DEF_NOT_FOUND_IN_SYSCAT",
                          "Existing EntityDef found via findDefObject() but SysCatEntityDef cannot find it", 
                          Helper.getLocaleForOutofBoxMessageStrings());
      throw new JboException(msg);
    }
    return ret;
  }
  
  public Row findExistingBaseEntityDefAttribute(String eoDefFullName, String attrName)
  {
    SysCatAttributeDefImpl existingAttrs = b.getBaseEntityAttributes();
    int rowCount = existingAttrs.getRowCount();
    
    // Matching on SCName is exact and case-sensitive. An empty attribute set returns null.
    if (rowCount > 0)
    {
      RowSetIterator iterator = existingAttrs.getAllRowsIterator(existingAttrs);
      for (Row attribute = iterator.first(); attribute != null; attribute = iterator.next())
      {
        String name = (String)attribute.getAttribute("SCName");
        if (name.equals(attrName))
        {
          return attribute;
        }
      }
    }

    return null;
  }
}
