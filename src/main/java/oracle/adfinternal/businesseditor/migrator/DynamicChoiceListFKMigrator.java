package oracle.adfinternal.businesseditor.migrator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.util.XPathHelper;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Migrates Dynamic choice lists in view definitions.
 For every transient DCL attribute, an LOV and an LOV view accessor
 are added for the display attribute the DCL's LOV derives.
 For example if DifficultyId is the field having DCL we want to have
 the LOV and LOV VA as FK_LOV_For_DifficultyId and
 FK_LOVVA_For_DifficultyId respectively.
 This migration will go ahead and add the same.
 */
final class DynamicChoiceListFKMigrator extends MigratorBase {
  /**
   * Logger for the Migration functional area; all info-level messages are guarded by isInfo() so
   * strings are built only when logged.
   */
  private static final FunctionalLogger LOGGER =
    BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.Migration);

  //Find all View Attributes which are transient, marked as extension custom
  // attributes and of attribute type Lookup.
  private static final String VIEW_DCL_TRANS_ATTR_FILTER =
    "/bc4j:ViewAttribute[ @IsPersistent='false' " + "and " +
    "bc4j:Properties/bc4j:Property[@Name='ExtnCustom' and @Value='Y'] and bc4j:Properties/bc4j:Property[@Name='AttributeType' and @Value='Lookup']" + "]";
  /**
   * Anchored at the document root, so only ViewAttribute children of the root PDefViewObject
   * match. All three conditions must hold: transient, ExtnCustom=Y and AttributeType=Lookup.
   */
  private static final String VIEW_DCL_TRANS_ATTR =
    "/bc4j:PDefViewObject" + VIEW_DCL_TRANS_ATTR_FILTER;
  //ViewCriteriaUsage child of the view accessor the DCL attribute refers to
  private static final String FK_DCL_TRANS_ATTR_VA_VC = "./bc4j:ViewCriteriaUsage";
  private static final String FWD_SLASH = "/";
  private static final String ATTR_NAME = "Name";
  private static final String ATTR_LOV_NAME = "LOVName";
  private static final String VIEWOBJECT_NAME = "ViewObjectName";
  private static final String VIEWCRITERIAUSAGE = "ViewCriteriaUsage";
  private static final String VCUSAGE_NAME = "Name";
  private static final String VCUSAGE_FULLNAME = "FullName";
  private static final String VIEWACCESSOR = "ViewAccessor";
  private static final String VA_NAME = "Name";
  private static final String VA_VIEWOBJECTNAME = "ViewObjectName";
  private static final String VA_ROWLEVELBINDS = "RowLevelBinds";
  private static final String LISTBINDING = "ListBinding";
  private static final String LOV_NAME = "Name";
  private static final String LOV_VONAME = "ListVOName";
  private static final String LOV_RANGE_SIZE = "ListRangeSize";
  private static final String LOV_COMBOATTRCOUNT = "ComboAttributeCount";
  private static final String LOV_NULLVALUEFLAG = "NullValueFlag";
  private static final String LOV_DERIVEDATTR_NAMES = "DerivedAttrNames";
  private static final String LOV_ATTR_NAMES = "AttrNames";
  private static final String LOV_LIST_ATTR_NAMES = "ListAttrNames";
  private static final String LOV_LIST_DISP_ATTR_NAMES = "ListDisplayAttrNames";
  private static final String ATTR_VALUE = "Value";
  private static final String LOV_DISPLAY_CRITERIA = "DisplayCriteria";
  private static final String LOV_DISPLAY_CRITERIA_NAME = "Name";
  private static final String LOV_DISPLAY_CRITERIA_HINT = "Hint";
  private static final String ATTRARRAY = "AttrArray";
  private static final String ATTRARRAY_ITEM = "Item";
  private static final String ATTRARRAY_NAME = "Name";
  private static final String ATTRARRAY_VALUE = "Value";

  DynamicChoiceListFKMigrator(Migrator.Mode mode) {
    super(mode);
  }

  @Override
  public boolean appliesToDocumentName(String documentName) {
    // The trailing slash limits this to documents inside the persdef package path, e.g.
    // "<pkgPath>/X.xml", and excludes sibling paths that merely share the prefix.
    return documentName.startsWith(getPersDefPackageAsPath() + FWD_SLASH);
  }

  @Override
  public boolean appliesToDocument(Document document) {
    // Stays false when no DCL attribute matches. An attribute that already has either the FK LOV
    // or the FK LOV VA does not by itself make the document eligible.
    boolean validDocForMigration = false;
    //Checking whether there are any transient dcl display attributes present
    // in view object definition
    if (existsNodeMatchingXPath(document, VIEW_DCL_TRANS_ATTR)) {
      Document deptPDefVO = document;
      NodeList nl = getAllNodesMatchingXPath(deptPDefVO, VIEW_DCL_TRANS_ATTR);
      // The matches are copied into a list before iterating, so the loop does not depend on
      // whether the returned NodeList reflects later document changes.
      List<Element> eltsToChange = new ArrayList<>();
      if (null != nl) {
        for (int i = 0; i < nl.getLength(); ++i) {
          eltsToChange.add((Element)nl.item(i));
        }
        for (Element attributeElt : eltsToChange) {
          String DCLAttrName = attributeElt.getAttribute(ATTR_NAME);
          //The document needs migration as soon as one DCL attribute has
          // neither an FK LOV nor an FK LOV VA yet.
          if (!isFKLOVPresent(deptPDefVO, DCLAttrName) && !isFKVAPresent(deptPDefVO, DCLAttrName)) {
            validDocForMigration = true;
            break;
          }
        }
      }
    }
    if (LOGGER.isInfo() && validDocForMigration) {
      LOGGER.info("View Docs with given URI will be migrated:" + document.getDocumentURI());
    }
    return validDocForMigration;
  }

  @Override
  public void migrate(Document document) {
    LOGGER.beginActivity(Level.FINE,
                         "Given a view document this method migrates and " + "adds LOV and LOV accessor for FK attributes belonging to DCL fields");
    try {
      // The base migration runs before any FK elements are added for this document.
      super.migrate(document);
      Document deptPDefVO = document;
      NodeList nl = getAllNodesMatchingXPath(deptPDefVO, VIEW_DCL_TRANS_ATTR);
      if (null != nl) {
        if (LOGGER.isInfo()) {
          LOGGER.info("View Docs XPATH which will be migrated:" +
                      VIEW_DCL_TRANS_ATTR);
        }
        // This is a snapshot of the DCL attributes taken before the loop appends ListBinding and
        // ViewAccessor elements to the view object.
        List<Element> eltsToChange = new ArrayList<>();
        for (int i = 0; i < nl.getLength(); ++i) {
          eltsToChange.add((Element)nl.item(i));
        }
        //Call a method that gets referred properties and create LOV
        for (Element attributeElt : eltsToChange) {
          String DCLAttrName = attributeElt.getAttribute(ATTR_NAME);
          String lovName = attributeElt.getAttribute(ATTR_LOV_NAME);
          // The map holds only the AttrArrays found on the DCL attribute's LOV, keyed by array
          // name. It stays empty unless that LOV has a DerivedAttrNames array.
          Map<String, List<String>> lovProp = getLOVDefValuesforDCLViewAttr(deptPDefVO, lovName);
          List<String> derivedAttrNames = lovProp.get(LOV_DERIVEDATTR_NAMES);
          if (null == derivedAttrNames || derivedAttrNames.isEmpty()) {
            continue;
          }
          // The first derived attribute of the DCL's LOV is the FK view attribute. Its LOVName is
          // pointed at FK_LOV_For_<DCLAttrName>, e.g. FK_LOV_For_DifficultyId.
          migrateViewAttributeProperties(deptPDefVO, derivedAttrNames.get(0), DCLAttrName);
          // The LOV added here names FK_LOVVA_For_<DCLAttrName> as its ListVOName, and the next
          // step creates that accessor. Each step checks for its own existing element, so
          // rerunning adds no duplicates.
          migrateViewDefToAddFKLOV(deptPDefVO, lovProp, DCLAttrName);
          migrateViewDefToAddFKLOVAcc(deptPDefVO, DCLAttrName);
        }
      }
    } finally {
      LOGGER.endCurrentActivity();
    }
  }

  /**
   * This method will check whether for a specific FK name the LOV VA is present or not
   * @param deptPDefVO xmlDoc
   * @param DCLAttrName DCL attribute name
   * @return boolean
   */
  private boolean isFKVAPresent(Document deptPDefVO, String DCLAttrName) {
    // Accessor name pattern: DCL attribute DifficultyId gives FK_LOVVA_For_DifficultyId. The name
    // is placed inside a single-quoted XPath literal.
    String VIEW_FK_DCL_TRANS_ATTR_FILTER =
      "/bc4j:ViewAccessor[ " + "@Name=" + "'" + ("FK_LOVVA_For_" + DCLAttrName) + "']";
    String FK_DCL_TRANS_ATTR_VA =
      "/bc4j:PDefViewObject" + VIEW_FK_DCL_TRANS_ATTR_FILTER;
    XMLNode dclViewAttrVAElement =
      (XMLNode)getFirstElementMatchingXPath(deptPDefVO, FK_DCL_TRANS_ATTR_VA);
    if (null != dclViewAttrVAElement) {
      if (LOGGER.isInfo()) {
        LOGGER.info("Inside isFKVAPresent returns true");
      }
      return true;
    }
    return false;
  }

  /**
   * This method will check whether for a specific FK name the LOV is present or not
   * @param deptPDefVO xmlDoc
   * @param DCLAttrName DCL attribute name
   * @return boolean
   */
  private boolean isFKLOVPresent(Document deptPDefVO, String DCLAttrName) {
    // Looks for ListBinding FK_LOV_For_<DCLAttrName> directly under the root view object.
    String VIEW_LOV_FILTER =
      "/bc4j:PDefViewObject" + "/bc4j:ListBinding[ " + "@Name=" + "'" + ("FK_LOV_For_" + DCLAttrName) + "']";
    XMLNode dclLovElement =
      (XMLNode)getFirstElementMatchingXPath(deptPDefVO, VIEW_LOV_FILTER);
    if (null != dclLovElement) {
      if (LOGGER.isInfo()) {
        LOGGER.info("Inside isFKLOVPresent returns true");
      }
      return true;
    }
    return false;
  }

  /**
   * This method adds LOV VA to view definition
   * @param deptPDefVO view definition document
   * @param DCLAttrName DCL attribute name
   */
  private void migrateViewDefToAddFKLOVAcc(Document deptPDefVO,
                                           String DCLAttrName) {
    if (LOGGER.isInfo()) {
      LOGGER.info("Inside migrateViewDefToAddFKLOVAcc to add LOV accessor for FK");
    }
    //Get the VA information which the original DCL attribute refers to
    String VIEW_FK_DCL_TRANS_ATTR_FILTER =
      "/bc4j:ViewAccessor[ " + "@Name=" + "'" + ("LOVVA_For_" + DCLAttrName) + "']";
    String FK_DCL_TRANS_ATTR_VA =
      "/bc4j:PDefViewObject" + VIEW_FK_DCL_TRANS_ATTR_FILTER;
    XMLNode dclViewAttrVAElement =
      (XMLNode)getFirstElementMatchingXPath(deptPDefVO, FK_DCL_TRANS_ATTR_VA);

    //FK LOV VA to be added
    Element voEle = getFirstElementMatchingXPath(deptPDefVO, "/bc4j:PDefViewObject");
    String candidateName = "FK_LOVVA_For_" + DCLAttrName;

    // The accessor is added only when the source accessor exists and FK_LOVVA_For_<DCLAttrName> is
    // not already present.
    if (null != dclViewAttrVAElement &&
        !existsNodeMatchingXPath(voEle, "bc4j:ViewAccessor[@Name=" + "'" +
                                 candidateName + "']")) {
      String voName = ((Element)dclViewAttrVAElement).getAttribute(VA_VIEWOBJECTNAME);
      // Only the first ViewCriteriaUsage of the source accessor is copied. Its Name and FullName
      // are reused unchanged.
      Element vcElement =
        XPathHelper.getFirstElementMatchingXPath(dclViewAttrVAElement,
                                                 FK_DCL_TRANS_ATTR_VA_VC);

      //Create new LOV accessor for FK
      Element fkLOVAcc = deptPDefVO.createElementNS("http://xmlns.oracle.com/bc4j", VIEWACCESSOR);
      fkLOVAcc.setAttribute(VA_NAME, candidateName);
      fkLOVAcc.setAttribute(VA_VIEWOBJECTNAME, voName);
      fkLOVAcc.setAttribute(VA_ROWLEVELBINDS, "true");

      //Create Viewcriteria usage element and attach it
      if (null != vcElement) {
        String vcUsageName = vcElement.getAttribute(VCUSAGE_NAME);
        String vcUsageFullName = vcElement.getAttribute(VCUSAGE_FULLNAME);
        Element fkLOVAccVC =
          deptPDefVO.createElementNS("http://xmlns.oracle.com/bc4j", VIEWCRITERIAUSAGE);
        fkLOVAccVC.setAttribute(VCUSAGE_NAME, vcUsageName);
        fkLOVAccVC.setAttribute(VCUSAGE_FULLNAME, vcUsageFullName);
        fkLOVAcc.appendChild(fkLOVAccVC);
      }
      // The accessor is appended as the last child of the root view object.
      voEle.appendChild(fkLOVAcc);
      if (LOGGER.isInfo()) {
        LOGGER.info("Inside migrateViewDefToAddFKLOVAcc to add LOV accessor");
      }
    }
  }

  /**
   * This method is used for adding LOV definition to view definition
   * @param deptPDefVO view definition document
   * @param lovProp LOV properties of the DCL attribute
   * @param DCLAttrName DCL attribute name
   */
  private void migrateViewDefToAddFKLOV(Document deptPDefVO,
                                        Map<String, List<String>> lovProp,
                                        String DCLAttrName) {
    if (LOGGER.isInfo()) {
      LOGGER.info("Inside migrateViewDefToAddFKLOV for adding FK LOV");
    }
    Element voEle = getFirstElementMatchingXPath(deptPDefVO, "/bc4j:PDefViewObject");
    String candidateName = "FK_LOV_For_" + DCLAttrName;

    //FK name not present, insert it.
    if (!existsNodeMatchingXPath(voEle, "bc4j:ListBinding[@Name=" + "'" +
                                 candidateName + "']")) {
      // Create LOV as a child of VO def
      Element fklistBinding =
        deptPDefVO.createElementNS("http://xmlns.oracle.com/bc4j", LISTBINDING);
      fklistBinding.setAttribute(LOV_NAME, candidateName);
      // This must match the accessor name built in migrateViewDefToAddFKLOVAcc, or the LOV refers
      // to a missing accessor.
      fklistBinding.setAttribute(LOV_VONAME,
                                 ("FK_LOVVA_For_" + DCLAttrName));
      // The new LOV always gets fixed settings: range size 25, one combo attribute, and the null
      // entry at the start.
      fklistBinding.setAttribute(LOV_RANGE_SIZE, "25");
      fklistBinding.setAttribute(LOV_COMBOATTRCOUNT,
                                 Integer.toString(1));
      fklistBinding.setAttribute(LOV_NULLVALUEFLAG, "start");

      //LOV child elements -- AttrArray Name="AttrNames" from the derived attribute names
      addAttrArrayForListBinding(deptPDefVO, fklistBinding, LOV_ATTR_NAMES,
                                 lovProp.get(LOV_DERIVEDATTR_NAMES));

      //LOV child elements -- AttrArray Name="ListAttrNames" Create this with 1st referring LOV attr excluded
      List<String> listAttrName = lovProp.get(LOV_LIST_ATTR_NAMES);
      List<String> listAttrNamesForFKLov = new ArrayList<>();
      // The loop starts at index 1. For example, [A, B, C] gives [B, C]. A list with one entry
      // gives an AttrArray with no Item children.
      for (int i = 1; null != listAttrName && i < listAttrName.size(); ++i) {
        listAttrNamesForFKLov.add(listAttrName.get(i));
      }
      addAttrArrayForListBinding(deptPDefVO, fklistBinding,
                                 LOV_LIST_ATTR_NAMES, listAttrNamesForFKLov);

      //LOV child elements -- AttrArray Name="ListDisplayAttrNames"
      addAttrArrayForListBinding(deptPDefVO, fklistBinding,
                                 LOV_LIST_DISP_ATTR_NAMES,
                                 lovProp.get(LOV_LIST_DISP_ATTR_NAMES));

      // LOV child elements -- Display Criteria
      Element displayCriteria =
        deptPDefVO.createElementNS("http://xmlns.oracle.com/bc4j", LOV_DISPLAY_CRITERIA);
      // The criteria name is derived as VC_For_LOV_Attr_<DCLAttrName>, e.g.
      // VC_For_LOV_Attr_DifficultyId. Whether that criteria exists is not checked here.
      displayCriteria.setAttribute(LOV_DISPLAY_CRITERIA_NAME,
                                   "VC_For_LOV_Attr_" + DCLAttrName);
      displayCriteria.setAttribute(LOV_DISPLAY_CRITERIA_HINT,
                                   "showAndExecute");
      fklistBinding.appendChild(displayCriteria);

      // All children are built before the binding is attached, and it is appended after any
      // existing children of the view object.
      voEle.appendChild(fklistBinding);
    }
  }

  /**
   * This method adds the attribute Array to LOV definition
   * @param deptPDefVO view definition document
   * @param fklistBinding LOV element to add the array to
   * @param listchild name of the attribute array
   * @param attrValues item values of the attribute array
   */
  private void addAttrArrayForListBinding(Document deptPDefVO,
                                          Element fklistBinding,
                                          String listchild,
                                          List<String> attrValues) {
    if (LOGGER.isInfo()) {
      LOGGER.info("Inside addAttrArrayForListBinding for adding LOV attributes" + listchild);
    }
    Element attrArray =
      deptPDefVO.createElementNS("http://xmlns.oracle.com/bc4j", ATTRARRAY);
    attrArray.setAttribute(ATTRARRAY_NAME, listchild);
    // Items keep the order of attrValues. An empty list yields an AttrArray with no Item children.
    for (String attrVal : attrValues) {
      Element attrName =
        deptPDefVO.createElementNS("http://xmlns.oracle.com/bc4j", ATTRARRAY_ITEM);
      attrName.setAttribute(ATTRARRAY_VALUE, attrVal);
      attrArray.appendChild(attrName);
    }
    fklistBinding.appendChild(attrArray);
  }

  /**
   * This method fixes the view attribute property so that
   * it correctly refers to the LOV definitions.
   * @param deptPDefVO view definition document
   * @param fkdclattrName name of the FK view attribute
   * @param dclAttrName DCL attribute name
   */
  private void migrateViewAttributeProperties(Document deptPDefVO,
                                              String fkdclattrName,
                                              String dclAttrName) {
    String VIEW_FK_DCL_TRANS_ATTR_FILTER =
      "/bc4j:ViewAttribute[ " + "@Name=" + "'" + fkdclattrName + "']";
    String VIEW__FK_DCL_TRANS_ATTR =
      "/bc4j:PDefViewObject" + VIEW_FK_DCL_TRANS_ATTR_FILTER;
    if (LOGGER.isInfo()) {
      LOGGER.info("Inside migrateViewAttributeProperties for viewattribute with xpath :" +
                  VIEW__FK_DCL_TRANS_ATTR);
    }
    Element dclViewAttrElement =
      getFirstElementMatchingXPath(deptPDefVO, VIEW__FK_DCL_TRANS_ATTR);
    String candidateValue = "FK_LOV_For_" + dclAttrName;
    // The LOVName is set only when the FK attribute exists and does not already point to the FK
    // LOV, so reruns change nothing.
    if (null != dclViewAttrElement &&
        !dclViewAttrElement.getAttribute(ATTR_LOV_NAME).equals(candidateValue) &&
        null != dclViewAttrElement) {
      // This overwrites whatever LOVName the FK attribute had before.
      dclViewAttrElement.setAttribute(ATTR_LOV_NAME,
                                      ("FK_LOV_For_" + dclAttrName));
      if (LOGGER.isInfo()) {
        LOGGER.info("Inside migrateViewAttributeProperties adding LOV name");
      }
    }
  }

  /**
   * This method returns the LOV properties for the given LOV name
   * @param xmlVODoc view definition document
   * @param dclLOVName LOV name of the DCL attribute
   * @return lovpropMap
   */
  private Map<String, List<String>> getLOVDefValuesforDCLViewAttr(Document xmlVODoc,
                                                                 String dclLOVName) {
    Map<String, List<String>> lovpropMap = new HashMap<>();
    // The LOV matches only if it also has a DerivedAttrNames AttrArray; otherwise the returned map
    // is empty.
    String VIEW_LOV_FILTER =
      "/bc4j:PDefViewObject" + "/bc4j:ListBinding[ " + "@Name=" +
      "'" + dclLOVName + "' and " + "bc4j:AttrArray[ @Name=" + "'" +
      "DerivedAttrNames" + "']" + "]";
    if (LOGGER.isInfo()) {
      LOGGER.info("Getting the LOV attr values using xpath :" + VIEW_LOV_FILTER);
    }
    XMLNode dclLovElement =
      (XMLNode)getFirstElementMatchingXPath(xmlVODoc, VIEW_LOV_FILTER);
    if (null != dclLovElement) {
      // Each array name becomes a key only if that AttrArray exists on the LOV, so callers get
      // null for missing arrays.
      internalGetLOVProperties(dclLovElement, "DerivedAttrNames", lovpropMap);
      internalGetLOVProperties(dclLovElement, "AttrNames", lovpropMap);
      internalGetLOVProperties(dclLovElement, "ListAttrNames", lovpropMap);
      internalGetLOVProperties(dclLovElement, "ListDisplayAttrNames",
                               lovpropMap);
    }
    return lovpropMap;
  }

  /**
   * This method is a helper method to get the LOV property values
   * @param dclLovElement LOV element
   * @param strName name of the attribute array
   * @param lovpropMap map the values are put in
   */
  private void internalGetLOVProperties(XMLNode dclLovElement, String strName,
                                        Map<String, List<String>> lovpropMap) {
    // The path is relative to the LOV element, so only its own AttrArray children are searched.
    String VIEW_DCLLOV_DERATTR = "bc4j:AttrArray[ " + "@Name=" + "'" + strName + "']";
    if (LOGGER.isInfo()) {
      LOGGER.info("Getting the LOV values using xpath :" + VIEW_DCLLOV_DERATTR);
    }
    XMLNode dclLovAttrElement =
      (XMLNode)XPathHelper.getFirstElementMatchingXPath(dclLovElement,
                                                        VIEW_DCLLOV_DERATTR);
    if (null != dclLovAttrElement) {
      String VIEW_DCLLOV_DerAttrChildFilter = "./bc4j:Item";
      NodeList derAttrNodEList =
        XPathHelper.getAllNodesMatchingXPath(dclLovAttrElement,
                                             VIEW_DCLLOV_DerAttrChildFilter);
      List<String> derivedAttrs = new ArrayList<>();
      for (int i = 0; i < derAttrNodEList.getLength(); ++i) {
        // Values are collected in document order of the Item elements, which keeps positional
        // meaning such as the first derived attribute.
        derivedAttrs.add(((Element)derAttrNodEList.item(i)).getAttribute(ATTR_VALUE));
      }
      lovpropMap.put(strName, derivedAttrs);
    }
  }
}
