/*
 * Row that exposes derived, read-only transient attributes of the entity definition named by the
 * row's SCFullName attribute. Getters compute their values on every call, either by looking up the
 * entity definition or from the name alone. Setters discard the value they are given.
 */
package oracle.adf.businesseditor.syscatext.views;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.NoDefException;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatEODocPropertyOwnerImpl;
import oracle.jbo.syscat.SysCatEOEntityDefImpl;

/** A very simple view row impl to expose transient attributes
  */
public class EntityListEditBaseRowImpl extends ViewRowImpl  {
  public EntityListEditBaseRowImpl() {
    super();
  }

  public SysCatEODocPropertyOwnerImpl getSysCatDocPropOwnerUsage() {
    // The cast assumes the row's first entity usage is a SysCatEOEntityDefImpl.
    return (SysCatEOEntityDefImpl) getEntity(0);
  }



  /**
   * Looks the definition up again on each call; it returns null when SCFullName is unset or no
   * definition has that name, because NoDefException is swallowed.
   */
  EntityDefImpl getEntityDef() {
    String fullName = (String)getAttribute("SCFullName");
    if (fullName != null) {
      try {
        return (EntityDefImpl)EntityDefImpl.findDefObject(fullName);
      }
      catch (NoDefException e) {
        return null;
      }
    }
    else {
      return null;
    }
  }

  public String getSCFullName() {
    return (String)getAttributeInternal("SCFullName");
  }

  public String getExtLabel() {
    EntityDefImpl entDef = getEntityDef();
    String ret = null;
    if (entDef != null) {
      ret = Helper.getDefLabel(entDef);
    }
    return ret;
  }

  /**
   * Ignoring the value keeps the attribute derived; the other Ext setters in this class do the
   * same.
   */
  public void setExtLabel(String value) {
  
  }

  public String getExtLabelPlural() {
    EntityDefImpl entDef = getEntityDef();
    String ret = null;
    if (entDef != null) {
      ret = Helper.getDefLabelPlural(entDef);
    }
    return ret;
  }

  public void setExtLabelPlural(String value) {
   
  }

  public String getExtParentObject() {
    // Derived from the full name alone, with no definition lookup.
    return Helper.getLogicalParentObjectName(getSCFullName());
  }

  public void setExtParentObject(String value) {
   
  }

}
