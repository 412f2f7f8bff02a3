/*
 * Adds a TypeValueMapPropertySet attribute, set to the BooleanYN property set, to each view
 * attribute whose LOV leads through a ListBinding and then a ViewAccessor to the CheckBoxValues
 * view object, unless the attribute already has one. appliesToDocumentName filters by path.
 * appliesToDocument first requires some accessor targeting CheckBoxValues, then walks the LOV
 * attributes looking for one that lacks the property. migrate repeats the same walk and writes the
 * attribute on each match. XPath lookups come from MigratorBase, and the DOM is changed in place
 * with no state kept between calls.
 */
package oracle.adfinternal.businesseditor.migrator;

import java.util.logging.Level;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.common.StringManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CustomCheckboxTypeValueMapPropertySetMigrator extends MigratorBase {
    private static final FunctionalLogger LOGGER =
        BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.Migration);
    
    /**
     * Selects every ViewAttribute that has an LOVName attribute, whatever its value; both the
     * check and the migration start from this list.
     */
    private static final String VIEW_ATTRIBUTES_WITH_LOV_XPATH =
        "/bc4j:PDefViewObject/bc4j:ViewAttribute[ @LOVName ]";
    /**
     * Serves only as a pre-check: if no accessor targets CheckBoxValues, no attribute can qualify,
     * so the per-attribute walk is skipped.
     */
    private static final String VIEW_ACCESSOR_FOR_CHECKBOX_XPATH =
        "/bc4j:PDefViewObject/bc4j:ViewAccessor[ @ViewObjectName='oracle.adf.businesseditor.model.views.CheckBoxValues']";
    private static final String LIST_BINDING_XPATH = 
        "/bc4j:PDefViewObject/bc4j:ListBinding";

    private static final String VIEW_ACCESSOR_XPATH = 
            "/bc4j:PDefViewObject/bc4j:ViewAccessor";
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    
    /**
     * Bundle keys are the fully qualified class name plus a suffix, so the description key ends in
     * ".DESCRIPTION".
     */
    private static final String BUNDLE_KEY_PREFIX = CustomCheckboxTypeValueMapPropertySetMigrator.class.getName();
    
    private static final String TYPE_VALUE_MAP_PROPERTY_SET_ATTR = "TypeValueMapPropertySet";
    private static final String TYPE_VALUE_MAP_PROPERTY_SET_VALUE = "oracle.jbo.valuemaps.BooleanYNPropertySet";
    private static final String FWD_SLASH = "/";
    private static final String LOV_NAME_ATTR = "LOVName";
    private static final String VIEW_OBJECT_NAME_ATTR = "ViewObjectName";
    private static final String LIST_VO_NAME_ATTR = "ListVOName";
    private static final String VIEW_FOR_CHECK_BOX_VALUES = "oracle.adf.businesseditor.model.views.CheckBoxValues";
    
    /**
     * The mode goes to the base class and is read back through getMode when deciding whether to
     * log.
     */
    CustomCheckboxTypeValueMapPropertySetMigrator(Migrator.Mode mode) {
        super(mode);
    }
    
    /**
     * The appended slash keeps a name equal to the package path itself, or a sibling path sharing
     * only its prefix, from matching.
     */
    public boolean appliesToDocumentName(String documentName) {
        // Only documents under the persdef package path apply
        return documentName.startsWith(getPersDefPackageAsPath()+ FWD_SLASH);
    }
    
    public boolean appliesToDocument(Document bc4jDoc) {
        // Check if any of the ViewAttribute has LOVs that point to the
        // CheckBoxValues ViewObjcet. Also the Attribute that points to
        // CheckBoxValues VO which does not have TypeValueMapPropertySet
        boolean changesRequired = false;
        
        // Without a CheckBoxValues accessor the method returns false at once, without looking at
        // any attribute.
        if(existsNodeMatchingXPath(bc4jDoc, 
                                    VIEW_ACCESSOR_FOR_CHECKBOX_XPATH)) {
            NodeList viewAttrsWithLOV = 
                getAllNodesMatchingXPath(bc4jDoc, 
                                         VIEW_ATTRIBUTES_WITH_LOV_XPATH);
            // The helper stops at the first qualifying attribute, so true means at least one needs
            // migration, not how many.
            changesRequired =
                    checkIfAnyCheckBoxAttributeNeedsMigration(bc4jDoc, viewAttrsWithLOV);
            if (changesRequired) {
                // This extra message is logged only in MIGRATE mode; the helper's own info message
                // is logged in every mode.
                if (getMode() == Migrator.Mode.MIGRATE &&
                    LOGGER.isInfo()) {
                        LOGGER.info("View that has check box attributes which " +
                                    "does not have TypeValueMapPropertySet :" + 
                                    bc4jDoc.getDocumentURI());   
                    }
            }
        }
        
        return changesRequired;
    }

    public void migrate(Document bc4jDoc) {
        // The activity begun here is closed in the finally block, so it ends even when the base
        // migration or an XPath lookup throws.
        LOGGER.beginActivity(Level.FINE, 
                             "Migrating the View Document. Adding " +
                             "TypeValueMapPropertySet to attributes of check box");
        try {
            // Base-class migration runs before any attribute is rewritten.
            super.migrate(bc4jDoc);
            
            NodeList viewAttrsWithLOV = 
                getAllNodesMatchingXPath(bc4jDoc, 
                                         VIEW_ATTRIBUTES_WITH_LOV_XPATH);
            for (int i = 0; i < viewAttrsWithLOV.getLength(); i++) {
                //For every ViewAttribute with LOV check if the LOV points to
                //a ViewAccessor whose ViewObjectName attribute value is CheckBoxValues view
                //If so check if it has TypeValueMapPropertySet attribute, if not add it
                Element currentViewAttribute = (Element)viewAttrsWithLOV.item(i);
                String lovName = currentViewAttribute.getAttribute(LOV_NAME_ATTR);
                // Checking existence first means getFirstElementMatchingXPath is called only when
                // a ListBinding of that name is present; an LOVName with no matching binding is
                // skipped.
                if(existsNodeMatchingXPath(bc4jDoc, 
                                            LIST_BINDING_XPATH +
                                            "[ @Name='" + lovName + "' ]")){
                    Element lovBinding = 
                        getFirstElementMatchingXPath(bc4jDoc, 
                                                     LIST_BINDING_XPATH +
                                                     "[ @Name='" + lovName + "' ]");
                    String viewAcessorName = lovBinding.getAttribute(LIST_VO_NAME_ATTR);
                    // The accessor named by the binding's ListVOName is looked up the same way,
                    // existence first, then fetched.
                    if (viewAcessorName != null &&
                        existsNodeMatchingXPath(bc4jDoc, 
                                                VIEW_ACCESSOR_XPATH +
                                                "[ @Name='" + viewAcessorName +"' ]")){
                        Element viewAccessor = 
                            getFirstElementMatchingXPath(bc4jDoc, 
                                                         VIEW_ACCESSOR_XPATH +
                                                         "[ @Name='" +viewAcessorName + "' ]");
                        // The hasAttribute test keeps an existing TypeValueMapPropertySet from
                        // being overwritten, so a second run over the same document changes
                        // nothing.
                        if(viewAccessor.hasAttribute(VIEW_OBJECT_NAME_ATTR) && 
                           viewAccessor.getAttribute(VIEW_OBJECT_NAME_ATTR).equals(VIEW_FOR_CHECK_BOX_VALUES) &&
                           !currentViewAttribute.hasAttribute(TYPE_VALUE_MAP_PROPERTY_SET_ATTR)) {
                            if (LOGGER.isInfo() && currentViewAttribute.getAttribute("Name") != null) {
                                LOGGER.info("View attribute that has been migrated :" +
                                currentViewAttribute.getAttribute("Name"));
                            }
                            // Only this attribute is written; bindings and accessors are left as
                            // they are.
                            currentViewAttribute.setAttribute(TYPE_VALUE_MAP_PROPERTY_SET_ATTR,
                                                              TYPE_VALUE_MAP_PROPERTY_SET_VALUE);

                        }
                    }
                }
            }
        } finally {
            LOGGER.endCurrentActivity();
        }
    }

    /**
     * The English text is passed as the default string, and the locale comes from Helper rather
     * than from the caller.
     */
    public String getDescription() {
        return StringManager.getLocalizedString(BUNDLE, 
                                                BUNDLE_KEY_PREFIX + ".DESCRIPTION", 
                                                "Set TypeValueMapPropertySet property for CheckBox", 
                                                Helper.getLocaleForOutofBoxMessageStrings());
    }

    /**
     * Mirrors the lookup chain in migrate but only reads the document. The two must match the same
     * attributes, or appliesToDocument would report work that migrate does not do, or the reverse.
     * An empty NodeList gives false.
     */
    private boolean checkIfAnyCheckBoxAttributeNeedsMigration(Document bc4jDoc, 
                                                              NodeList viewAttrsWithLOV) {
        boolean changesRequired = false;
        for (int i = 0; i < viewAttrsWithLOV.getLength(); i++) {
            //For every ViewAttribute with LOV check if the LOV points to
            //a ViewAccessor whose ViewObjectName attribute value is CheckBoxValues view
            //If so check if it has TypeValueMapPropertySet attribute
            Element currentViewAttribute = (Element)viewAttrsWithLOV.item(i);
            String lovName = currentViewAttribute.getAttribute(LOV_NAME_ATTR);
            if(existsNodeMatchingXPath(bc4jDoc, 
                                        LIST_BINDING_XPATH +
                                        "[ @Name='" + lovName + "' ]")){
                Element lovBinding = 
                    getFirstElementMatchingXPath(bc4jDoc, 
                                                LIST_BINDING_XPATH +
                                                "[ @Name='" + lovName + "' ]");
                String viewAcessorName = lovBinding.getAttribute(LIST_VO_NAME_ATTR);
                if (viewAcessorName != null &&
                    existsNodeMatchingXPath(bc4jDoc, 
                                            VIEW_ACCESSOR_XPATH +
                                            "[ @Name='" + viewAcessorName +"' ]")){
                    Element viewAccessor = getFirstElementMatchingXPath(bc4jDoc, 
                                                             VIEW_ACCESSOR_XPATH +
                                                             "[ @Name='" + viewAcessorName +"' ]");
                    if(viewAccessor.hasAttribute(VIEW_OBJECT_NAME_ATTR) && 
                       viewAccessor.getAttribute(VIEW_OBJECT_NAME_ATTR).equals(VIEW_FOR_CHECK_BOX_VALUES) &&
                       !currentViewAttribute.hasAttribute(TYPE_VALUE_MAP_PROPERTY_SET_ATTR)) {
                        if (LOGGER.isInfo()) {
                            LOGGER.info("View has a check box attribute that " +
                            "does not have TypeValueMapPropertySet attribute "+
                            bc4jDoc.getDocumentURI());
                        }
                        changesRequired = true;
                        // Stopping at the first match is enough for a yes/no answer; later
                        // attributes are not examined.
                        break;
                    }    
                }
            }
        }
        return changesRequired;
    }
}
