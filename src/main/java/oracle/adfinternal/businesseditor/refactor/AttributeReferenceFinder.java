/*
 * Collects references to one view object attribute so its usages can be listed: entity attributes
 * that depend on it, list bindings and view criteria that display, search or filter on it, script
 * references found by the inherited finder, usages of the foreign-key attributes behind a lookup
 * attribute, and attributes of other view objects bound to the same entity attribute through a
 * non-primary entity usage. Most searches run XPath queries over the PDef metadata document of
 * each view object returned by getAllObjectNames. Each hit becomes a Reference whose summary text
 * comes from the model resource bundle. View criteria are collected first by
 * getViewCriteriaNamesHavingReference, which parses Groovy-based criteria with a visitor that
 * stops by throwing AttributeFound. That map is then shared and consumed, name by name, as
 * getDCLAttributeRefs walks the view objects.
 */
package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.adf.businesseditor.groovy.GroovyCompileContext;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.model.util.XPathHelper;
import oracle.adf.businesseditor.refactor.Reference;
import oracle.adfinternal.businesseditor.refactor.refs.AttrDepReference;
import oracle.adfinternal.businesseditor.refactor.refs.AttributeReference;
import oracle.jbo.AttributeDef;
import oracle.jbo.RowMatch;
import oracle.jbo.expr.JINodeVisitorSupport;
import oracle.jbo.expr.JIParserMethodNode;
import oracle.jbo.expr.JIParserNode;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.mds.core.MetadataObject;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds the target view object and attribute names. getReferences combines the inherited script
 * search, driven by the ObjectAttrUsagesContext passed to the superclass, with the metadata
 * searches defined here.
 */
public class AttributeReferenceFinder extends InScriptReferenceFinder
{
    /**
     * Full name of the view object that declares the searched attribute; used with
     * ViewDefImpl.findDefObject and compared with ViewObjectName values in metadata.
     */
    private final String voDefFullName;
    /**
     * Name of the searched attribute as declared on voDefFullName. For entity-based attributes it
     * is translated to the entity attribute name before entity metadata is queried.
     */
    private final String attrName;
  
    /**
     * The same object and attribute names go to the usage context and to the fields, so the script
     * search and the metadata searches look for the same attribute. searchInSelf is handed only to
     * the context; the recursive foreign-key searches pass false.
     */
    public AttributeReferenceFinder(String objectName, String attrName, boolean searchInSelf)
    {
        super(new ObjectAttrUsagesContext(objectName, attrName, searchInSelf));
        this.voDefFullName = objectName;
        this.attrName = attrName;
    }

    /**
     * Concatenates each search's results in a fixed order and removes no duplicates, so a usage
     * found by two searches appears twice in the returned list.
     */
    @Override
    public final List<Reference> getReferences()
    {
        ArrayList<Reference> refs = new ArrayList<Reference>();

        // Add dependents that reference the passed in attribute   
        refs.addAll(getDependents());
        
        // Add data filter and display criteria that reference the passed in attribute   
        refs.addAll(getDCLAttributeRefs());

        // Add in script references
        refs.addAll(super.getReferences());
        
        // If the passed in attribute is a transient attribute built from a lookup,
        // also return usages of the corresponding FK attributes
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(voDefFullName);
        List<String> fkNames = 
            Helper.getLookupForeignKeyAttrNamesFromTransientAttr(viewDef, 
                                                                 viewDef.findAttrDefIncludingPDef(attrName));
        // A null list skips the foreign-key step. Each name in a non-null list is searched as a
        // full attribute of the same view object by a new finder, and its complete result is
        // added, including that attribute's dependents, list usages, script usages and
        // entity-usage hits.
        if (fkNames != null) {
            for (String fkAttrName : fkNames) {
                refs.addAll((new AttributeReferenceFinder(this.voDefFullName, fkAttrName, 
                                                          false)).getReferences());
            }
        }
            
        // Attributes of the primary entity may also be used by other objects
        // through their non-primary entity usages:
        refs.addAll(getUsagesViaNonPrimaryEntityRefs());

        return refs;
    }

    /**
     * Returns an empty list when the primary entity has no PDef metadata, or when a built-in view
     * attribute is not backed by an entity attribute. Otherwise each PDef entity attribute whose
     * Dependencies name the entity attribute is mapped back to its view attribute. It is then
     * reported as an AttrDepReference that records the searched attribute as the one depended on.
     */
    private ArrayList<Reference> getDependents()
    {
        ArrayList<Reference> refs = new ArrayList<Reference>();
        String entityDefName = Helper.getPrimaryEntityDefFullNameForViewDef(this.voDefFullName);
        MetadataObject entityPDef = getPDefMetadataObject(entityDefName);
        if (entityPDef != null) {
            // Custom attributes are looked up in the entity PDef under their own name; built-in
            // ones are translated to the entity attribute name below.
            String eoAttrName = this.attrName;
            ViewDefImpl voDef = ViewDefImpl.findDefObject(this.voDefFullName);
            String objLabel = Helper.getLogicalObjectName(this.voDefFullName);
            if (!Helper.isCustomAttribute(voDef, this.attrName)) {
                ViewAttributeDefImpl vad = 
                    (ViewAttributeDefImpl)voDef.findAttributeDef(this.attrName);
                // A view attribute with no entity attribute cannot appear in entity Dependencies,
                // so the search ends early with no references.
                if (vad.getEntityAttributeDef() == null) {
                    return refs;
                }
                eoAttrName = vad.getEntityAttributeDef().getName();   
            }
            // Selects the dependent attributes, not the searched one. Example: with eoAttrName
            // Salary, an entity Attribute whose Dependencies hold an Item with Value 'Salary'
            // matches, and its own Name is what gets reported.
            String xpath =
                "/bc4j:PDefEntityObject/bc4j:Attribute[./bc4j:Dependencies/bc4j:Item[@Value=\'" +
                eoAttrName + "\']]";
            NodeList attrs = 
                XPathHelper.getAllNodesMatchingXPath((XMLDocument)entityPDef.getDocument(), xpath);
            if (attrs != null) {
                int attrsCount = attrs.getLength();
                for (int i = 0; i < attrsCount; i++) 
                {
                    String refEoAttrName = 
                        ((Element)attrs.item(i)).getAttribute("Name");
                    // The reference points at the view attribute of this same view object, so the
                    // dependent entity attribute name is translated back.
                    String refAttrName = 
                        Helper.findVOAttrNameForEOAttrName(voDef, refEoAttrName);
                    String refAttrLabel = 
                        Helper.getDisplayLabelForVOAttribute(voDef, refAttrName);
                    String summary = 
                        Helper.getResourceString("oracle.adf.businesseditor.model.ModelBundle", "usages.attr-dependent", 
                                                 new String[] {refAttrLabel, objLabel});
                    // The reference targets the dependent attribute and carries this.attrName as
                    // the attribute it depends on.
                    refs.add(new AttrDepReference(this.voDefFullName, refAttrName,
                                                  summary, null, this.attrName));
                }
            }
        }
        return refs;
    }

    /**
     * First reports list bindings in any view object whose display attributes include the searched
     * attribute, then view criteria usages through getDCLAttributeRefsInVC. The vcRefs map is
     * built once and passed to every per-object call. Those calls remove criteria names from its
     * lists as they handle them, so a name already handled is not matched again for later view
     * objects.
     */
    private ArrayList<Reference> getDCLAttributeRefs()
    {
        ArrayList<Reference> refs = new ArrayList<Reference>();
        Map<String, List<String>> vcRefs =
            getViewCriteriaNamesHavingReference(this.voDefFullName, this.attrName);
        
        ViewDefImpl refVoDef = ViewDefImpl.findDefObject(this.voDefFullName);
        PDefViewObject pdefVo = Helper.findPDefViewObject(refVoDef);
        
        // When the attribute is not found in the PDef view object, the lookup merge below is
        // skipped and only the direct criteria references are used.
        AttributeDef voAttr = pdefVo.findAttributeDef(this.attrName);
        if (voAttr != null) {
            // For a Lookup attribute, criteria that reference its view link accessor are merged in
            // per owner, skipping names already listed. Example: vcRefs {A:[vc1]} and accessor
            // results {A:[vc1, vc2], B:[vc3]} give {A:[vc1, vc2], B:[vc3]}.
            if ("Lookup".equals(voAttr.getProperty("AttributeType"))) {
                // Lookup attributes are also referenced through the view link accessor of their LOV
                String viewLinkAccessorName = 
                    Helper.getViewLinkAccessorNameForFieldWithLOV(refVoDef, this.attrName);
                for (Map.Entry<String, List<String>> accessorRefs : 
                    getViewCriteriaNamesHavingReference(this.voDefFullName, viewLinkAccessorName).entrySet()) 
                {
                    List<String> attrRefs = vcRefs.get(accessorRefs.getKey()); 
                    if (attrRefs == null) {
                        vcRefs.put(accessorRefs.getKey(), accessorRefs.getValue());
                    } else {
                        for (String vcName : accessorRefs.getValue()) {
                            if (!attrRefs.contains(vcName)) {
                                attrRefs.add(vcName);
                            }
                        }
                    }
                }
            } 
        }       
            
        // Matches view accessors, in whichever view object is being scanned, that point at the
        // searched view object. Only list bindings over such accessors can display its attribute.
        String vaXpath =
            "/bc4j:PDefViewObject/bc4j:ViewAccessor[@ViewObjectName=\'" + this.voDefFullName +
            "\']";

        for (String refVoDefFullName : getAllObjectNames()) 
        {
            MetadataObject mo = getPDefMetadataObject(refVoDefFullName);
            // View objects without PDef metadata are skipped entirely, including the criteria
            // check at the end of the loop body.
            if (mo == null) {
                continue;
            }

            NodeList vaList =
                XPathHelper.getAllNodesMatchingXPath((XMLDocument) mo.getDocument(), vaXpath);
            int vaCount = (vaList == null) ? 0 : vaList.getLength();
            for (int i = 0; i < vaCount; i++) 
            {
                XMLElement va = (XMLElement) vaList.item(i);
                String vaName = va.getAttribute("Name");                
                
                // Look for a list binding whose first display attribute is the referenced
                // attribute, otherwise for one listing it among any display attributes:
                String listBindingXpath =
                    "/bc4j:PDefViewObject/bc4j:ListBinding[@ListVOName=\'" + vaName + 
                        "\' and ./bc4j:AttrArray[@Name=\'ListDisplayAttrNames\' and ./bc4j:Item[1][@Value=\'" + this.attrName + "\']]]";    
                boolean isListSelectionValue = true;
                Element listBinding = 
                    XPathHelper.getFirstElementMatchingXPath((XMLDocument) mo.getDocument(), listBindingXpath);
                // The fallback query drops the position test and finds a binding listing the
                // attribute anywhere. A binding found only here is reported with the
                // additional-display summary.
                if (listBinding == null) {
                    isListSelectionValue = false;
                    listBindingXpath =
                        "/bc4j:PDefViewObject/bc4j:ListBinding[@ListVOName=\'" + vaName + 
                            "\' and ./bc4j:AttrArray[@Name=\'ListDisplayAttrNames\' and ./bc4j:Item[@Value=\'" + this.attrName + "\']]]";
                    listBinding =
                            XPathHelper.getFirstElementMatchingXPath((XMLDocument) mo.getDocument(), listBindingXpath);
                }
                if (listBinding != null) {
                    String listBindingName = listBinding.getAttribute("Name");
                    // The reference goes to the non-persistent view attribute that uses this list
                    // binding as its LOV. A binding with no such attribute produces no reference.
                    String vcExpr =
                        "/bc4j:PDefViewObject/" + "bc4j:ViewAttribute[@LOVName=\'" + listBindingName + 
                            "\' and @IsPersistent=\'false\']";
                    Element attrElem = 
                        XPathHelper.getFirstElementMatchingXPath((XMLDocument) mo.getDocument(),
                                                                 vcExpr);
                    if (attrElem != null) {
                        String dclName = attrElem.getAttribute("Name");
                        String objLabel = Helper.getLogicalObjectName(refVoDefFullName);
                        String attrLabel = 
                            Helper.getDisplayLabelForVOAttribute(ViewDefImpl.findDefObject(refVoDefFullName), dclName);
                        // Both branches add a Crucial reference to the same attribute and differ
                        // only in the summary key.
                        if (!isListSelectionValue) {
                            String summary = 
                                Helper.getResourceString("oracle.adf.businesseditor.model.ModelBundle", "usages.dcl-additional-display-attrs", 
                                                         new String[] {attrLabel, objLabel});
                            refs.add(new AttributeReference(refVoDefFullName, dclName, summary, 
                                                            null, Reference.Importance.Crucial));
                        } else {
                            String summary = 
                                Helper.getResourceString("oracle.adf.businesseditor.model.ModelBundle", "usages.dcl-selection-display-attr", 
                                                         new String[] {attrLabel, objLabel});
                            refs.add(new AttributeReference(refVoDefFullName, dclName, summary, 
                                                            null, Reference.Importance.Crucial));                                                        
                        }        
                    }
                }
            }
            // Add data filter and display criteria for this refVoDefFullName that reference the passed in attribute   
            refs.addAll(getDCLAttributeRefsInVC(refVoDefFullName, vcRefs));
        }

        return refs;
    }
        
    /**
     * For each owner in vcRefs, inspects accessors in refVoDefFullName that target that owner. A
     * criteria counts as used when it is the accessor's ViewCriteriaUsage, reported as a data
     * filter, or the DisplayCriteria of the accessor's list binding, reported as an additional
     * search attribute. At most one criteria name per owner is handled in a call: once an accessor
     * with a list binding reaches a decision, the name is removed from the shared list and the
     * accessor loop stops.
     */
    private ArrayList<Reference> getDCLAttributeRefsInVC(String refVoDefFullName, Map<String, List<String>> vcRefs) 
    {
        ArrayList<Reference> refs = new ArrayList<Reference>();

        MetadataObject mo = getPDefMetadataObject(refVoDefFullName);
        if (mo == null) {
            return refs;
        }
        
        // Try to match vcName to the accessors in the refVoDefFullName;
        // the matching accessor is the source for searching the list binding             
        for (Map.Entry<String, List<String>> vcRefPair : 
                vcRefs.entrySet()) {
                String vcVoDefFullName = vcRefPair.getKey();
                List<String> vcNames = vcRefPair.getValue();
                // Lists emptied by earlier calls are skipped; this is how criteria already handled
                // stop being searched.
                if (vcNames.isEmpty()) continue;
                String vaXpath =
                    "/bc4j:PDefViewObject/bc4j:ViewAccessor[@ViewObjectName=\'" + vcVoDefFullName + "\']";
                NodeList vaList = XPathHelper.getAllNodesMatchingXPath((XMLDocument)mo.getDocument(), vaXpath);
                int vaCount = (vaList == null) ? 0 : vaList.getLength();
                if (vaCount == 0) {
                    continue;
                }
                String objLabel = Helper.getLogicalObjectName(refVoDefFullName);
                for (int i = 0; i < vaCount; i++) {
                    XMLElement vaElem = (XMLElement) vaList.item(i);
                    String vaName = vaElem.getAttribute("Name");
                    String listBindingXpath = 
                        "/bc4j:PDefViewObject/bc4j:ListBinding[@ListVOName=\'" + vaName + "\']";
                    // Only the first list binding over the accessor is examined, and an accessor
                    // without one is passed over.
                    Element listBinding = XPathHelper.getFirstElementMatchingXPath((XMLDocument)mo.getDocument(), listBindingXpath);
                    if (listBinding != null) {
                        boolean isDataFilterUsage = false;
                        // Relative path, so the usage is looked for under this accessor element
                        // only and not anywhere in the document.
                        String vcUsageXpath = "./bc4j:ViewCriteriaUsage";
                        Element vcUsageElem =
                            XPathHelper.getFirstElementMatchingXPath(vaElem, vcUsageXpath);
                        String vcName = null;
                        if (vcUsageElem != null) {
                            vcName = vcUsageElem.getAttribute("FullName");
                            if (vcNames.contains(vcName)) {
                                isDataFilterUsage = true;
                            }
                        }
                        // Without a data filter match, the list binding's DisplayCriteria is
                        // tried. A missing DisplayCriteria, or one whose Name is not in vcNames,
                        // moves on to the next accessor.
                        if (!isDataFilterUsage) {
                            String displayCriteriaXpath = "./bc4j:DisplayCriteria";
                            Element displayCriteriaElem =
                                XPathHelper.getFirstElementMatchingXPath((XMLElement) listBinding, displayCriteriaXpath);
                            if (displayCriteriaElem == null) {
                                continue;
                            }
                            if (vcNames.contains(displayCriteriaElem.getAttribute("Name"))) { 
                                vcName = displayCriteriaElem.getAttribute("Name");
                                // Skip the display criteria when the attribute is the first display attribute:
                                String firstDisplayAttrXpath = 
                                    "./bc4j:AttrArray[@Name=\'ListDisplayAttrNames\' and bc4j:Item[1][@Value=\'" + this.attrName + "\']]";    
                                // When the attribute is also the first display attribute, the
                                // criteria name is consumed without adding a reference, and the
                                // accessor loop ends for this owner.
                                if (XPathHelper.existsNodeMatchingXPath((XMLElement) listBinding, 
                                                                        firstDisplayAttrXpath)) {
                                    vcNames.remove(vcName);
                                    // Done with this view criteria, look for the next VC:
                                    break;
                                }                                                               
                            } else {
                                // Try the next accessor
                                continue;
                            }
                        }
                        String listBindingName = listBinding.getAttribute("Name");
                        String vcExpr =
                            "/bc4j:PDefViewObject/" + "bc4j:ViewAttribute[@LOVName=\'" + listBindingName + 
                                "\' and @IsPersistent=\'false\']";
                        Element attrElem = 
                            XPathHelper.getFirstElementMatchingXPath((XMLDocument) mo.getDocument(),
                                                                     vcExpr);
                        // No reference is added when no non-persistent attribute uses the list
                        // binding, but the name is still consumed below.
                        if (attrElem != null) {
                            String dclName = attrElem.getAttribute("Name");
                            String attrLabel = 
                                Helper.getDisplayLabelForVOAttribute(ViewDefImpl.findDefObject(refVoDefFullName), dclName);
                            String summary = null;
                            if (isDataFilterUsage) {
                                summary = 
                                    Helper.getResourceString("oracle.adf.businesseditor.model.ModelBundle", "usages.dcl-data-filter", 
                                                             new String[] {attrLabel, objLabel});                                                    
                            } else {
                                summary = 
                                    Helper.getResourceString("oracle.adf.businesseditor.model.ModelBundle", "usages.dcl-additional-search-attrs", 
                                                             new String[] {attrLabel, objLabel});
                            }
                            refs.add(new AttributeReference(refVoDefFullName, dclName, summary, 
                                                            null, Reference.Importance.Crucial));
                        }
                        // Removes the name from the list held in the caller's vcRefs map, so later
                        // view objects in getDCLAttributeRefs do not handle the same criteria
                        // again.
                        vcNames.remove(vcName);
                        // Done with this view criteria, look for the next VC:
                        break;
                    }
                }
        }
        return refs;
    }

    /**
     * Applies only when the searched attribute maps to an attribute of the view object's primary
     * entity; otherwise it returns an empty list. Each view object whose entity usages after the
     * first include that entity contributes every view attribute bound through that usage to the
     * same entity attribute.
     */
    private ArrayList<Reference> getUsagesViaNonPrimaryEntityRefs()
    {
        ArrayList<Reference> refs = new ArrayList<Reference>();
        ViewAttributeDefImpl vAttr =
            (ViewAttributeDefImpl) ViewDefImpl.findDefObject(this.voDefFullName).lookupAttrDefIncludingPDef(this.attrName);
        String entityDefName = Helper.getPrimaryEntityDefFullNameForViewDef(this.voDefFullName);
        // Compares full entity names, so an attribute that comes from a secondary entity of this
        // view object yields nothing.
        if (vAttr.getEntityAttributeDef() != null &&
                entityDefName.equals(vAttr.getEntityDef().getFullName())) {
                String eoAttrName = vAttr.getEntityAttributeDef().getName();
                for (String vFullName : getAllObjectNames()) {
                    ViewDefImpl vDef = ViewDefImpl.findDefObject(vFullName);
                    EntityReference[] eoUsages = vDef.getEntityUsages();
                    if (eoUsages != null && eoUsages.length > 1) {
                        // Index 0 is treated as the primary usage and skipped, keeping ordinary
                        // primary mappings out of this result. Example: with usages [E1, E2, E3]
                        // where E2 and E3 both use the searched entity, only E2 is searched
                        // because of the break below.
                        for (int i = 1; i < eoUsages.length; i++) {
                            if (entityDefName.equals(eoUsages[i].getEntityDef().getFullName())) {
                                String eoUsageName = eoUsages[i].getName();
                                MetadataObject mo = getPDefMetadataObject(vFullName);
                                if (mo != null) {
                                    String xpath =
                                        "/bc4j:PDefViewObject/bc4j:ViewAttribute[@EntityUsage=\'" +
                                        eoUsageName + "\' and @EntityAttrName=\'" + eoAttrName +
                                        "\']";
                                    NodeList attrList =
                                        XPathHelper.getAllNodesMatchingXPath((XMLDocument) mo.getDocument(),
                                                                             xpath);
                                    if (attrList != null) {
                                        String objLabel = Helper.getLogicalObjectName(vFullName);
                                        for (int j = 0; j < attrList.getLength(); j++) {
                                            String refAttrName =
                                                ((XMLElement) attrList.item(j)).getAttribute("Name");
                                            String refAttrLabel =
                                                Helper.getDisplayLabelForVOAttribute(vDef,
                                                                                     refAttrName);
                                            String summary =
                                                Helper.getResourceString("oracle.adf.businesseditor.model.ModelBundle",
                                                                         "usages.entity-ref-attr-ref",
                                                                         new String[] {
                                                                             refAttrLabel, objLabel });
                                            refs.add(new AttributeReference(vFullName, refAttrName,
                                                                            summary, null,
                                                                            Reference.Importance.Crucial));
                                        }
                                    }
                                }
                                // Stops after the first matching non-primary usage in this view
                                // object, whether or not its PDef metadata was found.
                                break;
                            }
                        }
                    }
                }
            } else {
                return refs;
            }
        return refs;
    }
        
    /**
     * Maps the full name of each view object whose PDef holds matching criteria to the names of
     * those criteria; view objects with no match get no key. With a null declAttrName, Groovy
     * criteria of the declaring view object match on any variable, and other criteria match when
     * they nest a criteria on declVoDefFullName.
     */
    public static Map<String, List<String>> getViewCriteriaNamesHavingReference(String declVoDefFullName, String declAttrName)
    {   
        Map<String, List<String>> resultMap = new HashMap<String, List<String>>();
        // Only top-level criteria are iterated; nested ones are reached through vcXpath2, relative
        // to each of them.
        String vcXpath0 = "/bc4j:PDefViewObject/bc4j:ViewCriteria";
        // Make sure we search only in the ViewCriteriaItem belonging to the
        // ViewCriteria, don't pick up from nested View Accessors:
        String vcXpath1 = null;
        if (declAttrName != null) {
            vcXpath1 = "./bc4j:ViewCriteriaRow/bc4j:ViewCriteriaItem[@ViewAttribute=\'" + declAttrName + "\']";
        }                
        // Descendant search from the top-level criteria element, so a criteria nested at any depth
        // that targets declVoDefFullName counts, and the match is recorded under the outer
        // criteria's Name.
        String vcXpath2 = ".//bc4j:ViewCriteria[@ViewObjectName=\'" + declVoDefFullName + "\']";
        if (declAttrName != null) {
            vcXpath2 += "/bc4j:ViewCriteriaRow/bc4j:ViewCriteriaItem[@ViewAttribute=\'" + declAttrName +
                "\']";
        }
        for (String refVoFullName : getAllObjectNames()) 
        {
            MetadataObject mo = getPDefMetadataObject(refVoFullName);
            if (mo == null) {
                continue;
            }
            ArrayList<String> vcNames = new ArrayList<String>();
            NodeList vcList = 
                XPathHelper.getAllNodesMatchingXPath((XMLDocument)mo.getDocument(), vcXpath0);
            int vaCount = (vcList == null) ? 0 : vcList.getLength();
            for (int i = 0; i < vaCount; i++) {
                XMLElement vc = (XMLElement)vcList.item(i);
                // For Advanced view criteria pick up the DCL via the groovy attribute
                String exprPath = 
                    "./bc4j:Properties/bc4j:Property[@Name=\'__internal__VC_GROOVY_EXPRESSION\']";
                Element exprElem = 
                    XPathHelper.getFirstElementMatchingXPath(vc, exprPath);
                // A criteria carrying the Groovy expression property is judged by its expression
                // alone; the item-based XPath checks are not tried for it even when the expression
                // does not match.
                if (exprElem != null) {
                    String dataFilterExpression = exprElem.getAttribute("Value");                 
                    if (isAttributeReferencedAdvanced(declVoDefFullName, declAttrName,
                                                      refVoFullName, dataFilterExpression)) {
                        vcNames.add(vc.getAttribute("Name"));
                    }
                } else if ((vcXpath1 != null) && refVoFullName.equals(declVoDefFullName)
                           && XPathHelper.existsNodeMatchingXPath(vc, vcXpath1)) {
                    // Reached only for the declaring view object itself, when one of its own
                    // criteria rows has an item on the attribute.
                    vcNames.add(vc.getAttribute("Name"));
                } else if (XPathHelper.existsNodeMatchingXPath(vc, vcXpath2)) {
                    // Covers criteria in any view object, the declaring one included, that nest a
                    // criteria on the declaring view object.
                    vcNames.add(vc.getAttribute("Name"));
                }
            }
            if (!vcNames.isEmpty()) {
                // Each value is a fresh ArrayList, which getDCLAttributeRefs may extend and
                // getDCLAttributeRefsInVC shrinks in place.
                resultMap.put(refVoFullName, vcNames);
            }
        }
        return resultMap;
    }
    
    /**
     * Unchecked exception used to leave the visitor as soon as a match is seen, so the rest of the
     * expression tree is not walked.
     */
    @SuppressWarnings("serial")
    private static class AttributeFound extends RuntimeException
    {
    }

    /**
     * Returns true only when the visitor throws AttributeFound, and false after a full walk with
     * no match. Any other exception thrown while parsing or visiting propagates to the caller.
     */
    private static boolean isAttributeReferencedAdvanced(String declVoDefFullName,
                                                        String declAttrName,
                                                        String refVoFullName, 
                                                        String dataFilterExpression)
    {
        try {
            new RowMatch(dataFilterExpression).getParsedExpr()
                .visit(new DataFilterParser(declVoDefFullName, declAttrName, refVoFullName));
            return false;
        } catch (AttributeFound af) {
            return true;
        }
    }
    
    /**
     * Walks a parsed criteria expression, resolving each variable against refVoDefFullName and
     * following view link accessors into the view objects they target. Its visit methods return
     * nothing; a match is signalled only by throwing AttributeFound.
     */
    private static class DataFilterParser extends JINodeVisitorSupport 
    {
        private final String declVoDefFullName;
        private final String declAttrName;
        private final String refVoDefFullName;
        
        public DataFilterParser(String declVoDefFullName, String declAttrName, 
                                String refVoDefFullName)
        {
            this.declVoDefFullName = declVoDefFullName;
            this.declAttrName = declAttrName;
            this.refVoDefFullName = refVoDefFullName;
        }

        /**
         * Visits the left child before the default handling, so a match in the call target throws
         * before the default handling runs.
         */
        @Override
        protected void visitMethodCallExpression(JIParserMethodNode node)
        {
            // Visit the target of the method call as well
            if (node.getLeftChild() != null) {
                node.getLeftChild().visit(this);
            }
            super.visitMethodCallExpression(node);
        }


        /**
         * A variable matches immediately when the expression is being resolved against the
         * declaring view object and its name equals the searched attribute, or any name when that
         * attribute is null. Example: searching attribute X of A inside a criteria of B, a
         * variable naming an accessor of B whose related definition is A makes its left child be
         * visited with refVoDefFullName A, where a variable X throws AttributeFound.
         */
        protected void visitVariableExpression(JIParserNode node)
        {
            String varName = node.getString();
            
            if (this.declVoDefFullName.equals(this.refVoDefFullName) &&
                (declAttrName == null || declAttrName.equals(varName)))
            {
                throw new AttributeFound();
            }
            // This is a potential attribute, lookup the VO:           
            AttributeDef attrDef = 
                GroovyCompileContext.getAttributeDef(varName, this.refVoDefFullName);
            // Recursion happens only when the resolved attribute relates to another definition and
            // the node has a left child; any other variable ends here with no effect.
            String linkTargetVoDefName = GroovyCompileContext.getRelatedDef(attrDef);
            if (linkTargetVoDefName != null && node.getLeftChild() != null) {
                // The variable refers to a view link, recurse into the VO it targets
                node.getLeftChild().visit(new DataFilterParser(declVoDefFullName, declAttrName, linkTargetVoDefName));
            }
        }
    }

    /**
     * Builds a fresh copy of the customizable view object names on each call and wraps it so
     * callers cannot change it. Every search in this class that scans all view objects iterates
     * this list.
     */
    public static List<String> getAllObjectNames()
    {
        ArrayList<String> objNames = new ArrayList<String>();
        objNames.addAll(MetaObjectManager.getSingleton().getCustomizeableViewObjectNames());
        return Collections.unmodifiableList(objNames);
    }
    
    /**
     * Reports whether word occurs in text between regex word boundaries; a null or empty word
     * counts as found. Only ?, ., ( and ) are escaped before compiling. Example: Salary is found
     * in 'Salary + 1' but not in 'Salary2', because the digit continues the word.
     */
    public static boolean findWholeWord(String text, String word) {
        if (word == null || word.isEmpty()) {
            return true;
        }
        // Escaping makes a dotted name such as a.b match literally, instead of the dot matching
        // any character.
        word = word.replace("?", "\\?");
        word = word.replace(".", "\\.");
        word = word.replace("(", "\\(");
        word = word.replace(")", "\\)");
        Pattern pattern = Pattern.compile("\\b" + word + "\\b");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }
}
