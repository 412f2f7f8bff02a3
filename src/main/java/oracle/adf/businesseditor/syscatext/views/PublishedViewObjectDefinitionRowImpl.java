/*
 * Backs one row of a system-catalog view that lists published view definitions, pairing stored SC*
 * attributes with a set of Ext* extension attributes. The SC* accessors read and write attributes
 * by name, while the Ext* attributes sit at indexes after the inherited ones and are routed
 * through AttributesEnum by getAttrInvokeAccessor and setAttrInvokeAccessor. Many Ext* getters are
 * computed on every read from the view definition named by SCFullName, found through
 * findObjectViewDef, and their setters do nothing. Other Ext* values are plain stored attributes.
 * Lookup failures are swallowed and turn into null or false, and a row whose ExtIsDeprecated is
 * true refuses every attribute update.
 */
package oracle.adf.businesseditor.syscatext.views;

import java.util.Map;

import oracle.adf.businesseditor.model.ViewPublishedAsRESTInfo;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.views.DebuggableRow;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.Feature;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.common.OwnerType;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.CodeSourceImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatEODocPropertyOwnerImpl;
import oracle.jbo.syscat.SysCatEOViewDefImpl;

public class PublishedViewObjectDefinitionRowImpl extends ViewRowImpl
                                                  implements DebuggableRow, PublishedDefinitionRowIntf {
  public static final int MAXUSAGECONST = 1;

  @Override
  public boolean isAttributeUpdateable(int i) {
    return (!getExtIsDeprecated() && super.isAttributeUpdateable(i));

  }


  /**
   * One constant per extension attribute; a constant's attribute index is firstIndex plus its
   * ordinal, so inserting or reordering constants shifts every index derived from them and the
   * dispatch in getAttrInvokeAccessor/setAttrInvokeAccessor.
   */
  public enum AttributesEnum {
    /**
     * Each constant's get calls the matching row getter and put casts the value to that
     * attribute's type, so a value of the wrong type throws ClassCastException.
     */
    ExtLabel {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtLabel(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtLabel((String)value); }
    }
    ,
    ExtLabelPlural {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtLabelPlural(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtLabelPlural((String)value); }
    }
    ,
    ExtMeetsRequirementsForEditing {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtMeetsRequirementsForEditing(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtMeetsRequirementsForEditing((Boolean)value); }
    }
    ,
    ExtDescription {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtDescription(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtDescription((String)value); }
    }
    ,
    ExtParentObject {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtParentObject(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtParentObject((String)value); }
    }
    ,
    ExtLogicalObjectName {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtLogicalObjectName(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtLogicalObjectName((String)value); }
    }
    ,
    ExtIsCustomObject {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtIsCustomObject(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtIsCustomObject((Boolean)value); }
    }
    ,
    ExtParentObjectDisplayLabel {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtParentObjectDisplayLabel(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtParentObjectDisplayLabel((String)value); }
    }
    ,
    ExtIsReferenceOnly {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtIsReferenceOnly(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtIsReferenceOnly((Boolean)value); }
    }
    ,
    ExtIsTransient {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtIsTransient(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtIsTransient((Boolean)value); }
    }
    ,
    ExtIsRemovable {
        public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtIsRemovable(); }

        public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtIsRemovable((Boolean)value); }
      }
      ,
    ExtRESTWebServiceResourcePath {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtRESTWebServiceResourcePath(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtRESTWebServiceResourcePath((String)value); }
    }
    ,
    ExtRESTURL {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtRESTURL(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtRESTURL((String)value); }
    }
    ,
    ExtRESTDescribeURL {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtRESTDescribeURL(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtRESTDescribeURL((String)value); }
    }
    ,
    ExtRESTWebServiceOperations {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtRESTWebServiceOperations(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtRESTWebServiceOperations((String)value); }
    }
    ,
    ExtIsDeprecated {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtIsDeprecated(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtIsDeprecated((Boolean)value); }
    }
    ,
    ExtCanChangeDeprecationState {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtCanChangeDeprecationState(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtCanChangeDeprecationState((Boolean)value); }
    }
    ,
    ExtParentObjectFullName {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtParentObjectFullName(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtParentObjectFullName((String)value); }
    }
    ,
    ExtShowRESTInfo {
      public Object get(PublishedViewObjectDefinitionRowImpl obj) { return obj.getExtShowRESTInfo(); }

      public void put(PublishedViewObjectDefinitionRowImpl obj, Object value) { obj.setExtShowRESTInfo((Boolean)value); }
    }
    ;

    /**
     * Implemented by every constant; getAttrInvokeAccessor calls this to read the attribute
     * through the row getter.
     */
    public abstract Object get(PublishedViewObjectDefinitionRowImpl obj);
    /**
     * Implemented by every constant; setAttrInvokeAccessor calls this, and for computed attributes
     * the target setter discards the value.
     */
    public abstract void put(PublishedViewObjectDefinitionRowImpl obj, Object value);
    /**
     * Example: if firstIndex is 30, ExtLabel (ordinal 0) gets 30 and ExtShowRESTInfo (ordinal 18)
     * gets 48.
     */
    public int index() { return firstIndex() + ordinal(); }

    /** Returns the index of the first accessor attribute that is not inherited. */
    public static int firstIndex() { return firstIndex; }

    /**
     * Exclusive upper bound of the extension range: with 19 constants and firstIndex 30 this
     * returns 49.
     */
    public static int count() { return (firstIndex() + staticValues().length); }

    /** Returns the static values(). Use this instead of values() to avoid repeatedly cloning the returned array. */
    public static AttributesEnum[] staticValues() {
      // values() clones its array on each call, so the first result is cached in vals and handed
      // out afterwards; callers must not modify it.
      if (vals == null) {
        vals = AttributesEnum.values();
      }
      return vals;
    }
    private static AttributesEnum[] vals = null;

    /**
     * Taken from the highest attribute index of the base syscat editable view definition, so the
     * extension attributes start right after the inherited ones.
     */
    private static int firstIndex = ViewDefImpl.getMaxAttrConst("oracle.jbo.syscat.SysCatEditableViewDef");
  };

  /**
   * Computed once when the class loads; these are the indexes passed to
   * getAttributeInternal/setAttributeInternal by the stored Ext* accessors.
   */
  public static final int EXTLABEL = AttributesEnum.ExtLabel.index();
  public static final int EXTLABELPLURAL = AttributesEnum.ExtLabelPlural.index();
  public static final int EXTMEETSREQUIREMENTSFOREDITING = AttributesEnum.ExtMeetsRequirementsForEditing.index();
  public static final int EXTDESCRIPTION = AttributesEnum.ExtDescription.index();
  public static final int EXTPARENTOBJECT = AttributesEnum.ExtParentObject.index();
  public static final int EXTLOGICALOBJECTNAME = AttributesEnum.ExtLogicalObjectName.index();
  public static final int EXTISCUSTOMOBJECT = AttributesEnum.ExtIsCustomObject.index();
  public static final int EXTPARENTOBJECTDISPLAYLABEL = AttributesEnum.ExtParentObjectDisplayLabel.index();
  public static final int EXTISREFERENCEONLY = AttributesEnum.ExtIsReferenceOnly.index();
  public static final int EXTISTRANSIENT = AttributesEnum.ExtIsTransient.index();
  public static final int EXTISREMOVABLE = AttributesEnum.ExtIsRemovable.index();
  public static final int EXTRESTWEBSERVICERESOURCEPATH = AttributesEnum.ExtRESTWebServiceResourcePath.index();
  public static final int EXTRESTURL = AttributesEnum.ExtRESTURL.index();
  public static final int EXTRESTDESCRIBEURL = AttributesEnum.ExtRESTDescribeURL.index();
  public static final int EXTRESTWEBSERVICEOPERATIONS = AttributesEnum.ExtRESTWebServiceOperations.index();
  public static final int EXTISDEPRECATED = AttributesEnum.ExtIsDeprecated.index();
  public static final int EXTCANCHANGEDEPRECATIONSTATE = AttributesEnum.ExtCanChangeDeprecationState.index();
  public static final int EXTPARENTOBJECTFULLNAME = AttributesEnum.ExtParentObjectFullName.index();
  public static final int EXTSHOWRESTINFO = AttributesEnum.ExtShowRESTInfo.index();

  public PublishedViewObjectDefinitionRowImpl() {
    super();
  }

  public SysCatEODocPropertyOwnerImpl getSysCatDocPropOwnerUsage() {
    // Casts the first entity usage to SysCatEOViewDefImpl; if that usage is of another type,
    // ClassCastException is thrown.
    return (SysCatEOViewDefImpl) getEntity(0);
  }

  /**
   * The SC* accessors read and write attributes by name; each cast assumes the type declared for
   * that attribute in the view definition.
   */
  public Integer getSCDefType() {
    return (Integer)getAttributeInternal("SCDefType");
  }

  public void setSCDefType(Integer value) {
    setAttributeInternal("SCDefType", value);
  }

  public Integer getSCMaxActiveNodes() {
    return (Integer)getAttributeInternal("SCMaxActiveNodes");
  }

  public void setSCMaxActiveNodes(Integer value) {
    setAttributeInternal("SCMaxActiveNodes", value);
  }

  public String getSCFullName() {
    return (String)getAttributeInternal("SCFullName");
  }

  public void setSCFullName(String value) {
    setAttributeInternal("SCFullName", value);
  }

  public Integer getSCSelectClauseFlags() {
    return (Integer)getAttributeInternal("SCSelectClauseFlags");
  }

  public void setSCSelectClauseFlags(Integer value) {
    setAttributeInternal("SCSelectClauseFlags", value);
  }

  public String getSCName() {
    return (String)getAttributeInternal("SCName");
  }

  public void setSCName(String value) {
    setAttributeInternal("SCName", value);
  }

  public Integer getSCFromClauseFlags() {
    return (Integer)getAttributeInternal("SCFromClauseFlags");
  }

  public void setSCFromClauseFlags(Integer value) {
    setAttributeInternal("SCFromClauseFlags", value);
  }

  public String getSCClassName() {
    return (String)getAttributeInternal("SCClassName");
  }

  public void setSCClassName(String value) {
    setAttributeInternal("SCClassName", value);
  }

  public Integer getSCWhereClauseFlags() {
    return (Integer)getAttributeInternal("SCWhereClauseFlags");
  }

  public void setSCWhereClauseFlags(Integer value) {
    setAttributeInternal("SCWhereClauseFlags", value);
  }

  public String getSCBaseDefObject() {
    return (String)getAttributeInternal("SCBaseDefObject");
  }

  public void setSCBaseDefObject(String value) {
    setAttributeInternal("SCBaseDefObject", value);
  }

  public String getSCSelectClause() {
    return (String)getAttributeInternal("SCSelectClause");
  }

  public void setSCSelectClause(String value) {
    setAttributeInternal("SCSelectClause", value);
  }

  public String getSCMsgBundleClass() {
    return (String)getAttributeInternal("SCMsgBundleClass");
  }

  public void setSCMsgBundleClass(String value) {
    setAttributeInternal("SCMsgBundleClass", value);
  }

  public String getSCFromClause() {
    return (String)getAttributeInternal("SCFromClause");
  }

  public void setSCFromClause(String value) {
    setAttributeInternal("SCFromClause", value);
  }

  public String getSCComponentClass() {
    return (String)getAttributeInternal("SCComponentClass");
  }

  public void setSCComponentClass(String value) {
    setAttributeInternal("SCComponentClass", value);
  }

  public String getSCWhereClause() {
    return (String)getAttributeInternal("SCWhereClause");
  }

  public void setSCWhereClause(String value) {
    setAttributeInternal("SCWhereClause", value);
  }

  public String getSCRowClass() {
    return (String)getAttributeInternal("SCRowClass");
  }

  public void setSCRowClass(String value) {
    setAttributeInternal("SCRowClass", value);
  }

  public String getSCOrderByClause() {
    return (String)getAttributeInternal("SCOrderByClause");
  }

  public void setSCOrderByClause(String value) {
    setAttributeInternal("SCOrderByClause", value);
  }

  public String getSCComponentInterfaceName() {
    return (String)getAttributeInternal("SCComponentInterfaceName");
  }

  public void setSCComponentInterfaceName(String value) {
    setAttributeInternal("SCComponentInterfaceName", value);
  }

  public String getSCQuery() {
    return (String)getAttributeInternal("SCQuery");
  }

  public void setSCQuery(String value) {
    setAttributeInternal("SCQuery", value);
  }

  public String getSCClientProxyName() {
    return (String)getAttributeInternal("SCClientProxyName");
  }

  public void setSCClientProxyName(String value) {
    setAttributeInternal("SCClientProxyName", value);
  }

  public String getSCQueryHint() {
    return (String)getAttributeInternal("SCQueryHint");
  }

  public void setSCQueryHint(String value) {
    setAttributeInternal("SCQueryHint", value);
  }

  public Boolean getSCIsFullSql() {
    return (Boolean)getAttributeInternal("SCIsFullSql");
  }

  public void setSCIsFullSql(Boolean value) {
    setAttributeInternal("SCIsFullSql", value);
  }

  public Boolean getSCHasPDef() {
    return (Boolean)getAttributeInternal("SCHasPDef");
  }

  public void setSCHasPDef(Boolean value) {
    setAttributeInternal("SCHasPDef", value);
  }

  public Integer getSCBindingStyle() {
    return (Integer)getAttributeInternal("SCBindingStyle");
  }

  public void setSCBindingStyle(Integer value) {
    setAttributeInternal("SCBindingStyle", value);
  }

  public Boolean getSCUsePDefForCust() {
    return (Boolean)getAttributeInternal("SCUsePDefForCust");
  }

  public void setSCUsePDefForCust(Boolean value) {
    setAttributeInternal("SCUsePDefForCust", value);
  }

  public Integer getSCMaxRowsPerNode() {
    return (Integer)getAttributeInternal("SCMaxRowsPerNode");
  }

  public void setSCMaxRowsPerNode(Integer value) {
    setAttributeInternal("SCMaxRowsPerNode", value);
  }

  /**
   * Gets the label from the view def, if available.  If the view def associated with this row cannot be found,
   * we just return <code>null</code>.
   * @return The def label (or <code>null</code>).
   */
  public String getExtLabel() {
    // Reads the fully qualified view definition name through the generic getAttribute path.
    String fullName = (String)this.getAttribute("SCFullName");
    String ret = null;
    // A null name returns null without any lookup; any failure in the lookup or in Helper,
    // including a failed retry inside findObjectViewDef, also yields null.
    if (fullName != null) {
      try {
        ViewDefImpl v = findObjectViewDef(fullName);
        ret = Helper.getDefLabel(v);
      } catch (NoDefException ndex) {}
      catch (Throwable t) {}
    }
    return ret;
  }

  /**
   * No-op, so a value put through AttributesEnum is dropped and the label is always recomputed
   * from the view definition.
   */
  public void setExtLabel(String value) {
  }

  /**
   * Same lookup and failure handling as getExtLabel, but returns the plural label.
   */
  public String getExtLabelPlural() {
    String fullName = (String)this.getAttribute("SCFullName");
    String ret = null;
    if (fullName != null) {
      try {
        ViewDefImpl v = findObjectViewDef(fullName);
        ret = Helper.getDefLabelPlural(v);
      } catch (NoDefException ndex) {}
      catch (Throwable t) {}
    }
    return ret;
  }

  public void setExtLabelPlural(String value) {
  }

  /**
   * True when the first entity usage resolves to an entity definition, or when there are no entity
   * usages but the view definition has attributes, or when it has neither and allows neither
   * custom attributes nor business logic; otherwise false.
   */
  public Boolean getExtMeetsRequirementsForEditing() {
    boolean ret = false;
    String viewDefName = (String)this.getAttribute("SCFullName");
    if (viewDefName != null) {
      try {
        ViewDefImpl vdi = findObjectViewDef(viewDefName);
        EntityReference[] er = vdi.getEntityUsages();
        // Only entity usage 0 is checked; if usages exist but that definition is null, the result
        // stays false and the attribute-count branch is not tried.
        if ( er!= null && er.length > 0) {
          EntityDefImpl edi = (EntityDefImpl) er[0].getDef();
          if ( edi != null) {
             ret = true;
          }
        }
        else {
          // Example: no entity usages and 5 attributes gives true; 0 attributes falls through to
          // the custom-attribute and business-logic checks.
          if (vdi.getAttributeCount() > 0) {
            ret = true;
          }
          else if (!Helper.allowsCustomAttributes(findObjectViewDef(vdi.getDefFullName())) && !Helper.allowsBusinessLogic(findObjectViewDef(vdi.getDefFullName())))
          {
            return true;
          }
          else {
            if (BusinessEditorLogger.isFine()) {
              BusinessEditorLogger.fine("Error view definition " + viewDefName + " has no entity usages.");
            }
          }
        }
      }
      catch (NoDefException ndex) {
        if (BusinessEditorLogger.isFine()) {
          BusinessEditorLogger.fine("Error loading view definition " + viewDefName);
        }
      }
      catch (Throwable t) {
        if (BusinessEditorLogger.isFine()) {
          BusinessEditorLogger.fine("Error loading view definition " + viewDefName);
        }
      }
    }
    if (BusinessEditorLogger.isFine()) {
      BusinessEditorLogger.fine("Error loading view definition " + viewDefName);
    }
    return ret;
  }

  public void setExtMeetsRequirementsForEditing(Boolean value) {
  }

  /**
   * Returns the logical parent name of the row's view definition, or null.
   */
  public String getExtParentObject() {
    String retval = null;
    try {
      // Uses the full name to locate the parent; null is returned if it cannot be found.
      retval = Helper.getLogicalParentObjectName(findObjectViewDef(getSCFullName()));
    }
    catch (Throwable e) {
      // Silent catch. 
    }
    return retval;
  }

  public void setExtParentObject(String value) {
  }

  public String getExtLogicalObjectName() {
    // Derived from the name string alone, with no view definition lookup.
    return Helper.getLogicalObjectName(getSCFullName());
  }

  public void setExtLogicalObjectName(String value) {
  }

  /**
   * Stored value, read by index; canChangeDeprecationState unboxes it, so it must be non-null
   * before that check runs.
   */
  public Boolean getExtIsCustomObject() {
    return (Boolean)getAttributeInternal(EXTISCUSTOMOBJECT);
  }

  private boolean isCustomObject() {
    String scFullName = this.getSCFullName();
    // A null full name gives false without calling Helper.
    return (scFullName != null ? Helper.isCustomObject(scFullName) : false);
  }

  public void setExtIsCustomObject(Boolean value) {
    setAttributeInternal(EXTISCUSTOMOBJECT, value);
  }

  public String getExtParentObjectDisplayLabel() {
    // Computed from SCFullName on every read; the setter below stores a value that this getter
    // does not read.
    return Helper.getParentObjectDisplayName(this.getSCFullName());
  }

  public void setExtParentObjectDisplayLabel(String value) {
    setAttributeInternal(EXTPARENTOBJECTDISPLAYLABEL, value);
  }

  public Boolean getExtIsReferenceOnly() {
    // When the customizable published view def names supplier is in use, false is returned.
    Boolean ret = Boolean.FALSE;
    // Casts the owning view object, so this row must belong to a
    // PublishedViewObjectDefinitionImpl.
    if (!((PublishedViewObjectDefinitionImpl)this.getViewObject()).isCustomizablePublishedViewDefNamesSupplier()){
      String scFullName = getSCFullName();
      // Helper is asked only for a non-null name; a null name keeps the default false.
      if ( scFullName != null) {
        ret = Helper.isReferenceOnly(scFullName);
      }
    }
    
    return ret;
  }

  public void setExtIsReferenceOnly(Boolean value) {
    setAttributeInternal(EXTISREFERENCEONLY, value);
  }

  public Boolean getExtIsTransient() {
    String fullName = (String)this.getAttribute("SCFullName");
    // Delegates to the static check so the same rule can be applied to any name without a row.
    return getIsTransient(fullName);
  }

  /**
   * Returns true unless some attribute of the view definition, or of its personalization
   * definition row when one exists, has a kind other than 3; a null name or a NoDefException also
   * gives true.
   */
  public static Boolean getIsTransient(String fullName){
    if (fullName != null) {
      try {
        // Uses ViewDefImpl.findDefObject directly, so the customizable-supplier retry in
        // findObjectViewDef does not apply to this static check.
        ViewDefImpl v = ViewDefImpl.findDefObject(fullName);
        AttributeDef[] attrs = v.getAttributeDefs();
        if (attrs != null) {
          for (AttributeDef attr : attrs) {
            // Example: kinds [3, 3, 0] stop at the third attribute and return false; an empty or
            // null array passes on to the personalization check.
            if (attr.getAttributeKind() != 3) {
              return false;
            }
          }
        }
        // Attributes added through the personalization definition must also all be of kind 3 for
        // the result to stay true.
        PDefRow pdef = Helper.findPDefViewObject(v);
        if (pdef != null) {
          AttributeDef[] pdefAttrs = pdef.getAttributeDefs2();
          if (pdefAttrs != null) {
            for (AttributeDef attr : pdefAttrs) {
              if (attr.getAttributeKind() != 3) {
                return false;
              }
            }
          }
        }
      } catch (NoDefException ndex) {
      }
    }
    return true;
  }
  /**
   * No-op; the value is recomputed on each read.
   */
  public void setExtIsTransient(Boolean value) {
  }

  public Boolean getExtIsRemovable() {
    return (Boolean)getAttributeInternal(EXTISREMOVABLE);
  }

  public void setExtIsRemovable(Boolean value) {
    setAttributeInternal(EXTISREMOVABLE, value);
  }

  /**
   * Display an appropriate description.  If the view def associated with this row cannot be found,
   * we just return <code>null</code>.
   * @return The description associated with the def (or <code>null</code>).
   */
  public String getExtDescription() {
    String fullName = (String)this.getAttribute("SCFullName");
    String ret = null;
    // A null name or any lookup failure leaves the description null.
    if (fullName != null) {
      try {
        ViewDefImpl v = findObjectViewDef(fullName);
        ret = Helper.getDefDescription(v);
      } catch (NoDefException ndex) {}
      catch (Throwable t) {}
    }
    return ret;
  }

  public void setExtDescription(String value) {
  }

  public String getExtRESTWebServiceResourcePath() {
    String path = null;
    String scFullName = getSCFullName();
    // A null name skips the lookup; any error from findObjectViewDef or Helper leaves the path
    // null.
    if (scFullName != null) {
      try {
        path = Helper.getRESTWebServiceResourcePath(findObjectViewDef(scFullName));
      }
      catch (Throwable t) {
      }
    }

    return path;
  }

  public void setExtRESTWebServiceResourcePath(String value) {
    setAttributeInternal(EXTRESTWEBSERVICERESOURCEPATH, value);
  }

  public String getExtRESTURL() {
    // When REST info is shown, it is taken from the published view def names supplier.
    if (showRESTInfo()) {
      PublishedViewObjectDefinitionImpl viewObject = (PublishedViewObjectDefinitionImpl)getViewObject();
      // The supplier is fetched from a static accessor, so every row reads the same supplier.
      PublishedViewDefNamesSupplier customNameSupplier = PublishedViewObjectDefinitionImpl.getPublishedViewDefNamesSupplier();
      // The attribute's own name is passed as the key; the cast holds because showRESTInfo
      // returned true only when the supplier was a ViewPublishedAsRESTInfo.
      return Helper.getViewPublishedAsRESTInfo((ViewPublishedAsRESTInfo)customNameSupplier, getSCFullName(), AttributesEnum.ExtRESTURL.name());
    } else {
      return Helper.getURLForRESTResource(getSCName());
    }
  }

  public void setExtRESTURL(String value) {
    setAttributeInternal(EXTRESTURL, value);
  }

  public String getExtRESTDescribeURL() {
    // Same branching as getExtRESTURL, keyed by ExtRESTDescribeURL and falling back to the
    // describe URL derived from SCName.
    if (showRESTInfo()) {
      PublishedViewObjectDefinitionImpl viewObject = (PublishedViewObjectDefinitionImpl)getViewObject();
      PublishedViewDefNamesSupplier customNameSupplier = PublishedViewObjectDefinitionImpl.getPublishedViewDefNamesSupplier();
      return Helper.getViewPublishedAsRESTInfo((ViewPublishedAsRESTInfo)customNameSupplier, getSCFullName(), AttributesEnum.ExtRESTDescribeURL.name());
    } else {
      return Helper.getURLForRESTResourceDescribe(getSCName());
    }
  }

  public void setExtRESTDescribeURL(String value) {
    setAttributeInternal(EXTRESTDESCRIBEURL, value);
  }

  public String getExtRESTWebServiceOperations() {
    String path = null;
    String scFullName = getSCFullName();
    // Computed from the name string without a view definition lookup; a null name gives null.
    if (scFullName != null) {
      path = Helper.getRESTWebServiceOperations(scFullName);
    }

    return path;
  }

  public void setExtRESTWebServiceOperations(String value) {
    setAttributeInternal(EXTRESTWEBSERVICEOPERATIONS, value);
  }

  public Boolean getExtIsDeprecated() {
    // Stored flag; isAttributeUpdateable and the Ext* constant both depend on it, so it should be
    // set before edits are attempted.
    return (Boolean)getAttributeInternal(EXTISDEPRECATED);
  }

  public void setExtIsDeprecated(Boolean value) {
    setAttributeInternal(EXTISDEPRECATED, value);
  }

  public Boolean getExtCanChangeDeprecationState() {
    // Stored value, set by whatever populates the row; canChangeDeprecationState below computes a
    // candidate value from other attributes.
    return (Boolean)getAttributeInternal(EXTCANCHANGEDEPRECATIONSTATE);
  }

  public void setExtCanChangeDeprecationState(Boolean value) {
    setAttributeInternal(EXTCANCHANGEDEPRECATIONSTATE, value);
  }

  public String getExtParentObjectFullName() {
    return (String)getAttributeInternal(EXTPARENTOBJECTFULLNAME);
  }

  public void setExtParentObjectFullName(String value) {
    setAttributeInternal(EXTPARENTOBJECTFULLNAME, value);
  }

  public Boolean getExtShowRESTInfo() {
    return (Boolean)getAttributeInternal(EXTSHOWRESTINFO);
  }

  public void setExtShowRESTInfo(Boolean value) {
    setAttributeInternal(EXTSHOWRESTINFO, value);
  }

  /** Generic accessor dispatching the extension attributes to their getters. */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Indexes in [firstIndex, count) map to the enum constant at offset index minus firstIndex;
    // with firstIndex 30, index 42 gives offset 12, ExtRESTURL. All other indexes are inherited
    // attributes handled by the superclass.
    if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
      return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
    }
    return super.getAttrInvokeAccessor(index, attrDef);
  }

  /** Generic setter dispatching the extension attributes to their setters. */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Same range test as the getter, so reads and writes agree on which indexes are extension
    // attributes.
    if (index >= AttributesEnum.firstIndex() && index < AttributesEnum.count()) {
      AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
      // Returning here keeps the superclass from also handling an extension index.
      return;
    }
    super.setAttrInvokeAccessor(index, value, attrDef);
  }

  private boolean checkRemovePermission() {

    try {
      // All three conditions must hold and are checked in order; the creation check runs only when
      // sandbox enforcement and the feature flag both pass.
      return Helper.validateSandboxEnforcement() && Feature.RemoveCustomObject.isEnabled() &&
          Helper.checkObjectCreatedInCurrentSandbox(getSCFullName());
    }
    catch (Exception ex) {
      // Any failure is logged at warning level and treated as no permission.
      BusinessEditorLogger.warning(ex);
      return false;
    }
    catch (Throwable t) {
      BusinessEditorLogger.warning(t);
      return false;
    }
  }
  
  private boolean isDeprecated() {
    return Helper.isObjectDeprecated(getSCFullName());
  }
  
  private boolean showRESTInfo() {
    // Rows get REST info from the supplier only when a supplier exists and is a
    // ViewPublishedAsRESTInfo; otherwise false.
    PublishedViewObjectDefinitionImpl viewObject = (PublishedViewObjectDefinitionImpl)getViewObject();
    PublishedViewDefNamesSupplier customNameSupplier = PublishedViewObjectDefinitionImpl.getPublishedViewDefNamesSupplier();
    if (customNameSupplier != null && customNameSupplier instanceof ViewPublishedAsRESTInfo) {
      return Helper.showRESTInfo((ViewPublishedAsRESTInfo)customNameSupplier, getSCFullName());
    }
    
    return false;
  }
  
  private boolean canChangeDeprecationState() {
    // Requires a custom object and sandbox enforcement; ExtIsCustomObject is unboxed, so it must
    // be non-null.
    boolean permission = getExtIsCustomObject() && Helper.validateSandboxEnforcement();
    String parent = getExtParentObjectFullName();
    // With no parent the permission stands alone; with a parent, a deprecated parent blocks it.
    // Example: custom, sandbox valid, parent deprecated gives false.
    return parent == null ? permission : permission && !Helper.isObjectDeprecated(parent);
  }

  private String getParentObjectFullNameFromProperty() {
    String retval = null;
    try {
      // Any failure, including a null SCFullName, leaves the result null.
      retval = Helper.getParentObjectDefFullNameFromCustomProperty(findObjectViewDef(getSCFullName()));
    }
    catch (Throwable e) {
    }

    return retval;

  }

  public void populateDebugSessionStore(Map<String, String> debugSessionStore) {
    // Fills the map with the keys model, ownerType and expressionId, and adds expression only when
    // a personalization script text exists.
    String viewDefFullName = (String)this.getAttribute("SCFullName");

    // The primary entity definition is dereferenced right away, so the view definition must have
    // one.
    EntityDefImpl entityDef = Helper.getPrimaryEntityDefForViewDef(viewDefFullName);
    String entityDefFullName = entityDef.getFullName();
    PDefEntityObject pDefEntity = PDefEntityObject.findDefObject(entityDefFullName);
    // The code source name is computed from the entity name whether or not a personalization
    // entity definition exists.
    String codeSourceName = Helper.getPersonalizationCodeSourceNameFor(entityDefFullName);
    if (pDefEntity != null) {
      // Script text comes only from the code source named PersonalizationCodeSource; if it is
      // missing, an existing expression entry in the map is left as it was.
      CodeSourceImpl codeSource = (CodeSourceImpl)pDefEntity.lookupCodeSource("PersonalizationCodeSource");
      if (codeSource != null) {
        String entityPersonalizedCodeSource = codeSource.getScriptText();
        if (entityPersonalizedCodeSource != null) {
          debugSessionStore.put("expression", entityPersonalizedCodeSource);
        }
      }
    }
    debugSessionStore.put("expressionId", codeSourceName);
    debugSessionStore.put("model", viewDefFullName);
    debugSessionStore.put("ownerType", OwnerType.Unknown.toString());
  }
  
  /**
   * Tries a plain lookup first and, on any Throwable, retries once only when the owning view
   * object uses the customizable names supplier; otherwise the original Throwable is rethrown.
   */
  private ViewDefImpl findObjectViewDef(String fullViewDefName) throws Throwable {
    try {
      return ViewDefImpl.findDefObject(fullViewDefName);
    } catch (Throwable th) {
      // When the customizable names supplier is in use, load its view def names and retry the lookup.
      PublishedViewObjectDefinitionImpl viewObj = (PublishedViewObjectDefinitionImpl)getViewObject();
      if (viewObj.isCustomizablePublishedViewDefNamesSupplier()) {
        // The cast assumes that, whenever the customizable flag is set, the static supplier is a
        // CustomizablePublishedViewDefNamesSupplier.
        CustomizablePublishedViewDefNamesSupplier customNameSupplier = (CustomizablePublishedViewDefNamesSupplier)PublishedViewObjectDefinitionImpl.getPublishedViewDefNamesSupplier();
        if(customNameSupplier != null) {
          // The returned names are not used; the call is made only so that the second lookup can
          // succeed.
          customNameSupplier.getCustomizablePublishedViewDefNames();
          // A failure on the retry propagates to the caller instead of the first Throwable.
          return ViewDefImpl.findDefObject(fullViewDefName);
        }
      }
      throw th;
    }
  }
}
