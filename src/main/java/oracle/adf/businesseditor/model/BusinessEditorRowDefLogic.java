package oracle.adf.businesseditor.model;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.AttributeDef;
import oracle.jbo.AttributeHints;
import oracle.jbo.LocaleContext;
import oracle.jbo.Row;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.RowDef;
import oracle.jbo.server.ViewDefImpl;

/**
 * Contains logic and helper methods that are common to BusinessEditorViewLogic,
 * BusinessEditorEntityLogic for record name, auto number handling.
 */
abstract class BusinessEditorRowDefLogic extends BusinessEditorLogicBase {
    /**
     * The resource bundle mapping all the resources used in BusinessEditor
     */
    protected static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";

    /**
     * prefix of all the global resource bundle resource entries added by the BusinessEditor model
     */
    protected static final String BUNDLE_KEY_PREFIX = BusinessEditorLogic.class.getName();

    /**
     * 
     * @param appModule
     *          the BusinessEditorImpl app module instance
     */
    protected BusinessEditorRowDefLogic(BusinessEditorImpl appModule) {
        super(appModule);
    }

    /**
     * Find a RowDef Object based on its full name in the metaObjectManager
     *
     * @param defFullName
     *          full name of the rowdef object
     *
     * @return rowdef object
     */
    protected RowDef findRowDefObject(String defFullName) {
        // The lookup result is cast to RowDef, so the full name must name a RowDef such as a view
        // or entity def; any other kind of def object fails the cast.
        RowDef rowDef = (RowDef)MetaObjectManager.getSingleton().lookupAnyDefObject(defFullName);
        return rowDef;
    }

    /**
     * The row describing the <code>RowDef</code> currently being edited at Object configuration wizard.
     *
     * @return the row of the object being edited
     */
    protected abstract Row getRowDefRowBeingEdited();

    /**
     * Reads the ExtIsCustomObject attribute of the row being edited.
     *
     * @return true if it is a custom object
     */
    protected boolean isCurrentObjectBeingEditedCustomObject() {
        // A missing row or an unset ExtIsCustomObject both count as not custom. When it is set,
        // the attribute must hold a Boolean for the cast below.
        Row defRow = getRowDefRowBeingEdited();
        if (defRow != null && defRow.getAttribute("ExtIsCustomObject") != null) {
            return (Boolean)defRow.getAttribute("ExtIsCustomObject");
        }

        return false;
    }

    /**
     * given a RowDef, determine if Record Name entry exists in PDef
     *
     * @param rowDef
     *          RowDef target
     *
     * @return the resource bundle resolved String value for display purpose
     */
    protected String getRecordNameDisplayName(RowDef rowDef) {
        String recordNameDisplayName = null;

        // The label in the PDef wins over the def's own label. It is resolved through the global
        // resource bundle, using the key stored in LABEL_ResId.
        PDefRow pDefRow = (PDefRow)Helper.findPersDef(rowDef);
        if (pDefRow != null) {
            //find the entry in PDef for such record name
            PDefAttribute pDefAttr = pDefRow.lookupPersonalizedAttribute("RecordName");

            //if the entry exists
            if (pDefAttr != null) {
                //get LABEL_ResId value which is set to the global resource bundle resource key.
                String recordNameDisplayNameExpr = (String)pDefAttr.getProperty("LABEL_ResId");

                //use the registered global Resource bundle class to resolve the true display value.
                if (recordNameDisplayNameExpr != null) {
                    // LABEL_ResId holds a reference expression into the global bundle, not the
                    // plain key, so the message id is extracted before the lookup.
                    String msgId = Helper.parseOutMessageIdFromGlobalResourceBundleReference(recordNameDisplayNameExpr);
                    recordNameDisplayName = getResourceString(getGlobalResourceBundleId(), msgId);
                }
            }
        }

        // This falls back to the RecordName attribute's UI hint label in several cases: there is
        // no PDef, no personalized RecordName, no LABEL_ResId, or the bundle returns null. The
        // result stays null if the def has no RecordName attribute either.
        if (recordNameDisplayName == null) {
            AttributeDef recNameAttrDef = rowDef.lookupAttributeDef("RecordName");
            if (recNameAttrDef != null) {
                AttributeHints recNameAttrHints = recNameAttrDef.getUIHelper();
                LocaleContext lctx = Helper.getLocaleContext();
                recordNameDisplayName = recNameAttrHints.getLabel(lctx);
            }
        }

        return recordNameDisplayName;
    }

    /**
     * given an entity def, find the autoNumber Pattern in PDef
     *
     * @param entityDef ent def used to query PDef to get auto number pattern
     *
     * @return the auto number pattern, or null if none is set.
     */
    private String getAutoNumberPatternProperty(EntityDefImpl entityDef) {
        String autoNumberPattern = null;

        // The auto number pattern is read only from the RecordName attribute of the entity-level
        // PDef. An entity with no PDef or no personalized RecordName has no pattern.
        PDefEntityObject pdeo = (PDefEntityObject)entityDef.getPersDef();
        if (pdeo != null) {
            PDefAttribute pdeoAttr = pdeo.lookupPersonalizedAttribute("RecordName");
            if (pdeoAttr != null) {
                autoNumberPattern = (String)pdeoAttr.getProperty("ExtnAutoNumberPattern");
            }
        }

        return autoNumberPattern;
    }

    /**
     * given any <code>RowDef</code>, poss (a ref cursor view or an entity def object), find the
     * PersDef auto number pattern value
     *
     * @param rowDef
     *          RowDef object whose auto number pattern value to be retrieved from PDef
     *
     * @return the value of auto number pattern in the PDef, otherwise null
     */
    protected String getAutoNumberPattern(RowDef rowDef) {
        // View defs are resolved to their primary entity def. A RowDef that is neither a view def
        // nor an entity def yields null, as does a view without a primary entity.
        EntityDefImpl entityDef = null;
        if (rowDef instanceof ViewDefImpl) {
            entityDef = getPrimaryEntityDefForViewDef(rowDef.getFullName());
        } else if (rowDef instanceof EntityDefImpl) {
            entityDef = (EntityDefImpl)rowDef;
        }

        return entityDef == null ? null : getAutoNumberPatternProperty(entityDef);
    }

    /**
     * Find the unique name enforcement property
     * @param entityDef
     *          EntityDefImpl target
     *
     * @return the enforceUniqueRecName property of RecordName attribute targeting the entity def
     */
    private Boolean getEnforceUniqueRecNameProperty(EntityDefImpl entityDef) {
        // Any non-null ExtnUniqueEnforcement value turns enforcement on, whatever that value is.
        // The case sensitivity lookup reads this same property.
        Boolean enforceUniqueRecname = false;
        PDefEntityObject pdeo = (PDefEntityObject)entityDef.getPersDef();
        if (pdeo != null) {
            PDefAttribute pdeoAttr = pdeo.lookupPersonalizedAttribute("RecordName");
            if (pdeoAttr != null) {
                //if the property is null then it is false meaning don't enforce.
                enforceUniqueRecname = (pdeoAttr.getProperty("ExtnUniqueEnforcement") != null);
            }
        }

        return enforceUniqueRecname;
    }

    /**
     * given any <code>RowDef</code>, poss (a ref cursor view or an entity def object), find the
     * PersDef enforceUniqueRecName property value
     *
     * @param rowDef
     *          RowDef whose enforceUniqueRecName property to be found.
     *
     * @return the enforceUniqueRecName boolean property value false or true, otherwise null
     */
    protected Boolean getEnforceUniqueRecname(RowDef rowDef) {
        // Unlike the private overload, this returns null rather than false when no entity def can
        // be found.
        EntityDefImpl entityDef = null;
        if (rowDef instanceof ViewDefImpl) {
            entityDef = getPrimaryEntityDefForViewDef(rowDef.getFullName());
        } else if (rowDef instanceof EntityDefImpl) {
            entityDef = (EntityDefImpl)rowDef;
        }

        return entityDef == null ? null : getEnforceUniqueRecNameProperty(entityDef);
    }


    /**
     * Find the unique names setting, whether their uniqueness is case sensitive
     * @param entityDef
     *          EntityDefImpl target
     *
     * @return true if the uniqueness check of the RecordName attribute is case sensitive, false otherwise
     */
    private Boolean getRecnameUniquenessCaseSensitivity(EntityDefImpl entityDef) {
        Boolean recnameUniquenessCaseSensitive = false;
        PDefEntityObject pdeo = (PDefEntityObject)entityDef.getPersDef();
        if (pdeo != null) {
            PDefAttribute pdeoAttr = pdeo.lookupPersonalizedAttribute("RecordName");
            if (pdeoAttr != null) {
                // If the property is null (unset) then it is considered as FALSE meaning case insensitive
                // check of uniqueness.
                Object caseSensitivityValue = pdeoAttr.getProperty("ExtnUniqueEnforcement");
                // Only the exact string CASE_SENSITIVE selects case-sensitive checks. Any other
                // non-null value still enables enforcement, but case-insensitively.
                recnameUniquenessCaseSensitive = "CASE_SENSITIVE".equals(caseSensitivityValue);
            }
        }

        return recnameUniquenessCaseSensitive;
    }

    /**
     * Retrieves unique names checking case sensitivity from a RowDef.
     * @param rowDef the rowDef to retrieve the property from
     * @return true if case sensitive, false otherwise, null if no entity def is found
     */
    protected Boolean getRecnameUniquenessCaseSensitivity(RowDef rowDef) {
        // This uses the same resolution as getAutoNumberPattern: view defs go through their
        // primary entity def, and the result is null if none is found.
        EntityDefImpl entityDef = null;
        if (rowDef instanceof ViewDefImpl) {
            entityDef = getPrimaryEntityDefForViewDef(rowDef.getFullName());
        } else if (rowDef instanceof EntityDefImpl) {
            entityDef = (EntityDefImpl)rowDef;
        }

        return entityDef == null ? null : getRecnameUniquenessCaseSensitivity(entityDef);
    }

    /**
     * given any Entity or ViewDef full name, find the existing property on the Object if any
     *
     * @param defFullName
     *          full name of the RowDef to find the object properties
     *
     * @return map of the object properties
     */
    protected Map<String, Object> getExistingProperties(String defFullName) {
        RowDef vdef = findRowDefObject(defFullName);
        Map<String, Object> ret = new HashMap<String, Object>();

        //if the object is not a custom object, the record name is not exposed, so the display label
        //is set to a placeholder value that is not a valid Record Name.
        String recordNameDisplayName = "__UNUSED__";
        String autoNumberPattern = null;
        // These defaults apply to non-custom objects: no auto number, no uniqueness enforcement,
        // and case-insensitive comparison.
        Boolean isEnforceUniqueRecname = false;
        Boolean isRecnameUniquenessCaseSensitive = false;

        //the object being edited may or may not be a custom object.
        //if it is not a custom object, don't expose Record Name
        //info and don't enforce the behaviors.
        if (isCurrentObjectBeingEditedCustomObject()) {
            // A null label keeps the placeholder, so the map never holds a null record name
            // display name.
            String r = getRecordNameDisplayName(vdef);
            if (r != null) {
                recordNameDisplayName = r;
            }

            autoNumberPattern = getAutoNumberPattern(vdef);

            isEnforceUniqueRecname = Boolean.TRUE.equals(getEnforceUniqueRecname(vdef));
            isRecnameUniquenessCaseSensitive = Boolean.TRUE.equals(getRecnameUniquenessCaseSensitivity(vdef));
        }

        // Auto numbering is on exactly when a pattern exists, so non-custom objects always report
        // false.
        boolean isAutoNumber = (autoNumberPattern != null);

        String description = Helper.getDefDescription(vdef);
        String displayLabel = Helper.getDefLabel(vdef);
        String displayLabelPlural = Helper.getDefLabelPlural(vdef, displayLabel);

        String parentViewDef =
            Helper.getParentObjectDefFullNameFromCustomProperty(defFullName);
        String parentChildAccessor = Helper.getParentChildAccessorFor(defFullName);

        String parentViewLinkDef = Helper.getExtParentViewLinkDef(defFullName);

        ret.put("ParentViewDefFullName", parentViewDef);
        ret.put("ChildAccessorName", parentChildAccessor);
        // Name is derived from the def's own full name, while the parent entries above are looked
        // up with the defFullName argument.
        ret.put("Name", Helper.getLogicalObjectName(vdef.getDefFullName()));
        ret.put("RecordNameDisplayName", recordNameDisplayName);
        ret.put("Description", description);
        ret.put("DisplayLabel", displayLabel);
        ret.put("DisplayLabelPlural", displayLabelPlural);
        ret.put("AutoNumberPattern", autoNumberPattern);
        // The flags are stored as the strings "true" or "false", not as Boolean objects.
        ret.put("IsAutoNumber", Boolean.toString(isAutoNumber));
        ret.put("IsEnforceUniqueRecordName", Boolean.toString(isEnforceUniqueRecname));
        ret.put("IsRecordNameUniquenessCaseSensitive", Boolean.toString(isRecnameUniquenessCaseSensitive));

        ret.put("ExtParentViewLinkDef", parentViewLinkDef);

        return ret;
    }
}
