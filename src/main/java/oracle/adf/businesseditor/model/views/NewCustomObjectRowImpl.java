/*
 * Holds the editor's input for defining or editing one custom object as a view row, with each
 * value kept in a framework attribute slot and read or written through typed getters and setters.
 * The nested AttributesEnum ties each slot index to one accessor pair, and getAttrInvokeAccessor
 * and setAttrInvokeAccessor route every framework read or write whose index falls in the enum's
 * range through that pair, so enum order is the contract between the two. Most getters return the
 * stored slot, but several derive their result instead: the logical parent name and
 * parent-is-custom flag come from ParentViewDefFullName, the REST operation summary from the four
 * per-operation flags, and the template fields from PersistenceOptions or
 * ViewDefFullNameBeingEdited combined with strategies registered in CustomObjectTypeManager and
 * with BusinessEditorSettings. Setting the REST publication flag overwrites all four per-operation
 * flags, so it must come before any per-operation change that should survive.
 */
package oracle.adf.businesseditor.model.views;

import java.util.Map;

import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.model.UserInputHolderRow;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

/*------------------------------------------------------------------------------------------
 | NewCustomObject.
 |-----------------------------------------------------------------------------------------*/
public final class NewCustomObjectRowImpl extends GenericUserInputRow implements UserInputHolderRow, DebuggableRow {
  /*------------------------------------------------------------------------------------------
   | Type-safe index of linked entity usages.
   |-----------------------------------------------------------------------------------------*/
  public static final int ENTITY_NEWCUSTOMOBJECT = 0;

  /**
   * Resource bundle that getRESTOperationsDescription consults, through Helper.getResourceString,
   * for the display label of each published REST operation.
   */
  private static final String MODEL_BUNDLE_NAME = "oracle.adf.businesseditor.model.ModelBundle";

  /*------------------------------------------------------------------------------------------
   | All attributes.
   |-----------------------------------------------------------------------------------------*/
  public enum AttributesEnum {
    /**
     * Each constant binds one attribute slot to its typed accessors, and its position in this list
     * is the slot number, so adding, removing or reordering constants shifts every later index;
     * the order must keep matching the attribute definitions the framework indexes, or reads and
     * writes land on the wrong accessor. Each put casts the Object it receives to the setter's
     * parameter type, so a value of another type fails with ClassCastException before anything is
     * stored.
     */
    Name {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getName();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setName((String) value);
      }
    },
    RecordNameDisplayName {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getRecordNameDisplayName();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setRecordNameDisplayName((String) value);
      }
    },
    DisplayLabel {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getDisplayLabel();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setDisplayLabel((String) value);
      }
    },
    DisplayLabelPlural {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getDisplayLabelPlural();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setDisplayLabelPlural((String) value);
      }
    },
    /**
     * ParentViewDefFullName is the source value for the derived LogicalParentViewDefName and
     * IsParentCustomObject getters, so writing it changes what both of those report.
     */
    ParentViewDefFullName {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getParentViewDefFullName();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setParentViewDefFullName((String) value);
      }
    },
    /**
     * IsChildObject also gates getIsTemplateListEmpty: a row marked as a child object always sees
     * an empty template list.
     */
    IsChildObject {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getIsChildObject();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setIsChildObject((Boolean) value);
      }
    },
    ChildAccessorLabel {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getChildAccessorLabel();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setChildAccessorLabel((String) value);
      }
    },
    ChildAccessorName {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getChildAccessorName();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setChildAccessorName((String) value);
      }
    },
    Description {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getDescription();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setDescription((String) value);
      }
    },
    /**
     * Read by gettemplateName when PersistenceOptions is null, and copied into the debug session
     * store by populateDebugSessionStore.
     */
    ViewDefFullNameBeingEdited {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getViewDefFullNameBeingEdited();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setViewDefFullNameBeingEdited((String) value);
      }
    },
    CanAddChildObjects {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getCanAddChildObjects();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setCanAddChildObjects((Boolean) value);
      }
    },
    ApiName {
      public Object get(NewCustomObjectRowImpl obj) { return obj.getApiName(); }
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setApiName((String)value); }
    },
    /**
     * The getter behind get derives the name from ParentViewDefFullName, so a value written
     * through put is stored in the slot but is not what get returns.
     */
    LogicalParentViewDefName {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getLogicalParentViewDefName();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setLogicalParentViewDefName((String) value);
      }
    },
    IsCustomObject {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getIsCustomObject();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setIsCustomObject((Boolean) value);
      }
    },

    IsAutoNumber {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getIsAutoNumber();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setIsAutoNumber((Boolean)value);
      }
    },

    AutoNumberPattern {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getAutoNumberPattern();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setAutoNumberPattern((String)value);
      }
    },
    
    IsRemovable {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getIsRemovable();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setIsRemovable((Boolean)value);
      }
    },
    
    /**
     * put goes through setIsRESTWebServicePublished, which also overwrites the four per-operation
     * flags below with the same value.
     */
    IsRESTWebServicePublished {
      public Object get(NewCustomObjectRowImpl obj) { return obj.getIsRESTWebServicePublished(); }
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setIsRESTWebServicePublished((Boolean)value); }
    },
    IsRESTWebServicePublishedOrig {
      public Object get(NewCustomObjectRowImpl obj) { return obj.getIsRESTWebServicePublishedOrig(); }
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setIsRESTWebServicePublishedOrig((Boolean)value); }      
    },
    IsRESTEnabledForParentObject {
      public Object get(NewCustomObjectRowImpl obj) { return obj.getIsRESTEnabledForParentObject(); }
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setIsRESTEnabledForParentObject((Boolean)value); }         
    },
    IsRESTPublishedForGet {
      public Object get(NewCustomObjectRowImpl obj) { return obj.getIsRESTPublishedForGet(); }
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setIsRESTPublishedForGet((Boolean)value); }         
    },
    IsRESTPublishedForPost {
      public Object get(NewCustomObjectRowImpl obj) { return obj.getIsRESTPublishedForPost(); }
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setIsRESTPublishedForPost((Boolean)value); }         
    },
    IsRESTPublishedForPut {
      public Object get(NewCustomObjectRowImpl obj) { return obj.getIsRESTPublishedForPut(); }
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setIsRESTPublishedForPut((Boolean)value); }         
    },
    IsRESTPublishedForDelete {
      public Object get(NewCustomObjectRowImpl obj) { return obj.getIsRESTPublishedForDelete(); }
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setIsRESTPublishedForDelete((Boolean)value); }         
    },
    IsParentCustomObject {
      public Object get(NewCustomObjectRowImpl obj) {return obj.getIsParentCustomObject();}
      public void put(NewCustomObjectRowImpl obj, Object value) {obj.setIsParentCustomObject((Boolean)value);}
    },

    /**
     * get returns a string built from the publication flags at the time of the call, not the slot
     * that put writes.
     */
    RESTOperations {
      public Object get(NewCustomObjectRowImpl obj) { return obj.getRESTOperations(); }
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setRESTOperations((String)value); }         
    },
    IsDeprecated{
      public Object get(NewCustomObjectRowImpl obj) { return obj.getIsDeprecated(); }  
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setIsDeprecated((Boolean)value); }
    },
    CanUpdateREST{
      public Object get(NewCustomObjectRowImpl obj) { return obj.getCanUpdateREST(); }  
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setCanUpdateREST((Boolean)value); }
    },
    EOCustomProperties{
      public Object get(NewCustomObjectRowImpl obj) { return obj.getEOCustomProperties(); }  
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setEOCustomProperties((Map)value); }
    },
    SortByAttribute{
      public Object get(NewCustomObjectRowImpl obj) { return obj.getSortByAttribute(); }  
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setSortByAttribute((String)value); }
    },
    SortByAscending{
      public Object get(NewCustomObjectRowImpl obj) { return obj.getSortByAscending(); }  
      public void put(NewCustomObjectRowImpl obj, Object value) { obj.setSortByAscending((Boolean)value); }
    },
    IsEnforceUniqueRecordName {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getIsEnforceUniqueRecordName();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setIsEnforceUniqueRecordName((Boolean)value);
      }
    },
    IsRecordNameUniquenessCaseSensitive {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getIsRecordNameUniquenessCaseSensitive();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setIsRecordNameUniquenessCaseSensitive((Boolean)value);
      }
    },
    /**
     * IsNew feeds getshowTemplateFieldInEditandReadOnlyPages, where a row marked new never shows
     * the template field.
     */
    IsNew {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getIsNew();
      }

      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setIsNew((Boolean) value);
      }
    },
    Id {
      public Object get(NewCustomObjectRowImpl obj) {
        return obj.getId();
      }
      public void put(NewCustomObjectRowImpl obj, Object value) {
        obj.setId((Long)value);
      }
    },
    /**
     * PersistenceOptions is the key gettemplateName uses to look up a strategy, so changing it can
     * change templateName, displayRecordNameFields and the show-template flag.
     */
    PersistenceOptions {
      public Object get(NewCustomObjectRowImpl obj) {
          return obj.getPersistenceOptions();
      }
      public void put(NewCustomObjectRowImpl obj, Object value) {
          obj.setPersistenceOptions((String)value);
      }
    },


    /**
     * put reaches a setter with an empty body, so written values are dropped and every read
     * recomputes from settings and registered strategies.
     */
    IsTemplateListEmpty {
          public Object get(NewCustomObjectRowImpl obj) { return obj.getIsTemplateListEmpty(); }
          public void put(NewCustomObjectRowImpl obj, Object value) { obj.setIsTemplateListEmpty((Boolean)value); }


     },
     /**
      * get prefers a display name from a registered strategy and falls back to the slot that put
      * writes only when no strategy is found.
      */
     templateName {
              public Object get(NewCustomObjectRowImpl obj) { return obj.gettemplateName(); }
              public void put(NewCustomObjectRowImpl obj, Object value) { obj.settemplateName((String)value); }


    },
    /**
     * get computes the flag from the template name and its strategy, so a value written through
     * put is not what get returns.
     */
    displayRecordNameFields {
                  public Object get(NewCustomObjectRowImpl obj) { return obj.getdisplayRecordNameFields(); }
                  public void put(NewCustomObjectRowImpl obj, Object value) { obj.setdisplayRecordNameFields((Boolean)value); }


         },
      /**
       * As with IsTemplateListEmpty, put reaches an empty setter and get recomputes the flag on
       * each call.
       */
      showTemplateFieldInEditandReadOnlyPages {
           public Object get(NewCustomObjectRowImpl obj) { return obj.getshowTemplateFieldInEditandReadOnlyPages(); }
           public void put(NewCustomObjectRowImpl obj, Object value) { obj.setshowTemplateFieldInEditandReadOnlyPages((Boolean)value); }


           },

      /**
       * The last three constants have no typed setter: put writes the slot directly through
       * index(), and their getters cast the stored value to RowSet, so anything stored here must
       * be a RowSet or null.
       */
      SortDirectionList {
            public Object get(NewCustomObjectRowImpl obj) { return obj.getSortDirectionList(); }
            public void put(NewCustomObjectRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
           },
      AttributeList {
            public Object get(NewCustomObjectRowImpl obj) { return obj.getAttributeList(); }
            public void put(NewCustomObjectRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
      },
    PersistenceStrategiesList {
          public Object get(NewCustomObjectRowImpl obj) { return obj.getPersistenceStrategiesList(); }
          public void put(NewCustomObjectRowImpl obj, Object value) { obj.setAttributeInternal(index(), value); }
    };

    /**
     * Reads this constant's attribute from the given row through its typed getter;
     * getAttrInvokeAccessor calls it for framework reads.
     */
    public abstract Object get(NewCustomObjectRowImpl object);

    /**
     * Writes the value into the given row through this constant's typed setter, including whatever
     * side effects that setter has; setAttrInvokeAccessor calls it for framework writes.
     */
    public abstract void put(NewCustomObjectRowImpl object, Object value);

    /**
     * Slot number of this constant: the shared offset plus its position in the enum. With the
     * offset at 0, Name is 0, IsRESTPublishedForGet is 20 and PersistenceStrategiesList is 42.
     */
    public int index() {
      return AttributesEnum.firstIndex() + ordinal();
    }

   /**
    * Offset of the first slot the enum covers; index() adds it and the dispatch methods subtract
    * it before indexing the values array.
    */
   public static int firstIndex() {
     return firstIndex;
   }

    /**
     * One past the last covered index: offset 0 plus 43 constants gives 43, so the dispatch
     * methods accept indexes 0 through 42 and hand anything else to the superclass.
     */
    public static int count() {
      return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
    }

    /**
     * Fills the cache on first use, since values() returns a fresh array on every call and
     * dispatch runs on every attribute access. Callers share the cached array, so none may modify
     * it; if two threads fill the cache at once, each stores an equal array.
     */
    public static AttributesEnum[] staticValues() {
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }

    /**
     * Cached result of values(), null until the first staticValues call.
     */
    static AttributesEnum[] vals = null;

    /**
     * Index of the first attribute slot; 0 here, so slot numbers equal ordinals.
     */
    private static int firstIndex = 0;
  }

  /**
   * Evaluated once at class initialisation; each constant equals its enum index, from NAME at 0
   * through PERSISTENCESTRATEGIESLIST at 42, and the typed getters and setters below pass these to
   * getAttributeInternal and setAttributeInternal.
   */
  public static final int NAME = AttributesEnum.Name.index();
  public static final int RECORDNAMEDISPLAYNAME = AttributesEnum.RecordNameDisplayName.index();
  public static final int DISPLAYLABEL = AttributesEnum.DisplayLabel.index();
  public static final int DISPLAYLABELPLURAL = AttributesEnum.DisplayLabelPlural.index();
  public static final int PARENTVIEWDEFFULLNAME = AttributesEnum.ParentViewDefFullName.index();
  public static final int ISCHILDOBJECT = AttributesEnum.IsChildObject.index();
  public static final int CHILDACCESSORLABEL = AttributesEnum.ChildAccessorLabel.index();
  public static final int CHILDACCESSORNAME = AttributesEnum.ChildAccessorName.index();
  public static final int DESCRIPTION = AttributesEnum.Description.index();
  public static final int VIEWDEFFULLNAMEBEINGEDITED = AttributesEnum.ViewDefFullNameBeingEdited.index();
  public static final int CANADDCHILDOBJECTS = AttributesEnum.CanAddChildObjects.index();
  public static final int APINAME = AttributesEnum.ApiName.index();
  public static final int LOGICALPARENTVIEWDEFNAME = AttributesEnum.LogicalParentViewDefName.index();
  public static final int ISCUSTOMOBJECT = AttributesEnum.IsCustomObject.index();
  public static final int ISAUTONUMBER = AttributesEnum.IsAutoNumber.index();
  public static final int AUTONUMBERPATTERN = AttributesEnum.AutoNumberPattern.index();
  public static final int ISREMOVABLE = AttributesEnum.IsRemovable.index();
  public static final int ISRESTWEBSERVICEPUBLISHED = AttributesEnum.IsRESTWebServicePublished.index();
  public static final int ISRESTWEBSERVICEPUBLISHEDORIG = AttributesEnum.IsRESTWebServicePublishedOrig.index();
  public static final int ISRESTENABLEDFORPARENTOBJECT = AttributesEnum.IsRESTEnabledForParentObject.index();
  public static final int ISRESTPUBLISHEDFORGET = AttributesEnum.IsRESTPublishedForGet.index();
  public static final int ISRESTPUBLISHEDFORPOST = AttributesEnum.IsRESTPublishedForPost.index();
  public static final int ISRESTPUBLISHEDFORPUT = AttributesEnum.IsRESTPublishedForPut.index();
  public static final int ISRESTPUBLISHEDFORDELETE = AttributesEnum.IsRESTPublishedForDelete.index();
  public static final int ISPARENTCUSTOMOBJECT = AttributesEnum.IsParentCustomObject.index();
  public static final int RESTOPERATIONS = AttributesEnum.RESTOperations.index();
  public static final int ISDEPRECATED = AttributesEnum.IsDeprecated.index();
  public static final int CANUPDATEREST = AttributesEnum.CanUpdateREST.index();
  public static final int EOCUSTOMPROPERTIES = AttributesEnum.EOCustomProperties.index();
  public static final int SORTBYATTRIBUTE = AttributesEnum.SortByAttribute.index();
  public static final int SORTBYASCENDING = AttributesEnum.SortByAscending.index();
  public static final int ISENFORCEUNIQUERECORDNAME = AttributesEnum.IsEnforceUniqueRecordName.index();
  public static final int ISRECORDNAMEUNIQUENESSCASESENSITIVE = AttributesEnum.IsRecordNameUniquenessCaseSensitive.index();
  public static final int ISNEW = AttributesEnum.IsNew.index();
  public static final int ID = AttributesEnum.Id.index();
  public static final int PERSISTENCEOPTIONS = AttributesEnum.PersistenceOptions.index();

  public static final int ISTEMPLATELISTEMPTY = AttributesEnum.IsTemplateListEmpty.index();
  public static final int TEMPLATENAME = AttributesEnum.templateName.index();
  public static final int DISPLAYRECORDNAMEFIELDS = AttributesEnum.displayRecordNameFields.index();
  public static final int SHOWTEMPLATEFIELDINEDITANDREADONLYPAGES = AttributesEnum.showTemplateFieldInEditandReadOnlyPages.index();

   public static final int SORTDIRECTIONLIST = AttributesEnum.SortDirectionList.index();
  public static final int ATTRIBUTELIST = AttributesEnum.AttributeList.index();
  public static final int PERSISTENCESTRATEGIESLIST = AttributesEnum.PersistenceStrategiesList.index();


  /**
   * Gets the linked entity NewCustomObject.
   */
  public oracle.adf.businesseditor.model.entities.NewCustomObjectImpl getNewCustomObject() {
    // ENTITY_NEWCUSTOMOBJECT selects entity usage 0, and the result is cast to
    // NewCustomObjectImpl, so a different entity class at that usage fails the cast.
    return (oracle.adf.businesseditor.model.entities.NewCustomObjectImpl) getEntity(ENTITY_NEWCUSTOMOBJECT);
  }

  /**
   * Gets the attribute value for the calculated attribute Name.
   */
  public String getName() {
    // Plain getters like this one read the slot and cast it to the declared type; a value of
    // another type stored directly with setAttributeInternal would make the cast fail.
    return (String) getAttributeInternal(NAME);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute Name.
   */
  public void setName(String value) {
    // Plain setters like this one store through setAttributeInternal with no logic of their own.
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RecordNameDisplayName.
   */
  public String getRecordNameDisplayName() {
    return (String) getAttributeInternal(RECORDNAMEDISPLAYNAME);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute RecordNameDisplayName.
   */
  public void setRecordNameDisplayName(String value) {
    setAttributeInternal(RECORDNAMEDISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayLabel.
   */
  public String getDisplayLabel() {
    return (String) getAttributeInternal(DISPLAYLABEL);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute DisplayLabel.
   */
  public void setDisplayLabel(String value) {
    setAttributeInternal(DISPLAYLABEL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayLabelPlural.
   */
  public String getDisplayLabelPlural() {
    return (String) getAttributeInternal(DISPLAYLABELPLURAL);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute DisplayLabelPlural.
   */
  public void setDisplayLabelPlural(String value) {
    setAttributeInternal(DISPLAYLABELPLURAL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ParentViewDefFullName.
   */
  public String getParentViewDefFullName() {
    return (String) getAttributeInternal(PARENTVIEWDEFFULLNAME);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute ParentViewDefFullName.
   */
  public void setParentViewDefFullName(String value) {
    setAttributeInternal(PARENTVIEWDEFFULLNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsChildObject.
   */
  public Boolean getIsChildObject() {
    return (Boolean) getAttributeInternal(ISCHILDOBJECT);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsChildObject.
   */
  public void setIsChildObject(Boolean value) {
    setAttributeInternal(ISCHILDOBJECT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ChildAccessorLabel.
   */
  public String getChildAccessorLabel() {
    return (String) getAttributeInternal(CHILDACCESSORLABEL);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute ChildAccessorLabel.
   */
  public void setChildAccessorLabel(String value) {
    setAttributeInternal(CHILDACCESSORLABEL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ChildAccessorName.
   */
  public String getChildAccessorName() {
    return (String) getAttributeInternal(CHILDACCESSORNAME);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute ChildAccessorName.
   */
  public void setChildAccessorName(String value) {
    setAttributeInternal(CHILDACCESSORNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Description.
   */
  public String getDescription() {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute Description.
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ViewDefFullNameBeingEdited.
   */
  public String getViewDefFullNameBeingEdited() {
    return (String) getAttributeInternal(VIEWDEFFULLNAMEBEINGEDITED);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute ViewDefFullNameBeingEdited.
   */
  public void setViewDefFullNameBeingEdited(String value) {
    setAttributeInternal(VIEWDEFFULLNAMEBEINGEDITED, value);
  }

  public void clearViewDefFullNameBeingEdited() {
    // Unlike setViewDefFullNameBeingEdited, this writes the slot with populateAttribute rather
    // than setAttributeInternal, so it bypasses the setter path; afterwards, when
    // PersistenceOptions is null, gettemplateName falls back to the stored template name, and
    // populateDebugSessionStore records null.
    this.populateAttribute(VIEWDEFFULLNAMEBEINGEDITED, null);
  }

  /**
   * Gets the attribute value for the calculated attribute CanAddChildObjects.
   */
  public Boolean getCanAddChildObjects() {
    return (Boolean) getAttributeInternal(CANADDCHILDOBJECTS);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute CanAddChildObjects.
   */
  public void setCanAddChildObjects(Boolean value) {
    setAttributeInternal(CANADDCHILDOBJECTS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ApiName.
   */
  public String getApiName() {
    return (String) getAttributeInternal(APINAME);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute ApiName.
   */
  public void setApiName(String value) {
    setAttributeInternal(APINAME, value);
  }


  /**
   * Gets the attribute value for the calculated attribute LogicalParentViewDefName.
   */
  public String getLogicalParentViewDefName() {
    // Starts at null so a row with no parent yields null without calling Helper.
    String ret = null;
    String viewDefFullName = getParentViewDefFullName();
    if (viewDefFullName != null) {
      // The logical name comes from Helper.getLogicalObjectName applied to the parent's full name;
      // the LOGICALPARENTVIEWDEFNAME slot is not read.
      ret = Helper.getLogicalObjectName(viewDefFullName);
    }
    return ret;
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute LogicalParentViewDefName.
   */
  public void setLogicalParentViewDefName(String value) {
    setAttributeInternal(LOGICALPARENTVIEWDEFNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsCustomObject.
   */
  public Boolean getIsCustomObject() {
    return (Boolean) getAttributeInternal(ISCUSTOMOBJECT);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsCustomObject.
   */
  public void setIsCustomObject(Boolean value) {
    setAttributeInternal(ISCUSTOMOBJECT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsAutoNumber.
   */
  public Boolean getIsAutoNumber() {
    return (Boolean) getAttributeInternal(ISAUTONUMBER);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsAutoNumber.
   */
  public void setIsAutoNumber(Boolean value) {
    setAttributeInternal(ISAUTONUMBER, value);
  }


  /**
   * Gets the attribute value for the calculated attribute AutoNumberPattern.
   */
  public String getAutoNumberPattern() {
    return (String) getAttributeInternal(AUTONUMBERPATTERN);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute AutoNumberPattern.
   */
  public void setAutoNumberPattern(String value) {
    setAttributeInternal(AUTONUMBERPATTERN, value);
  }


  /**
   * Gets the attribute value for the calculated attribute IsRemovable.
   */
  public Boolean getIsRemovable() {
    return (Boolean) getAttributeInternal(ISREMOVABLE);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsRemovable.
   */
  public void setIsRemovable(Boolean value) {
    setAttributeInternal(ISREMOVABLE, value);
  }


  /**
   * Gets the attribute value for the calculated attribute IsRESTWebServicePublished.
   */
  public Boolean getIsRESTWebServicePublished() {
    return (Boolean) getAttributeInternal(ISRESTWEBSERVICEPUBLISHED);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsRESTWebServicePublished.
   */
  public void setIsRESTWebServicePublished(Boolean value) {
    // The master flag is stored first, then the same value is copied into the GET, POST, PUT and
    // DELETE flags, so setting true publishes every operation and setting false clears every one;
    // any per-operation choice made earlier is overwritten.
    setAttributeInternal(ISRESTWEBSERVICEPUBLISHED, value);
    setIsRESTPublishedForGet(value);
    setIsRESTPublishedForPost(value);
    setIsRESTPublishedForPut(value);
    setIsRESTPublishedForDelete(value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsRESTWebServicePublishedOrig.
   */
  public Boolean getIsRESTWebServicePublishedOrig() {
    return (Boolean) getAttributeInternal(ISRESTWEBSERVICEPUBLISHEDORIG);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsRESTWebServicePublishedOrig.
   */
  public void setIsRESTWebServicePublishedOrig(Boolean value) {
    // Stored on its own: unlike setIsRESTWebServicePublished, this setter touches no other flag.
    setAttributeInternal(ISRESTWEBSERVICEPUBLISHEDORIG, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsRESTEnabledForParentObject.
   */
  public Boolean getIsRESTEnabledForParentObject() {
    return (Boolean) getAttributeInternal(ISRESTENABLEDFORPARENTOBJECT);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsRESTEnabledForParentObject.
   */
  public void setIsRESTEnabledForParentObject(Boolean value) {
    setAttributeInternal(ISRESTENABLEDFORPARENTOBJECT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsRESTPublishedForGet.
   */
  public Boolean getIsRESTPublishedForGet() {
    return (Boolean) getAttributeInternal(ISRESTPUBLISHEDFORGET);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsRESTPublishedForGet.
   */
  public void setIsRESTPublishedForGet(Boolean value) {
    setAttributeInternal(ISRESTPUBLISHEDFORGET, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsRESTPublishedForPost.
   */
  public Boolean getIsRESTPublishedForPost() {
    return (Boolean) getAttributeInternal(ISRESTPUBLISHEDFORPOST);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsRESTPublishedForPost.
   */
  public void setIsRESTPublishedForPost(Boolean value) {
    setAttributeInternal(ISRESTPUBLISHEDFORPOST, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsRESTPublishedForPut.
   */
  public Boolean getIsRESTPublishedForPut() {
    return (Boolean) getAttributeInternal(ISRESTPUBLISHEDFORPUT);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsRESTPublishedForPut.
   */
  public void setIsRESTPublishedForPut(Boolean value) {
    setAttributeInternal(ISRESTPUBLISHEDFORPUT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsRESTPublishedForDelete.
   */
  public Boolean getIsRESTPublishedForDelete() {
    return (Boolean) getAttributeInternal(ISRESTPUBLISHEDFORDELETE);
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsRESTPublishedForDelete.
   */
  public void setIsRESTPublishedForDelete(Boolean value) {
    setAttributeInternal(ISRESTPUBLISHEDFORDELETE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IsParentCustomObject.
   */
  public Boolean getIsParentCustomObject() {
    // Derived from ParentViewDefFullName through Helper.isCustomObject on each call; the
    // ISPARENTCUSTOMOBJECT slot that the setter writes is not read.
    String parentViewDefFullName = getParentViewDefFullName();
    if (parentViewDefFullName != null) {
      return Helper.isCustomObject(parentViewDefFullName);
    }
    // A row with no parent reports FALSE rather than null.
    return Boolean.FALSE;
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute IsParentCustomObject.
   */
  public void setIsParentCustomObject(Boolean value) {
    setAttributeInternal(ISPARENTCUSTOMOBJECT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RESTOperations.
   */
  public String getRESTOperations() {
    // The empty string, not null, is the result when the object is not published.
    String ret = "";

    // The Boolean is unboxed here, so the IsRESTWebServicePublished slot must hold a value; null
    // throws NullPointerException.
    if (getIsRESTWebServicePublished()) {
      // Only the per-operation flags decide the text; for example, published with GET and DELETE
      // set gives the labels for those two joined by a comma.
      ret = getRESTOperationsDescription();
    }

    return ret;
  }

  /**
   * Sets the <code>value</code> for the calculated attribute attribute RESTOperations.
   */
  public void setRESTOperations(String value) {
    setAttributeInternal(RESTOPERATIONS, value);
  }

  public Boolean getIsDeprecated() {
    return (Boolean) getAttributeInternal(ISDEPRECATED);
  }

  public void setIsDeprecated(Boolean value) {
    setAttributeInternal(ISDEPRECATED, value);
  }
  
 public Boolean getCanUpdateREST() {
    return (Boolean) getAttributeInternal(CANUPDATEREST);
  }
 
  public void setCanUpdateREST(Boolean value) {
    setAttributeInternal(CANUPDATEREST, value);
  }

  public Map getEOCustomProperties() {
    return (Map) getAttributeInternal(EOCUSTOMPROPERTIES);
  }

  public void setEOCustomProperties(Map value) {
    setAttributeInternal(EOCUSTOMPROPERTIES, value);
  }

  public String getSortByAttribute() {
    return (String) getAttributeInternal(SORTBYATTRIBUTE);
  }

  public void setSortByAttribute(String value) {
    setAttributeInternal(SORTBYATTRIBUTE, value);
  }

  public Boolean getSortByAscending() {
    return (Boolean) getAttributeInternal(SORTBYASCENDING);
  }

  public void setSortByAscending(Boolean value) {
    setAttributeInternal(SORTBYASCENDING, value);
  }

  public Boolean getIsEnforceUniqueRecordName() {
    return (Boolean) getAttributeInternal(ISENFORCEUNIQUERECORDNAME);
  }

  public void setIsEnforceUniqueRecordName(Boolean value) {
    setAttributeInternal(ISENFORCEUNIQUERECORDNAME, value);
  }

  public Boolean getIsRecordNameUniquenessCaseSensitive() {
    return (Boolean) getAttributeInternal(ISRECORDNAMEUNIQUENESSCASESENSITIVE);
  }

  public void setIsRecordNameUniquenessCaseSensitive(Boolean value) {
    setAttributeInternal(ISRECORDNAMEUNIQUENESSCASESENSITIVE, value);
  }
  
   public Boolean getIsNew() {
    return (Boolean) getAttributeInternal(ISNEW);
  }
  
  public void setIsNew(Boolean value) {
    setAttributeInternal(ISNEW, value);
  }
  public Long getId() {
    return (Long) getAttributeInternal(ID);
  }

  public void setId(Long value) {
    setAttributeInternal(ID, value);
  }
  
  public String getPersistenceOptions() {
    return (String) getAttributeInternal(PERSISTENCEOPTIONS);
  }

  public void setPersistenceOptions(String value) {
    setAttributeInternal(PERSISTENCEOPTIONS, value);
  }

  public Boolean getIsTemplateListEmpty() {
    // Defaults to FALSE, but every branch below assigns a value.
    Boolean isTemplateListEmpty = Boolean.FALSE;
    // Read from the BusinessEditorSettings singleton on each call, so a change to the setting
    // shows on the next read; the comparison below unboxes it, so it must not be null.
    Boolean isDisableForTaskflows = BusinessEditorSettings.getInstance().isDisableTemplatesForTaskflows();

    // When templates are disabled for taskflows, the list counts as empty whatever strategies are
    // registered and whatever the child flag says.
    if (isDisableForTaskflows== true){
        isTemplateListEmpty = true;
    }else{
        // The list is non-empty only when at least one strategy is registered and the row is not a
        // child object; thanks to the short circuit, IsChildObject is unboxed only when strategies
        // exist, and then must not be null. Example: three strategies and IsChildObject FALSE give
        // FALSE; zero strategies give TRUE without reading the child flag.
        if (CustomObjectTypeManager.getObjectStrategies().size() > 0 && getIsChildObject() == false){
                isTemplateListEmpty = Boolean.FALSE;
        }
        else{
            isTemplateListEmpty = Boolean.TRUE;
        }
    }
    return isTemplateListEmpty;
  }

  /**
   * The body is empty: written values are discarded, and getIsTemplateListEmpty recomputes its
   * result on each read.
   */
  public void setIsTemplateListEmpty(Boolean value) {

  }


  
  public String gettemplateName() {
   CustomObjectTypeStrategy giTemplStrategy = null;
   // PersistenceOptions decides the path: when it is set, only the strategy keyed by that option
   // is tried and the view being edited is ignored.
   String giTemplStdType = getPersistenceOptions(); //get the persistence option passed

  // If the option is set but no strategy matches it, or the option is null and there is no view
  // name or no matching strategy, control falls through to the TEMPLATENAME slot, which may itself
  // be null.
  if(giTemplStdType != null){
      giTemplStrategy =
          CustomObjectTypeManager.getObjectStrategy(giTemplStdType); //get the persistence strategy for this persistence option
      if (giTemplStrategy != null) {
          return giTemplStrategy.getDisplayName(); //return the display name from CustomObjectTypeStrategy
      }
  }
  else
   {
     //for a business object, get the strategy from CustomObjectTypeManager and return the associated template name
    String templBaseObjectFullName = getViewDefFullNameBeingEdited(); //get the base Object FullName
    // A null view name skips the lookup and goes straight to the stored template name.
    if (templBaseObjectFullName != null) {
      giTemplStrategy =
          CustomObjectTypeManager.getObjectStrategyFromViewFullName(templBaseObjectFullName); //retrieve the strategy for this object
      if (giTemplStrategy != null)
        return giTemplStrategy.getDisplayName(); //return the display name from CustomObjectTypeStrategy
    }
  }  //end of businessobject else branch
    //In case there is no strategy registered for a business object or generic item,
    //use the attribute value of TemplateName
   return (String) getAttributeInternal(TEMPLATENAME);
  }

  public void settemplateName(String value) {
    setAttributeInternal(TEMPLATENAME, value);
  }

  public Boolean getdisplayRecordNameFields() {
    // Starts true, so the record-name fields show unless a strategy proves otherwise.
    boolean stdTemplate = true;
    // Goes through gettemplateName, so its strategy lookups run again on each call; a name that
    // came from the TEMPLATENAME slot is also looked up here by display name.
    String templDisplayName = gettemplateName();
    if (templDisplayName != null){
        CustomObjectTypeStrategy strategy = CustomObjectTypeManager.getObjectStrategyFromDisplayName(templDisplayName);
        // Only a strategy found by that display name and carrying a base view object definition
        // full name turns the flag off. Example: a template whose strategy names a base view
        // definition gives false; an unknown display name, or a strategy without one, keeps true.
        if ((strategy != null) && (strategy.getBaseViewObjectDefinitionFullName() != null)){
            stdTemplate = false;
        }
    }
    return stdTemplate;
  }

  public void setdisplayRecordNameFields(Boolean value) {
    setAttributeInternal(DISPLAYRECORDNAMEFIELDS, value);
  }

  public Boolean getshowTemplateFieldInEditandReadOnlyPages() {
      //retrieve the Display Name from the base Object to display the template information
      //for edit and readonly pages
      int showTemplInfo = -1;
      // Three states are tracked: 0 hides, 1 shows, and -1 stays when no branch matches; only 1
      // returns true. With no template name the field is hidden.
      if (gettemplateName() == null) {
          showTemplInfo = 0;
      }
      else {
          // A new row with a non-empty template list hides the field; getIsNew is unboxed, so
          // IsNew must hold a value whenever a template name exists.
          if (getIsNew() && !getIsTemplateListEmpty()) {
              showTemplInfo = 0;
          }
          else {
              // Reached when the row is not new or the list is empty; the field shows only for a
              // non-empty list, and the template and list lookups run again here. Example: IsNew
              // FALSE, list not empty and a name present give true; IsNew TRUE with an empty list
              // leaves -1 and gives false.
              if (!getIsTemplateListEmpty() && gettemplateName() != null) {
               showTemplInfo = 1;
              }
          }
      }
      if (showTemplInfo == 1)
          return true;

      return false;
  }

  /**
   * Empty body: values written through put are discarded, and the getter recomputes on each read.
   */
  public void setshowTemplateFieldInEditandReadOnlyPages(Boolean value) {

  }
  
  /**
   * Gets the attribute value for the calculated attribute SortDirectionList - internal use only .
   */
  public RowSet getSortDirectionList() {
    // Returns whatever is stored in the slot, cast to RowSet; there is no typed setter, and
    // AttributesEnum.put writes the slot directly.
    return (RowSet)getAttributeInternal(SORTDIRECTIONLIST);
  }
  /**
   * Gets the attribute value for the calculated attribute AttributeList - internal use only .
   */
  public RowSet getAttributeList() {
    // Same pattern as getSortDirectionList: the slot is cast to RowSet and is written only through
    // AttributesEnum.put.
    return (RowSet)getAttributeInternal(ATTRIBUTELIST);
  }
  /**
   * Gets the attribute value for the calculated attribute PersistenceStrategiesList - internal use only .
   */
  public RowSet getPersistenceStrategiesList() {
      // Same pattern as getSortDirectionList, for the persistence strategies slot.
      return (RowSet) getAttributeInternal(PERSISTENCESTRATEGIESLIST);
  }

  /**
   * Dispatches reads of the calculated attributes to their getters.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Indexes inside the enum's range go to the matching constant's get, which calls the typed
    // getter; this is what lets the derived getters answer framework reads. Example: index 25
    // minus offset 0 selects RESTOperations, so the read returns a freshly built operation
    // summary. Indexes 43 and up fall to the superclass.
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /**
   * Dispatches writes of the calculated attributes to their setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    if ((index >= AttributesEnum.firstIndex()) && (index < AttributesEnum.count())) {
      // Routes the write through the typed setter, so side effects such as the REST flag cascade,
      // and the empty template setters, apply to framework writes too.
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      // Returns so the superclass does not also handle an index the enum already served.
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  private String getRESTOperationsDescription() {
    // Each enabled operation is appended with a leading separator, and the first separator is cut
    // off at the end, so no check is needed for whether an entry comes first.
    String separator= ", ";

    StringBuilder operations = new StringBuilder();
    
    // Output order is always GET, POST, PUT, DELETE, whatever order the flags were set in; each
    // flag is unboxed, so all four must hold values when this runs.
    if(getIsRESTPublishedForGet()) {      
      operations = operations.append(separator).append(Helper.getResourceString(MODEL_BUNDLE_NAME, "REST_OPERATION_GET"));
    }
    if(getIsRESTPublishedForPost()) {      
      operations = operations.append(separator).append(Helper.getResourceString(MODEL_BUNDLE_NAME, "REST_OPERATION_POST"));
    }
    if(getIsRESTPublishedForPut()) {      
      operations = operations.append(separator).append(Helper.getResourceString(MODEL_BUNDLE_NAME, "REST_OPERATION_PUT"));
    }
    if(getIsRESTPublishedForDelete()) {      
      operations = operations.append(separator).append(Helper.getResourceString(MODEL_BUNDLE_NAME, "REST_OPERATION_DELETE"));
    }
    
    // Example: with GET and PUT set, the builder holds a comma and space, the GET label, a comma
    // and space and the PUT label, and dropping the first two characters leaves the two labels
    // joined by a comma. With no flag set the builder is empty and the result is the empty string.
    return operations.length() > 0 ? operations.substring(separator.length()) : "";
   
  }

  @Override
  public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
    // Records the view definition being edited under the key model; when none is set, null is
    // passed as the value, and an earlier entry under that key is replaced.
    String viewDefFullName = getViewDefFullNameBeingEdited();
    debugSessionStore.put("model", viewDefFullName);
  }
     
}
