/*
 * Builds, for one top-level view attribute, a tree of cascading list-of-values view accessors and
 * hands out adjusted copies of them. The constructor resolves the view definition and attribute by
 * name. The first lookup walks the attributes whose CascadingParentChoiceList property names the
 * current attribute and records each one's list accessor under its parent accessor's name. Later
 * lookups reuse that map, clone the recorded accessors and rewrite three known bind parameters. An
 * instance can be stored in a session's user data under a fixed key and read back from it.
 */
package oracle.adfinternal.businesseditor.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adfinternal.businesseditor.binding.RESTLOVHelper;
import oracle.jbo.AttributeDef;
import oracle.jbo.Session;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.server.BoundParameter;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

public class TopLevelRESTLOVInfo {

  private static final AttributeDef[] NO_ATTRS = new AttributeDef[0];
  private static final String SESSION_KEY = "__TOP_LEVEL_REST_LOV_INFO__";
  /**
   * Stays null until the first lookup builds it. Keys are parent accessor names ("TOP" for the top
   * attribute); values hold the dependent accessors in discovery order.
   */
  Map<String, List<VADefInfo>> map = null;
  ViewDefImpl viewDef;
  ViewAttributeDefImpl viewAttr;

  private TopLevelRESTLOVInfo() {
  }

  public void storeInSession(Session session) {
    session.getUserData().put(SESSION_KEY, this);
  }
  
  public static TopLevelRESTLOVInfo getFromSession(Session session) {
    Map userData = session.getUserData();
    if (userData == null)
      return null;
    // Returns null when the session has no user data or nothing was stored under the key.
    return (TopLevelRESTLOVInfo)session.getUserData().get(SESSION_KEY);
  }
  
  public TopLevelRESTLOVInfo(String viewDefFullName, String viewAttrDefName) {
    viewDef = ViewDefImpl.findDefObject(viewDefFullName);
    viewAttr = (ViewAttributeDefImpl)viewDef.findAttrDefIncludingPDef(viewAttrDefName);
  }
  
  /**
   * Returns null when the name has no dependents; otherwise returns a new list with a fresh clone
   * for each recorded accessor on every call.
   */
  public List<ViewAccessorDef> getClonedDetailLOVVADefNamesForMasterVADefName(String name) {
    List<ViewAccessorDef> ret = null;
    
    // The map must exist before the walk, because the recursion writes into it.
    if (map == null) {
      map = new HashMap<>();
      computeViewAccessorDefNameMapForTopLevelAttribute();
    }
    
    List<VADefInfo> list = map.get(name);
    if (list != null) {
      ret = new ArrayList<>();
      for (VADefInfo info : list) {
        ret.add(cloneViewAccessorDefForTopLevelLOVUse(info));
      }
    }
    return ret;
  }
  
private void computeViewAccessorDefNameMapForTopLevelAttribute() {
  // "TOP" is the key for accessors that depend directly on the top-level attribute.
  computeViewAccessorDefNameMapForNextLevel(viewAttr.getName(), "TOP");
}

private void computeViewAccessorDefNameMapForNextLevel(String curAttrName, String curViewAccessorDefName) {
  for (AttributeDef attrDef : RESTLOVHelper.getListOfPDefVOAttributes(viewDef)) {
    if (attrDef.getAttributeKind() == 0) {
      if (curAttrName.equals(attrDef.getProperty("CascadingParentChoiceList"))) { 
        String lovName = attrDef.getLOVName();
        if (lovName != null) {
          ListBindingDef lovDef = RESTLOVHelper.lookupListBinding(viewDef, lovName);
          String vaDefName = lovDef.getListVOName();
          ViewAccessorDef vadef = RESTLOVHelper.lookupViewAccessor(viewDef, vaDefName);
          List<VADefInfo> dependentVADefInfos = map.get(curViewAccessorDefName);
          if (dependentVADefInfos == null) {
            dependentVADefInfos = new ArrayList<>();
            map.put(curViewAccessorDefName, dependentVADefInfos);
          }
          VADefInfo info = new VADefInfo(vadef.getName(), (String)attrDef.getProperty("CascadingRelationshipId"));
          dependentVADefInfos.add(info);
          // Depth-first recursion: if B's parent is the top attribute and C's parent is B, the map
          // becomes TOP→[B's accessor] and B's accessor→[C's accessor].
          computeViewAccessorDefNameMapForNextLevel(attrDef.getName(), info.vaDefName);
        }
      }
    }
  }
}

private static final String BIND_CURRENTFIELDVALUE = "Bind_CurrentFieldValue";
private static final String BIND_RELATIONSHIPID = "Bind_RelationshipId";
private static final String BIND_PARENTLOOKUPCODE = "Bind_ParentLookupCode";
private static final String PARENTLOOKUPCODE_EXPR = "LookupCode";
private ViewAccessorDef cloneViewAccessorDefForTopLevelLOVUse(VADefInfo info) {
  ViewAccessorDef vadef = RESTLOVHelper.lookupViewAccessor(viewDef, info.vaDefName);
  ViewAccessorDef cloneVaDef = new ViewAccessorDef();
  cloneVaDef.copyFrom(vadef);
  // The clone keeps the original accessor's name, so it matches the names recorded in the map.
  cloneVaDef.setName(vadef.getName());
  List<BoundParameter> params = cloneVaDef.getBoundParameterList();
  if (params != null) {
    for (BoundParameter bp : params) {
      String bpName = bp.getName();
      // Bind parameters with any other name keep the expressions copied from the original.
      if (BIND_PARENTLOOKUPCODE.equals(bpName)) {
        bp.setTransientExpression(PARENTLOOKUPCODE_EXPR);
      } else if (BIND_RELATIONSHIPID.equals(bpName)) {
        bp.setTransientExpression(info.relationshipId);
      } else if (BIND_CURRENTFIELDVALUE.equals(bpName)) {
        bp.setTransientExpression("null");
      }
    }
  }
  cloneVaDef.setProperty("PAYLOADHINT", "Show");
  return cloneVaDef;
}

/**
 * Pairs an accessor name with the child attribute's CascadingRelationshipId property, which may be
 * null.
 */
private class VADefInfo {
  String vaDefName;
  String relationshipId;
  VADefInfo(String vaDefName, String relationshipId) {
    this.vaDefName = vaDefName;
    this.relationshipId = relationshipId;
  }
}
}
