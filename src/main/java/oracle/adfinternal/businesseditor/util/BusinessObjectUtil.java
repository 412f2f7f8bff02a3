/*
 * Provides the checks and cleanup steps used when custom business objects and their attributes are
 * removed, plus small helpers that edit the updatable ADFm catalog document. The guard methods
 * each throw a JboException at the first rule that fails: the feature is off, the object is
 * standard, the sandbox rules are not met, the object is referenced, or it has children. The
 * deallocation methods release extensible table and column allocations through AllocationManager,
 * and they log rather than rethrow allocation errors. The resource-bundle methods gather resource
 * ids from definition properties through getResId and pass them to removeResourceBundleEntries,
 * which writes a null value for each key in the global bundle. The catalog methods get the catalog
 * from the current MDS session, refuse a catalog changed by another session, and then append or
 * detach ViewObject elements.
 */
package oracle.adfinternal.businesseditor.util;

import static oracle.adf.businesseditor.model.util.Helper.RESID_SUFFIX;
import static oracle.adfinternal.businesseditor.util.Utils.addIfNotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.ColumnDeallocationFailedException;
import oracle.adf.businesseditor.alloc.ColumnNotAllocatedException;
import oracle.adf.businesseditor.alloc.TableDeallocationFailedException;
import oracle.adf.businesseditor.alloc.TableNotAllocatedException;
import oracle.adf.businesseditor.model.BusinessEditorLogic;
import oracle.adf.businesseditor.model.BusinessEditorLogicBase.ErrorMessages;
import oracle.adf.businesseditor.model.util.FindUsageHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.AttributeDef;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.ExprEval;
import oracle.jbo.JboException;
import oracle.jbo.PersInconsistentException;
import oracle.jbo.common.JboStringResourceHelper;
import oracle.jbo.common.StringManager;
import oracle.jbo.mom.DefinitionObject;
import oracle.jbo.rules.JboExpressionValidator;
import oracle.jbo.rules.JboValidatorHints;
import oracle.jbo.rules.JboValidatorInterface;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ComponentOperations;
import oracle.jbo.server.CustomizableViewDef;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefComponentOperations;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.TriggerType;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOKey;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.mds.sandbox.SandboxUsage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Provides miscellaneous utilities for operating on the  BusinessObjects  resource component and
 * for removing related custom metadata.
 */
public final class BusinessObjectUtil {

    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private BusinessObjectUtil() {

    }

    /**
     * Property names passed to getResId are a base name plus RESID_SUFFIX, so they read the
     * property holding a resource id rather than the text itself; this one is public so other
     * classes can read the same label property.
     */
    static public final String LABEL_RES_ID = "LABEL" + RESID_SUFFIX;
    private static final String LABEL_PLURAL_RES_ID = "LABEL_PLURAL" + RESID_SUFFIX;
    private static final String TOOLTIP_RES_ID = "TOOLTIP" + RESID_SUFFIX;
    private static final String DESCRIPTION_RES_ID = "description" + RESID_SUFFIX;
    private static final String FORMATTER_RES_ID = "FMT_FORMATTER" + RESID_SUFFIX;
    private static final String FORMAT_RES_ID = "FMT_FORMAT" + RESID_SUFFIX;
    /**
     * Attribute name looked up on the entity definition and on both personalizations so that its
     * label resource id is gathered with the object's own ids.
     */
    private static final String RECORD_NAME = "RecordName";

    /**
     * Request-scope key under which getOrCreateBusinessObjectETag stores its value, so every call
     * within one request returns the same etag.
     */
    private static final String BO_ETAG =      "__businessObjectEtag__";
    /**
     * Namespace given to ViewObject elements created by addNewObjectToCatalog; it has the same
     * text as ADFM_CATALOG_NS_URI, which the removal query matches against.
     */
    private static final String ADFMCATALOG_NS = "http://xmlns.oracle.com/adfmcatalog";

    private static final ADFLogger LOGGER =
    BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.BusinessObjects);

    /**
     * Prefix understood by ADFmCatalogNamespaceContext; it must match the prefix in
     * XPATH_EXPR_FIND_CUST_OBJ_IN_ADFM_CATALOG, or the prefix maps to no namespace and the query
     * selects nothing.
     */
    private static final String XPATH_EXPR_ADFM_CATALOG_NS_PREFIX = "adfmcat";
    private static final String ADFM_CATALOG_NS_URI = "http://xmlns.oracle.com/adfmcatalog";
    /**
     * Selects ViewObject children of the context node whose fullName attribute equals the
     * $fullName variable, which removeObjectFromCatalog binds to the object name.
     */
    private static final String XPATH_EXPR_FIND_CUST_OBJ_IN_ADFM_CATALOG = "adfmcat:ViewObject[@fullName = $fullName]";

    /**
     * Runs five checks in a fixed order and throws at the first failure: the feature is enabled,
     * the object is custom, the sandbox rules hold, no other object depends on it, and it has no
     * children. It returns normally only when all five pass. childrenNames must not be null
     * because its size is read, and an empty list passes the last check.
     */
    public static void checkCanRemoveCustomObject(String viewDefFullName, boolean isCustom,
                                                  List<String> childrenNames) {
        if (!isRemoveCustomObjectsAllowed()) {
            if (BusinessEditorLogger.isLoggable(Level.INFO)) {
                BusinessEditorLogger.info("Removing custom objects is currently disabled");
            }
            // This error has no object name in it, because the whole operation is switched off
            // rather than refused for this object.
            String errorMsg = ErrorMessages.OPER_NOT_ALLOWED.getLocalizedMessage();
            throw new JboException(errorMsg);
        }

        if (!isCustom) {
            if (BusinessEditorLogger.isLoggable(Level.SEVERE)) {
                BusinessEditorLogger.severe("Cannot remove standard object " +
                                            viewDefFullName);
            }
            // The refusal for a standard object names the logical object, and the error is flagged
            // with SYSTEM_ERROR false. The reference and parent errors below get the same flag,
            // while the feature and sandbox errors leave the property unset.
            String msg = ErrorMessages.OPER_NOT_ALLOWED.getLocalizedMessage(Helper.getLogicalObjectName(viewDefFullName));
            JboException ex = new JboException("{0}", "", new Object[]{ msg });
            ex.setProperty("SYSTEM_ERROR", false);
            throw ex;
        }

        // When removal outside a sandbox is allowed, this whole block is skipped. Otherwise the
        // object must have been created in the current sandbox.
        if (!Utils.allowRemoveOutsideSandbox()) {
            try {
                if (!Helper.checkObjectCreatedInCurrentSandbox(viewDefFullName)) {
                    // sb is null when there is no current sandbox. In that case the log line and
                    // the error use the generic sandbox-only wording instead of naming a sandbox.
                    SandboxUsage sb = Helper.getCurrentSandboxUsage();
                    if (BusinessEditorLogger.isLoggable(Level.INFO)) {
                        String msg;
                        if (sb != null) {
                            msg = ErrorMessages.REMOVE_OBJ_NOT_CREATED_IN_SANDBOX.getLogMessage(viewDefFullName,
                                                                                                        sb.getSandboxName());
                        } else {
                            msg = String.format("Custom object %s could not be " +
                                                "removed because this operation is allowed only in a Sandbox context",
                                                viewDefFullName);
                        }
                        BusinessEditorLogger.info(msg);
                    }
                    String errorMsg;
                    if (sb != null) {
                        errorMsg = ErrorMessages.REMOVE_OBJ_NOT_CREATED_IN_SANDBOX.getLocalizedMessage(Helper.getLogicalObjectName(viewDefFullName), sb.getSandboxName());                                                                                                                     
                    } else {
                        errorMsg = ErrorMessages.SANDBOX_ONLY_OPER.getLocalizedMessage();
                    }
                    throw new JboException(errorMsg);
                }
            } catch (MDSException ex) {
                // A metadata failure during the sandbox lookup is wrapped in JboException, so
                // callers handle a single exception type from this method.
                throw new JboException(ex);
            }
        }
        
        // The dependency search runs only when the Groovy usage-check flag is off and a Faces
        // context is present. Only the first dependent object found is named in the message.
        if (!Utils.isGroovyScriptUsageCheckEnabled() && Utils.isFacesContext()) {
            String refObjectName = FindUsageHelper.findFirstDependentObjectName(viewDefFullName);
            if (refObjectName != null) {
                String msg = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                              BusinessEditorLogic.class.getName() +
                                                              ".CANNOT_DELETE_OBJECT_REFERENCED", null,
                                                              Helper.getLocaleForOutofBoxMessageStrings(),
                                                              new Object[] { Helper.getLogicalObjectName(viewDefFullName),
                                                                            Helper.getLogicalObjectName(refObjectName) });
                JboException ex = new JboException(msg);
                ex.setProperty("SYSTEM_ERROR", false);
                throw ex;
            }
        }
        
        // Only the first entry of childrenNames is examined. For example, ["A","B"] refuses
        // removal and names A, while a list whose first entry is null raises no error.
        if (childrenNames.size() > 0) {
            String refObjectName = childrenNames.get(0);
            if (refObjectName != null) {
                String msg = StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle",
                                                              BusinessEditorLogic.class.getName() +
                                                              ".CANNOT_DELETE_PARENT_OBJECT", null,
                                                              Helper.getLocaleForOutofBoxMessageStrings(),
                                                              new Object[] { Helper.getLogicalObjectName(viewDefFullName),
                                                                            Helper.getLogicalObjectName(refObjectName) });
                JboException ex = new JboException(msg);
                ex.setProperty("SYSTEM_ERROR", false);
                throw ex;
            }
        }
    }

    /**
     * Removal is allowed only if the RemoveCustomObject feature is enabled and the sandbox
     * enforcement validation passes.
     */
    public static boolean isRemoveCustomObjectsAllowed() {
        return Feature.RemoveCustomObject.isEnabled() && Helper.validateSandboxEnforcement();
    }

    /**
     * Attribute counterpart of checkCanRemoveCustomObject. It applies only the feature check and
     * the sandbox check, and the sandbox check is made per attribute through
     * checkAttributeCreatedInCurrentSandbox; there are no custom-flag, reference or children
     * checks.
     */
    public static void checkCanRemoveCustomAttribute(String viewDefFullName, String attrName) {

        if (!isRemoveCustomAttributesAllowed()) {
            if (BusinessEditorLogger.isInfo()) {
                BusinessEditorLogger.info("Removing custom attributes is currently disabled");
            }
            String errorMsg = ErrorMessages.OPER_NOT_ALLOWED.getLocalizedMessage();
            throw new JboException(errorMsg);
        }

        if (!Utils.allowRemoveOutsideSandbox()) {
            try {
                if (!Helper.checkAttributeCreatedInCurrentSandbox(viewDefFullName,
                                                                         attrName)) {
                    SandboxUsage sb = Helper.getCurrentSandboxUsage();
                    if (BusinessEditorLogger.isInfo()) {
                        String msg;
                        if (sb != null) {
                            msg = ErrorMessages.REMOVE_ATTR_NOT_CREATED_IN_SANDBOX.getLogMessage(attrName,
                                                                                                         viewDefFullName,
                                                                                                         sb.getSandboxName());
                        } else {
                            msg = String.format("Custom attribute %s could not be removed from %s because this operation is allowed only in a Sandbox context",
                                                attrName, viewDefFullName);
                        }
                        BusinessEditorLogger.info(msg);
                    }
                    String errorMsg;
                    if (sb != null) {
                        errorMsg = ErrorMessages.REMOVE_ATTR_NOT_CREATED_IN_SANDBOX.getLocalizedMessage(attrName,
                                                                                                         Helper.getLogicalObjectName(viewDefFullName),
                                                                                                         sb.getSandboxName());
                    } else {
                        errorMsg = ErrorMessages.SANDBOX_ONLY_OPER.getLocalizedMessage();
                    }
                    throw new JboException(errorMsg);
                }
            } catch (MDSException ex) {
                // As in the object check, MDSException is rethrown as JboException.
                throw new JboException(ex);
            }
        }
    }

    /**
     * Same rule as for objects, but the RemoveCustomField feature controls it.
     */
    public static boolean isRemoveCustomAttributesAllowed() {
        return Feature.RemoveCustomField.isEnabled() && Helper.validateSandboxEnforcement();
    }

    /**
     * Releases the extensible table allocated to a custom entity. If no table was allocated, that
     * is logged at INFO and ignored. A failed deallocation is logged as severe and also not
     * rethrown, so the caller's removal continues while the table stays recorded as allocated.
     */
    public static void deallocateTableForCustomObject(String entityDefFullName) {
        // A null entity name is rejected here, before any allocation lookup.
        Utils.validateArgumentNotNull("entityDefFullName",
                                      entityDefFullName);

        String applicationId =
            Helper.getExtensibleTableManagerApplicationId();
        AllocationManager am = AllocationManager.getInstance();
        try {
            am.deallocateTableForCustomEntity(applicationId, entityDefFullName);
        } catch (TableNotAllocatedException e) {
            if (BusinessEditorLogger.isInfo()) {
                BusinessEditorLogger.info("No table allocated for " +
                                          entityDefFullName +
                                          ". Nothing to deallocate.");
            }
        } catch (TableDeallocationFailedException e) {
            if (BusinessEditorLogger.isSevere()) {
                BusinessEditorLogger.severe("Could not perform proper deallocation after removing " +
                                            entityDefFullName + ". " +
                                            "This allocation leak will be allowed in order to prevent " +
                                            "overbooking of the extensible database table.",
                                            e);                
            }
        }
    }

    /**
     * Column counterpart of deallocateTableForCustomObject, with the same rule that errors are
     * swallowed. attrApiName is used only in log text and is not validated, so it may be null.
     */
    public static void deallocateColumnForCustomAttribute(String entityDefFullName,
                                                          String attrApiName,
                                                          String columnName) {
        Utils.validateArgumentNotNull("entityDefFullName",
                                      entityDefFullName);
        Utils.validateArgumentNotNull("columnName",
                                      columnName);

        try {
            AllocationManager am = AllocationManager.getInstance();
            String applicationId =
                Helper.getExtensibleTableManagerApplicationId();
            // The allocation to release is identified by the extensible-table application id, the
            // entity full name and the column name together.
            am.deallocateColumn(applicationId, entityDefFullName, columnName);
        } catch (ColumnNotAllocatedException e) {
            if (BusinessEditorLogger.isLoggable(Level.INFO)) {
                BusinessEditorLogger.warning("Expected allocation not found for column " +
                                             columnName + " when removing custom attribute " +
                                             attrApiName +
                                             " from " + entityDefFullName + ". Nothing to deallocate.");
            }
        } catch (ColumnDeallocationFailedException e) {
            if (BusinessEditorLogger.isLoggable(Level.SEVERE)) {
                BusinessEditorLogger.severe("Could not deallocate column " +
                                            columnName + " while removing custom attribute" + attrApiName +
                                            " from " + entityDefFullName + ". " +
                                            "This allocation leak will be allowed to prevent overbooking of extension column " + 
                                            columnName + ", hence it will not be available for " +
                                            "future allocations.", e);                
            }
        }
    }
    /**
     * Returns the set of column names for a final view attribute. For well-known
     * persisted attributes this is just one value, the column name for the
     * entity attribute. For transient attributes with LOV definitions, this is
     * the set of column names for all foreign key attributes to be set for that
     * LOV.
     * @param vDef the view metadata
     * @param adef the view or entity attribute
     * @return the list of matching table columns
     */
    public static String[] getColumnNames(ViewDefImpl vDef, AttributeDef adef) {

        // The primary entity is used only to name the object in getColumnName's error messages.
        EntityDefImpl eDef = Helper.getPrimaryEntityDefForViewDef(vDef.getFullName());

        ArrayList<String> columnNames = new ArrayList<String>();

        // Attribute kind 0 takes the single-column path. Any other kind contributes columns only
        // through an LOV, so a non-zero kind without an LOV yields an empty array.
        if (adef.getAttributeKind() == 0) {
            columnNames.add(getColumnName(eDef, adef));
        }
        else {
            // Each foreign-key attribute name is resolved on the view definition, including its
            // personalization, and then mapped to a column. For example, an LOV whose foreign keys
            // are DeptId and LocId yields the two column names of those attributes, in that order.
            if (adef.getLOVName() != null) {
                List<String> fkAttrNames =
                    Helper.getLookupForeignKeyAttrNamesFromTransientAttr(vDef,
                                                                         adef);
                if (fkAttrNames != null) {
                    for (String fkName : fkAttrNames) {
                        columnNames.add(getColumnName(eDef,
                                                      vDef.findAttrDefIncludingPDef(fkName)));
                    }
                }
            }
        }
        // The result is never null, and no entry is null, because getColumnName throws instead of
        // returning null.
        return columnNames.toArray(new String[0]);
    }

    /**
     * Returns the column name for the given attribute definition. If given an
     * ViewAttributeDefImpl the entity attribute to which it maps will be used.
     * 
     * @param eDef the entity definition used in error messages
     * @param adef the view or entity attribute
     * @return the column name of the attribute
     */
    private static String getColumnName(EntityDefImpl eDef, AttributeDef adef) {
        // A view attribute is replaced by the entity attribute it maps to. The original is kept
        // only to name it in the error raised when no entity attribute exists.
        if (adef instanceof ViewAttributeDefImpl) {
            AttributeDef viewAttrDef = adef;
            adef = ((ViewAttributeDefImpl)adef).getEntityAttributeDef();
            if (adef == null) {
                throw new JboException(ErrorMessages.NO_ATTR_DEF.getLocalizedMessage(viewAttrDef.getName(),
                                                                           eDef.getFullName()));
            }
        }
        String columnName = adef.getColumnName();
        // A missing column raises an error naming the attribute and entity rather than returning
        // null.
        if (columnName == null) {
            throw new JboException(ErrorMessages.NO_ATTR_COLUMN.getLocalizedMessage(adef.getName(),
                                                                          eDef.getFullName()));
        }
        return columnName;
    }

    /**
     * Collects resource ids from the view definition, its personalization, the primary entity and
     * the entity personalization, and removes them in one pass at the end. Attribute-level ids are
     * removed earlier by the per-attribute helpers, each of which calls
     * removeResourceBundleEntries itself. The view definition and primary entity must both exist,
     * since both are dereferenced.
     */
    public static void removeResourceBundleEntriesForCustomObject(String vDefFullName) {

        String bundleId = Helper.getGlobalResourceBundleId();

        if (BusinessEditorLogger.isLoggable(Level.FINE)) {
            String msg =
                String.format("Removing entries for custom object %s from resource bundle %s",
                              vDefFullName, bundleId);
            BusinessEditorLogger.fine(msg);
        }
        ViewDefImpl vdef = ViewDefImpl.findDefObject(vDefFullName);
        PDefViewObject pvdef = Helper.findPDefViewObject(vdef);

        EntityDefImpl edef = Helper.getPrimaryEntityDefForViewDef(vDefFullName);
        // The entity personalization may be null; the block below is skipped in that case.
        PDefEntityObject pedef = (PDefEntityObject)edef.getPersDef();

        // The capacity of 6 is only a starting size; up to nine ids may be added below.
        ArrayList<String> list = new ArrayList<String>(6);

        addIfNotNull(list, getResId(vdef, LABEL_RES_ID));
        addIfNotNull(list, getResId(vdef, LABEL_PLURAL_RES_ID));
        addIfNotNull(list, getResId(vdef, DESCRIPTION_RES_ID));
        // If the entity has no RecordName attribute, the lookup gives null, getResId returns null,
        // and addIfNotNull adds nothing.
        addIfNotNull(list, getResId((AttributeDefImpl)edef.lookupAttributeDef(RECORD_NAME),
                                    LABEL_RES_ID));

        if (pvdef != null) {
            addIfNotNull(list, getResId(pvdef.lookupPersonalizedAttribute(RECORD_NAME),
                                        LABEL_RES_ID));
            addIfNotNull(list, getResId(pvdef, LABEL_RES_ID));
            addIfNotNull(list, getResId(pvdef, LABEL_PLURAL_RES_ID));
            addIfNotNull(list, getResId(pvdef, DESCRIPTION_RES_ID));
            
            // The personalized attributes list is raw, so each element is cast to PDefAttribute in
            // the loop.
            @SuppressWarnings("unchecked")
            ArrayList attrs = pvdef.getPersonalizedAttributes();
            if (attrs != null) {
                for (Object attr : attrs) {
                    removeResourceBundleEntriesForStandardAttribute((PDefAttribute)attr);
                }
            }
            // Attribute definitions held on the view personalization are treated as custom
            // attributes, and each one is cast to ViewAttributeDefImpl.
            attrs = pvdef.getAttributeDefs();
            if (attrs != null) {
                for (Object attr : attrs) {
                    removeResourceBundleEntriesForCustomAttribute((ViewAttributeDefImpl)attr);
                }
            }
        }

        if (pedef != null) {
            addIfNotNull(list, getResId(pedef.lookupPersonalizedAttribute(RECORD_NAME),
                                        LABEL_RES_ID));
            // Object-level validators and the triggers of every TriggerType are scanned; only
            // expression validators contribute message ids.
            removeResourceBundleEntriesForValidationRules(pedef.getValidators());
            for (TriggerType trigType : TriggerType.values()) {
                removeResourceBundleEntriesForValidationRules(pedef.getTriggers(trigType));
            }
            ArrayList<PDefAttribute> attrs = pedef.getPersonalizedAttributes();
            if (attrs != null) {
                for (PDefAttribute attr : attrs) {
                    removeResourceBundleEntriesForStandardAttribute(attr);
                }
            }
        }
        // All object-level ids are removed together, after the attribute, validator and trigger
        // entries have already been handled.
        removeResourceBundleEntries(list);
    }

    /**
     * Reads the property through getProperty and falls back to the raw property map when that
     * gives null. It returns null for a null owner or an absent property. The value is cast to
     * String, so a property holding another type would raise ClassCastException.
     */
    public static String getResId(DefinitionObject propOwner, String propName) {
        if (propOwner != null) {
            String resId = (String)propOwner.getProperty(propName);
            if (resId == null) {
                Map props = propOwner.getPropertyMap();
                if (props != null) {
                    resId = (String)props.get(propName);
                }
            }
            return resId;
        }
        return null;
    }

    /**
     * Removes the label, tooltip and description entries of a personalized standard attribute, and
     * then the messages of its own validators.
     */
    private static void removeResourceBundleEntriesForStandardAttribute(PDefAttribute attr) {
        ArrayList<String> list = new ArrayList<String>(3);
        addIfNotNull(list, getResId(attr, LABEL_RES_ID));
        addIfNotNull(list, getResId(attr, TOOLTIP_RES_ID));
        addIfNotNull(list, getResId(attr, DESCRIPTION_RES_ID));
        removeResourceBundleEntries(list);
        removeResourceBundleEntriesForValidationRules(attr.getValidators());
    }

    /**
     * The view personalization must exist, because it is dereferenced without a check. An
     * attribute name not found on it leaves the bundle unchanged.
     */
    public static void removeResourceBundleEntriesForCustomAttribute(String vDefFullName,
                                                                     String attrName) {
        PDefViewObject pvdef = Helper.findPDefViewObject(vDefFullName);
        ViewAttributeDefImpl attrDef =
            (ViewAttributeDefImpl)pvdef.lookupAttributeDef(attrName);
        if (attrDef != null) {
            removeResourceBundleEntriesForCustomAttribute(attrDef);
        }
    }

    /**
     * Clears five display and format properties of the attribute, then the validation messages of
     * the entity attribute it maps to, if it maps to one. The capacity of 3 is only a starting
     * size for the list of up to five ids.
     */
    public static void removeResourceBundleEntriesForCustomAttribute(ViewAttributeDefImpl attr) {

        ArrayList<String> list = new ArrayList<String>(3);
        addIfNotNull(list, getResId(attr, LABEL_RES_ID));
        addIfNotNull(list, getResId(attr, LABEL_PLURAL_RES_ID));
        addIfNotNull(list, getResId(attr, DESCRIPTION_RES_ID));
        addIfNotNull(list, getResId(attr, FORMATTER_RES_ID));
        addIfNotNull(list, getResId(attr, FORMAT_RES_ID));
        removeResourceBundleEntries(list);

        AttributeDefImpl edef = attr.getEntityAttributeDef();
        if (edef != null) {
            removeResourceBundleEntriesForValidationRules(edef.getValidators());
        }
    }

    /**
     * Each stored reference is first reduced to its message id, and that key is then set to null
     * in the global bundle for the custom-resource locale. A JboException on one key is logged and
     * skipped, so the remaining keys are still processed.
     */
    public static void removeResourceBundleEntries(ArrayList<String> resIds) {
        String bundleId = Helper.getGlobalResourceBundleId();
        for (String resBundleAndId : resIds) {
            String resId =
                Helper.parseOutMessageIdFromGlobalResourceBundleReference(resBundleAndId);
            try {
                JboStringResourceHelper.setResource(bundleId, resId, null,
                                                    Helper.getLocaleForCustomResourceStrings());
            } catch (JboException jobex) {
                if (BusinessEditorLogger.isLoggable(Level.WARNING)) {
                    BusinessEditorLogger.warning("Could not remove resource bundle entry with key " +
                                                 resId + " from " + bundleId);
                }
            }
        }
    }

    /**
     * A null or empty list does nothing. Validators that are not expression validators are
     * skipped.
     */
    public static void removeResourceBundleEntriesForValidationRules(List<JboValidatorInterface> rules) {
        if (rules != null && rules.size() > 0) {
            for (JboValidatorInterface jvh : rules) {
                if (jvh instanceof JboExpressionValidator) {
                    removeResourceBundleEntriesForValidationRule((JboExpressionValidator)jvh);
                }
            }
        }
    }
    
    /**
     * Maps the view attribute to its entity attribute and looks up that attribute's
     * personalization on the primary entity, then removes its validators' messages. If the view
     * definition lacks the attribute, the name is looked up on the entity personalization instead,
     * and only a ViewAttributeDefImpl found there goes on.
     */
    public static void removeResourceBundleEntriesForAttributeValidationRules(String vDefFullName, String attrName) {
        ViewDefImpl vdef = ViewDefImpl.findDefObject(vDefFullName);
        EntityDefImpl edef = Helper.getPrimaryEntityDefForViewDef(vDefFullName);
        PDefEntityObject pedef = (PDefEntityObject)edef.getPersDef();
        AttributeDef attrDef = vdef.lookupAttributeDef(attrName);
        if (attrDef instanceof ViewAttributeDefImpl) {
            AttributeDefImpl eoAttrDef =
                ((ViewAttributeDefImpl)attrDef).getEntityAttributeDef();
            String eoAttrName = eoAttrDef != null ? eoAttrDef.getName() : null;
            PDefAttribute pAttrDef =
                eoAttrName != null ? pedef.lookupPersonalizedAttribute(eoAttrName) : null;
            if (pAttrDef != null) {
                removeResourceBundleEntriesForValidationRules(pAttrDef.getValidators());
            }
        } else {
            attrDef = pedef.lookupAttributeDef(attrName);
            if (attrDef instanceof ViewAttributeDefImpl) {
                AttributeDefImpl eoAttrDef =
                    ((ViewAttributeDefImpl)attrDef).getEntityAttributeDef();
                if (eoAttrDef != null) {
                    removeResourceBundleEntriesForValidationRules(eoAttrDef.getValidators());
                }
            }
        }
        // attrDef is null here only when the fallback lookup on the entity personalization also
        // returned null. That case is only logged at FINE.
        if (attrDef == null) {
            BusinessEditorLogger.fine("Cannot find field " + attrName +
                                      "for object " + vDefFullName);
        }
    }
    
    /**
     * A non-null triggerTypeName must exactly match a TriggerType constant name. Otherwise valueOf
     * throws, the error is logged at FINE and nothing is removed. A null triggerTypeName looks up
     * an entity-level validator instead of a trigger.
     */
    public static void removeResourceBundleEntriesForValidationRule(String vDefFullName,
                                                                    String validationRuleApiName,
                                                                    String triggerTypeName) {
        EntityDefImpl edef = Helper.getPrimaryEntityDefForViewDef(vDefFullName);
        PDefEntityObject pedef = (PDefEntityObject)edef.getPersDef();
        JboValidatorHints jvh = null;
        if (triggerTypeName != null) {
            try {
                TriggerType trigType = TriggerType.valueOf(triggerTypeName);
                jvh = pedef.lookupTrigger(trigType, validationRuleApiName);
            } catch (Exception ex) {
                if (BusinessEditorLogger.isLoggable(Level.FINE)) {
                    BusinessEditorLogger.fine("Invalid trigger type " + triggerTypeName);
                }
            }
        } else {
            jvh = pedef.lookupValidator(validationRuleApiName);
        }
        // A failed lookup leaves jvh null, which fails instanceof and reaches the FINE log.
        if (jvh instanceof JboExpressionValidator) {
            removeResourceBundleEntriesForValidationRule((JboExpressionValidator)jvh);
        } else if (BusinessEditorLogger.isLoggable(Level.FINE)) {
            BusinessEditorLogger.fine("Cannot find field validator/trigger " +
                                      validationRuleApiName + "for object " +
                                      vDefFullName);
        }
    }

    /**
     * When a trigger type is given, this delegates to the entity-level overload and ignores
     * attrName. Otherwise it resolves the attribute in the same two ways as
     * removeResourceBundleEntriesForAttributeValidationRules and looks up the rule by its API name
     * on that attribute.
     */
    public static void removeResourceBundleEntriesForValidationRule(String vDefFullName, String attrName,
                                                                    String validationRuleApiName, String triggerTypeName) {
        if (triggerTypeName != null) {
            removeResourceBundleEntriesForValidationRule(vDefFullName, validationRuleApiName, triggerTypeName);
            return;
        }
        ViewDefImpl vdef = ViewDefImpl.findDefObject(vDefFullName);
        EntityDefImpl edef = Helper.getPrimaryEntityDefForViewDef(vDefFullName);
        PDefEntityObject pedef = (PDefEntityObject)edef.getPersDef();
        Object o = null;
        AttributeDef attrDef = vdef.lookupAttributeDef(attrName);
        if (attrDef instanceof ViewAttributeDefImpl) {
            AttributeDefImpl eoAttrDef =
                ((ViewAttributeDefImpl)attrDef).getEntityAttributeDef();
            String eoAttrName = eoAttrDef != null ? eoAttrDef.getName() : null;
            PDefAttribute pAttrDef =
                eoAttrName != null ? pedef.lookupPersonalizedAttribute(eoAttrName) : null;
            if (pAttrDef != null) {
                o =
                        pAttrDef.lookupValidator(validationRuleApiName);
            }
        } else {
            attrDef = pedef.lookupAttributeDef(attrName);
            if (attrDef instanceof ViewAttributeDefImpl) {
                AttributeDefImpl eoAttrDef =
                    ((ViewAttributeDefImpl)attrDef).getEntityAttributeDef();
                if (eoAttrDef != null) {
                    o =
                            eoAttrDef.lookupValidator(validationRuleApiName);
                }
            }
        }
        // o stays null when the attribute or the rule is not found, which fails instanceof and
        // only logs.
        if (o instanceof JboExpressionValidator) {
            removeResourceBundleEntriesForValidationRule((JboExpressionValidator)o);
        } else if (BusinessEditorLogger.isLoggable(Level.FINE)) {
            BusinessEditorLogger.fine("Cannot find field validator/trigger " +
                                      validationRuleApiName + "for field " +
                                      attrName + "for object " + vDefFullName);
        }
    }

    /**
     * Messages are removed only for validators in untrusted expression mode, and only the first
     * error message id is used. For example, ids [m1, m2] remove only m1.
     */
    private static void removeResourceBundleEntriesForValidationRule(JboExpressionValidator jev) {
        if (jev.getExpressionTrustMode() == ExprEval.TrustMode.untrusted) {
            List ids = jev.getErrorMsgIds();
            if (ids != null && !ids.isEmpty()) {
                ArrayList<String> list = new ArrayList<String>();
                addIfNotNull(list, (String)ids.get(0));
                removeResourceBundleEntries(list);
            }
        }
    }

    /**
     * Removes row operation definitions from the customizable base definition when Helper selects
     * that API, and from the view personalization otherwise. A missing personalization is a no-op,
     * while the base-definition path expects the definition to exist.
     */
    public static void removeRowOperations(String vDefFullName) {
        if (Helper.useBaseDefCustomizationAPI()) {
            CustomizableViewDef vdef = ViewDefImpl.findCustomizableDefObject(vDefFullName);
            FunctionUtil.removeOperationsDef(vdef.getRowOperationDefinitions());
        }
        else {
            PDefViewObject pvdef = Helper.findPDefViewObject(vDefFullName);
            if (pvdef != null) {
                FunctionUtil.removeOperationsDef(pvdef.getRowOperationDefinitions());
            }
        }
    }

    /**
     * Two operations definitions may exist for one definition: one named from the personalization
     * name plus "Operations", and one from the full name plus "Operations". Each is removed only
     * if it is found.
     */
    public static void removeCodeSource(String defFullName) {
        PDefComponentOperations opers = PDefComponentOperations.findDefObject(Helper.persDef(defFullName) + "Operations");
        if (opers != null) {
            opers.removeAndDelete();
        }
        ComponentOperations opers2 = ComponentOperations.findDefObject(defFullName + "Operations");
        if (opers2 != null) {
            opers2.removeAndDelete();
        }
    }

    public static void removeResourceBundleEntriesForRowOperation(String vDefFullName, String operId) {
        PDefViewObject pvdef = Helper.findPDefViewObject(vDefFullName);
        // The view personalization must exist because it is dereferenced; the lookup result is
        // passed to FunctionUtil as is.
        FunctionUtil.removeResourceBundleEntriesForOperation(pvdef.lookupRowOperationDefinition(operId));
    }

  /**
   * Implements {@code NamespaceContext} for consumption by an {@code XPath} query for custom objects 
   * in the ADF model catalog MDS resource.
   */
  private static final class ADFmCatalogNamespaceContext implements NamespaceContext {
    
    /**
    * Returns the namespace URI for the specified prefix.
    * <p>
    * This method accepts as a valid "adfmcat" prefix, assigning it the
    * {@link BusinessObjectUtil#ADFM_CATALOG_NS_URI}.
    *
    * @param prefix the prefix for which a namespace URI is needed
    * @return the namespace URI for the specified {@code prefix} or the empty string if the 
    *         {@code prefix} is not associated with any namespace URI
    */
    public String getNamespaceURI(String prefix) {
      // Only an exact match of the adfmcat prefix maps to the catalog namespace.
      if (XPATH_EXPR_ADFM_CATALOG_NS_PREFIX.equals(prefix)) {
        return ADFM_CATALOG_NS_URI;
      }
      return "";
    }

    /**
    * Unsupported.
    * @param namespaceURI the string of interest
    * @return {@code null}
    */
    public String getPrefix(String namespaceURI) {
      return null;
    }

    /**
    * Unsupported.
    * @param namespaceURI the string of interest
    * @return {@code null}
    */
    public Iterator getPrefixes(String namespaceURI) {
      return null;
    }
  }

  /**
  * Removes the specified custom object details from the custom customization layer <em>only</em>, 
  * assuming the current transaction has its current ADF MDS session customization layer set 
  * appropriately.
  *
  * @param viewDefFullName the full name of the custom object whose metadata is to be removed
  */

  public static void removeObjectFromCatalog(String viewDefFullName) {
    // Gets the catalog as a mutable MDS object, refuses a catalog changed elsewhere, then finds
    // the ViewObject element for viewDefFullName and detaches it. When no element matches, nothing
    // changes and no error is raised.
    try {
      // The MDS session comes from the current ADF context and is cast, so a context without an
      // MDS session fails inside the try block and is rethrown as JboException.
      MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();

      // The same catalog path is used by getMutableAdfmCatalogDocument, so additions and removals
      // edit one document.
      String firstCatalogXML = getUpdateableCatalogPath();
      MOReference moRef =
        session.getMOReference(firstCatalogXML);
      MetadataObject mo = session.getMutableMO(moRef);
      MOKey mdskey = mo.getMOKey();
      // As in getMutableAdfmCatalogDocument, a catalog this session has already mutated is exempt
      // from this check. Only a catalog changed elsewhere and not yet touched here raises the
      // concurrent-change error.
      if (!mdskey.isMutated() && session.hasChanged(mdskey)) {
        throw new PersInconsistentException(CSMessageBundle.class, "26072",
                                            new Object[] { firstCatalogXML });
      }
      Document doc = mo.getDocument();
      Element definitionsElement = doc.getDocumentElement();
      // A fresh XPath is made on each call, so no resolver or namespace state is shared between
      // calls.
      XPath xpath = XPathFactory.newInstance().newXPath();
      xpath.setNamespaceContext(new ADFmCatalogNamespaceContext());
      // the object name is bound as an XPath variable rather than spliced into the expression
      xpath.setXPathVariableResolver(variableName ->
          "fullName".equals(variableName.getLocalPart()) ? viewDefFullName : null);
      
      // The expression is evaluated relative to the root element, so any match is a direct child
      // of it; that is what lets removeChild on the root succeed.
      Node result = (Node) xpath.evaluate(XPATH_EXPR_FIND_CUST_OBJ_IN_ADFM_CATALOG, definitionsElement, XPathConstants.NODE);
      if (result != null) {
        definitionsElement.removeChild(result);
      }
    } catch (Exception e) {
      if (BusinessEditorLogger.isLoggable(Level.INFO)) {
        BusinessEditorLogger.info(e);
      }
      throw new JboException(e);
    }
  }
  
  private static String getUpdateableCatalogPath() {
    // The path is read from BusinessEditorSettings on every call rather than cached.
    return BusinessEditorSettings.getInstance().getUpdateableCatalogXml();
  }
  
  /**
   * Adds a catalog entry that has only the publish flags, with no display name, API name or
   * parent.
   */
  public static void addNewObjectToCatalog(String voDefFullName, boolean bIsRESTWebServicePublished) {
    addNewObjectToCatalog(voDefFullName, bIsRESTWebServicePublished, null, null, null);
  }

  /**
   * Adds the specified custom object details to the custom customization layer <em>only</em>, 
   * assuming the current transaction has its current ADF MDS session customization layer set 
   * appropriately.
   * 
   * @param viewDefFullName the full name of the custom object whose metadata is to be created
    * @param isPublishedAsRESTWebService whether or not the Business Object is in the published list (for REST Web Services)
    * @param name the display name of this view object, or {@code null}
    * @param apiName an api name for this view object, or {@code null}
    * @param parentBusinessObject the name of the parent view object, or {@code null}
   */
  public static void addNewObjectToCatalog(String viewDefFullName,
                                           boolean isPublishedAsRESTWebService,
                                           String name,
                                           String apiName,
                                           String parentBusinessObject) {

    try {
      // The document comes from getMutableAdfmCatalogDocument, so the same concurrent-change check
      // applies before anything is appended.
      Document doc = getMutableAdfmCatalogDocument();
      Element definitionsElement = doc.getDocumentElement();
      Element newVoElement = doc.createElementNS(ADFMCATALOG_NS, "ViewObject");
      newVoElement.setAttribute("fullName", viewDefFullName);
      // Every new entry is marked as published to the editor and as custom. The REST flag and the
      // optional names are written only when supplied.
      newVoElement.setAttribute("publishToBusinessEditor", "true");
      newVoElement.setAttribute("customFlag", "true");
      if (isPublishedAsRESTWebService) {
        newVoElement.setAttribute("publishedAsREST", "true");
      }
      if(name != null) {
        newVoElement.setAttribute("name", name);
      }
      if(apiName != null) { 
        newVoElement.setAttribute("apiName", apiName);
      }
      if(parentBusinessObject != null) {
        newVoElement.setAttribute("parentBusinessObject", parentBusinessObject);
      }
      // An existing element with the same fullName is not checked for, so two calls for one object
      // append two elements.
      definitionsElement.appendChild(newVoElement);
    } catch (Exception e) {
      // Any failure, including a concurrent change of the catalog, is rethrown wrapped in
      // JboException.
      throw new JboException(e);
    }
  }

  /**
  * Gets a mutable {@code Doc}ument for the adfmcatalog MDS resource.
  *
  * @return a mutable {@code Doc}ument for the adfmcatalog MDS resource
  
  * @throws Exception if the adfmcatalog document has been changed concurrently or could not be obtained
  */
  public static Document getMutableAdfmCatalogDocument() throws Exception {

    // Uses the same session and catalog path as removeObjectFromCatalog.
    MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();

    String firstCatalogXML = getUpdateableCatalogPath();
    MOReference moRef = session.getMOReference(firstCatalogXML);
    MetadataObject mo = session.getMutableMO(moRef);
    MOKey mdskey = mo.getMOKey();
    // A key this session has already mutated passes, even if the catalog has changed. Only an
    // untouched catalog that was changed elsewhere raises the 26072 consistency error, naming the
    // catalog path.
    if (!mdskey.isMutated() && session.hasChanged(mdskey)) {
        throw new PersInconsistentException(CSMessageBundle.class, "26072",
                                            new Object[] { firstCatalogXML });
    }
    // Callers edit the returned document in place, as addNewObjectToCatalog does by appending to
    // its root.
    return mo.getDocument();
  }

  /**
   * Returns the business object etag stored in the request scope, generating one from the
   * current time if none is present yet.
   *
   * <p>
   *
   * Note that this method modifies the request scope by adding the etag for cases in which the 
   * etag is not found in the current scope.
   * 
   * @return the etag of the current request
   */
  public static Object getOrCreateBusinessObjectETag() {
    // Request scope is shared by all code handling the current request, so the first call fixes
    // the value that later calls return.
    Object etag = ADFContext.getCurrent().getRequestScope().get(BO_ETAG);
    if (etag == null) {
      // The generated etag is the current time in milliseconds written as a decimal string.
      etag = Long.toString(System.currentTimeMillis());
      ADFContext.getCurrent().getRequestScope().put(BO_ETAG, etag);
    }
    return etag;
  }
  
  /**
   * Attributes that are not DefinitionObject instances are ignored. Unlike the custom-attribute
   * variant, only label, tooltip and description are cleared, and no validation messages are
   * touched.
   */
  public static void removeResourceBundleEntriesForCustomReferenceAttribute(AttributeDef attr) {
    if (attr instanceof DefinitionObject) {
      ArrayList<String> list = new ArrayList<String>(3);
      addIfNotNull(list, getResId((DefinitionObject)attr, LABEL_RES_ID));
      addIfNotNull(list, getResId((DefinitionObject)attr, TOOLTIP_RES_ID));
      addIfNotNull(list, getResId((DefinitionObject)attr, DESCRIPTION_RES_ID));
      removeResourceBundleEntries(list);
    }
  }
}
