package oracle.adf.businesseditor.model.util;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.model.formatting.LeftPaddedZerosUniqueIdFormatter;
import oracle.adf.businesseditor.model.formatting.UniqueIdFormatter;
import oracle.adf.model.config.AdfmConfig;
import oracle.adf.share.ADFContext;
import oracle.adf.share.security.AllowUntrustedScriptAccess;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttrValException;
import oracle.jbo.AttributeHints;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.ValidationException;
import oracle.jbo.Variable;
import oracle.jbo.VariableValueManager;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.common.JBOClass;
import oracle.jbo.common.StringManager;
import oracle.jbo.domain.TypeFactory;
import oracle.jbo.server.DBTransaction;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * Only recordNameUpdateable is exposed to untrusted scripts.
 */
@AllowUntrustedScriptAccess(
  methodNames = { "recordNameUpdateable"}
)
public class CustomObjectHelper {

    private static final FunctionalLogger LOGGER = BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.BusinessObjects);
    private static UniqueIdFormatter DEFAULT_ID_FORMATTER = new LeftPaddedZerosUniqueIdFormatter();

    private static final String RECNAME = "RecordName";
    private static final String CREDATE = "CreationDate";
    private static final String PATPROP = "ExtnAutoNumberPattern";
    private static final String TEMPVAL = "<Auto>";
    private static final String RCURLY = "\\}";
    private static final String LCURLY = "\\{";
    private static final String ENTITIES_SUBPKG = ".entities.";
    private static final String VIEWS_SUBPKG = ".views.";
    private static final String VAL_VO_PREFIX = "_BusEdUniqueValVO_";
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    private static final String BUNDLE_KEY_PREFIX = CustomObjectHelper.class.getName();

    @Concealed
    public static void beforeInsertTrigger(Object context) {
      // If context is not an EntityImpl instance, we have nothing to do here
      if (!(context instanceof EntityImpl)) {
        return;
      }
      EntityImpl entity = (EntityImpl)context;

      if (LOGGER.isInfo()) {
        LOGGER.info("Internal before insert trigger: " + entity.getStructureDef().getFullName());
      }

      if (autoNumberEnabled(entity)) {
        try {
          // Acquire new sequence number for this entity 
          oracle.jbo.domain.Number nextNumber = AllocationManager.getInstance().allocateNextSequenceNumber(entity.getStructureDef().getDefFullName());

          // and set as new record name
          entity.populateAttribute(findAttrAndGetIndex(entity, RECNAME), formattedAutoNumber(entity, nextNumber), true /* notify */, true /* validate */, false);
        } catch (JboException jboex) {
          LOGGER.severe("Failed to acquire next sequence number: " + entity.getStructureDef().getFullName(), jboex);
          throw (jboex);
        }
      }
    }

    @Concealed
    public static void createTrigger(Object context) {
        // If context is not an EntityImpl instance, we have nothing to do here
        if (!(context instanceof EntityImpl)) {
            return;
        }
        EntityImpl entity = (EntityImpl) context;

        if (LOGGER.isInfo()) {
            LOGGER.info("Internal create trigger: " + entity.getStructureDef().getFullName());
        }

        // If there is an auto-number formatting pattern on this object
        if (autoNumberEnabled(entity)) {
            // Get AttributeDef for RecordName attribute
            AttributeHints hints = recordnameAttrHints(entity);

            // should not be null since if it was we would not have found the
            // auto-number property anyway if it's set
            if (hints != null) {
                // put a placeholder value there that we'll patch later
                entity.populateAttribute(findAttrAndGetIndex(entity, RECNAME), TEMPVAL, true /* notify */, true /* validate */, false);
            }
        }
    }

    protected static int findAttrAndGetIndex(EntityImpl entity, String name) {
        int index = entity.getAttributeIndexOf(name);
        if (index < 0) {
            // A missing attribute raises NoDefException with code 131 instead of returning a
            // negative index.
            throw new NoDefException(131, name, entity.getStructureDef().getName());
        }
        return index;
    }

    @Concealed
    public static boolean validateObject(Object context) {
        // If context is not an EntityImpl instance, we have nothing to do here
        if (!(context instanceof EntityImpl)) {
            // Non-entity contexts pass validation.
            return true;
        }
        EntityImpl entity = (EntityImpl) context;

        if (LOGGER.isInfo()) {
            LOGGER.info("Internal validation rule: " + entity.getStructureDef().getFullName());
        }

        if (autoNumberEnabled(entity)) {
            // If changing the RecordName for existing (non-new)
            // object which has Auto Number Pattern enabled means
            // we will fail
            if (entity.isAttributeChanged(RECNAME) && (entity.getPostState() == EntityImpl.STATUS_MODIFIED)) {
              throw new ValidationException(BaseRuntimeResourceBundle.class, "CANNOT_UPDATE_AUTONUM_RECNAME", null);
            }
        } else {
            // Check the unique record name enforcement preference
            String uniqueRecNameValType = (String)entity.getEntityCache().findAttributeDef(RECNAME).getProperty("ExtnUniqueEnforcement");

            if (uniqueRecNameValType != null) { // check uniqueness
                // and RecordName attribute has changed
                if (entity.isAttributeChanged(RECNAME)) {

                    // Determine if we're checking case-insensitive
                    boolean caseInsensitive = "CASE_INSENSITIVE".equals(uniqueRecNameValType);

                    // Find view def from entity def name. Note that if we don't
                    // have a custom view def for this custom entity def, this
                    // validation isn't required, so we simply return null.
                    ViewObject vo = getValidationViewObjectFor(entity, caseInsensitive);

                    if (vo != null) {
                      // Bind_Id with the "<>" operator excludes this row itself. A duplicate is
                      // any other row with the same RecordName and RowType.
                      vo.setNamedWhereClauseParam("Bind_Id", entity.getAttribute("Id"));

                      String recordName = (String)entity.getAttribute(RECNAME);
                      vo.setNamedWhereClauseParam("Bind_RecordName", recordName);

                      vo.setNamedWhereClauseParam("Bind_RowType", entity.getAttribute("RowType"));

                      vo.executeQuery();

                      // Any returned row is a conflict. Because the criteria also run against the
                      // entity cache, pending unposted rows count too.
                      if (vo.first() != null) {
                        // We found another row with the same unique
                        // record name, so raise an exception
                        ADFContext ctx = ADFContext.getCurrent();
                        Locale locale = null;
                        if (ctx != null) {
                          locale = ctx.getLocale();
                        }
                        if (locale == null) {
                          locale = Locale.getDefault();
                        }

                        AttrValException ave = new AttrValException(121,
                                                                    BaseRuntimeResourceBundle.class,
                                                                    (caseInsensitive ? "CASEINS_DUPLICATE_RECNAME" : "EXACT_DUPLICATE_RECNAME"),
                                                                    entity.getEntityCache().getDefFullName(),
                                                                    "RecordName",
                                                                    recordName,
                                                                    null,
                                                                    false);
                        ave.setRowKey(121, entity.getKey());
                        throw ave;
                      }
                    } // else we don't have a custom view def
                } // else attribute not changing
            } // else uniqueness not required
        } // else autonumber not enabled

        // Regardless of the results of the above test, return true
        // to signal the rowset did validate ok.
        return true;
    }

    /**
     * If the incoming entity instance is a custom object, find the view
     * definition name associated with the custom entity definition.
     * 
     * If the entity is not a custom object, return <code>null</code>.
     * 
     * @param eo The entity instance
     * 
     * @return The full view definition name for the view associated with a custom entity, or <code>null</code> if this is not a custom object.
     */
    private static final String customViewDefForCustomEntity(EntityImpl eo) {
      String ret = null;

      // Locate any ".entities." subpath construct within the entity full name
      String eDefFullName = eo.getStructureDef().getDefFullName();
      // Every ".entities." segment is replaced. For example, "x.entities.Foo" maps to
      // "x.views.Foo". Names without that segment give null.
      if (eDefFullName.contains(ENTITIES_SUBPKG)) {
        // Replace the ".entities." subpath construct with ".views."
        ret = eDefFullName.replace(ENTITIES_SUBPKG, VIEWS_SUBPKG);
      }
      // Otherwise, this entity isn't a custom object or uses
      // a non-standard package structure - either way return null

      return ret;
    }

    /**
     * Find the view object to use for unique record name validation for the specified entity.
     * 
     * If a view object has not yet been created, it will be created dynamically.
     * 
     * Assumes custom entity uses a standard package structure of corresponding
     * .entities. and .views. paths.
     * 
     * @param eo The entity
     * @param caseInsensitive <code>true</code> if a case-insensitive validation VO is required, otherwise <code>false</code>
     * 
     * @return The view object or <code>null</code> if one could not be found.
     */
    private static ViewObject getValidationViewObjectFor(EntityImpl eo, boolean caseInsensitive) {
      ViewObject ret = null;

      // First determine the view def from the entity custom object
      String vDefName = customViewDefForCustomEntity(eo);
      if (vDefName != null) {
        // If we found the corresponding view def...
        try {
          ViewDefImpl vdi = ViewDefImpl.findDefObject(vDefName);
          // ..and this is a custom object
          if ("Y".equals(vdi.getProperty("ExtnCustom"))) {

            // get the database transaction
            DBTransaction dbTxn = eo.getDBTransaction();

            // Follow these instructions to create a single VO for validation purposes:
            // 1) generate a VO name from the view def - must be unique
            String voName = getValidationVOName(vDefName, caseInsensitive);

            ApplicationModule rootAM = dbTxn.getRootApplicationModule();
            // The validation VO is cached on the root application module. Bind variables and
            // criteria are added only when it is first created, and each validation call only sets
            // new bind values.
            ret = rootAM.findViewObject(voName);

            // 2) create a new VO under this root AM and
            // 3) apply bind variables and view criteria.
            if (ret == null) {
              ret = rootAM.createViewObject(voName, vDefName);
              applyValidationBindVarsAndViewCriteria(ret, caseInsensitive);
            }
          }
        } catch (NoDefException nde) {
          // If the view def couldn't be loaded from the class loader, then log
          // and return null
          LOGGER.info("Unique record name enforcement ignored because view def " + vDefName + " failed to load");
        }
      }

      return ret;
    }

    private static void applyValidationBindVarsAndViewCriteria(ViewObject vo, boolean caseInsensitive) {
      addBindIdAndRecordNameBindVariables(vo);
      applyValidationViewCriteria(vo, caseInsensitive);
    }

    private static void addBindIdAndRecordNameBindVariables(ViewObject vo) {
      VariableValueManager varMgr = vo.ensureVariableManager();
      Variable var = varMgr.addVariable("Bind_Id");
      var.setJavaType(Long.class);
      var.setVariableKind("viewcriteria");

      var = varMgr.addVariable("Bind_RecordName");
      var.setJavaType(String.class);
      var.setVariableKind("viewcriteria");

      var = varMgr.addVariable("Bind_RowType");
      var.setJavaType(String.class);
      var.setVariableKind("viewcriteria");
    }

    private static void applyValidationViewCriteria(ViewObject vo, boolean caseInsensitive) {
      // Create and apply a view criteria that is evaluated both against
      // the entity cache and in the database query
      ViewCriteria vc = vo.createViewCriteria();
      // Cache mode plus query mode catches duplicates both in the database and among rows not yet
      // posted in this transaction.
      vc.setCriteriaMode(ViewCriteria.CRITERIA_MODE_CACHE | ViewCriteria.CRITERIA_MODE_QUERY);

      // Add a view criteria row
      ViewCriteriaRow vcr = vc.createViewCriteriaRow();
      vc.add(vcr);

      // Fill in criteria item bindings
      ViewCriteriaItem vciId = vcr.ensureCriteriaItem("Id");
      vciId.setOperator("<>");
      // No IS NULL clause is generated for null binds, so each item always compares against its
      // bind value.
      vciId.setGenerateIsNullClauseForBindVariables(false);
      vciId.setValue(":Bind_Id");
      vciId.setIsBindVarValue(true);

      ViewCriteriaItem vciRecordName = vcr.ensureCriteriaItem(RECNAME);
      vciRecordName.setOperator("=");
      vciRecordName.setGenerateIsNullClauseForBindVariables(false);
      // For case-insensitive checks, both sides are compared upper-cased, so "abc" and "ABC"
      // collide. RowType is always compared exactly.
      vciRecordName.setUpperColumns(caseInsensitive);
      vciRecordName.setValue(":Bind_RecordName");
      vciRecordName.setIsBindVarValue(true);

      ViewCriteriaItem vciRowType = vcr.ensureCriteriaItem("RowType");
      vciRowType.setOperator("=");
      vciRowType.setGenerateIsNullClauseForBindVariables(false);
      vciRowType.setUpperColumns(false);
      vciRowType.setValue(":Bind_RowType");
      vciRowType.setIsBindVarValue(true);

      vo.applyViewCriteria(vc);
    }

    private static String getValidationVOName(String viewDefName, boolean caseInsensitive) {
      // Dots become underscores. For example, "a.views.Foo" case-insensitive gives
      // "_BusEdUniqueValVO_a_views_Foo_CaseInsensitive", and case-sensitive ends in
      // "_CaseSensitive".
      return VAL_VO_PREFIX + viewDefName.replace(".", "_") + "_Case" + (caseInsensitive ? "Ins" : "S") + "ensitive";
    }

    @Concealed
    public static boolean recordNameUpdateable(Object context) {
        EntityImpl entity = null;

        // If the context is a ViewRowImpl instance, then attempt to unwrap
        // an entity instance
        if (context instanceof ViewRowImpl) {
            ViewRowImpl vri = ((ViewRowImpl)context);
            EntityImpl eos[] = vri.getEntities();
            if (eos != null && eos.length > 0) {
                // For a view row, only the first underlying entity decides.
                entity = eos[0];
            }
        }

        // If we have not yet resolved an Entity instance above, and the
        // incoming context was itself an entity, use that instead
        if (entity == null && (context instanceof EntityImpl)) {
            entity = (EntityImpl)context;
        }

        // If the above approaches found an entity instance for us
        if (entity != null) {
            if (LOGGER.isInfo()) {
                LOGGER.info("Internal record name updateable: " + entity.getStructureDef().getFullName());
            }

            if (autoNumberEnabled(entity)) {
                // We're disallowed from changing RecordName attribute
                return false;
            }
        }

        // Contexts with no resolvable entity, or without auto-numbering, report RecordName as
        // updateable.
        return true;
    }

    private static AttributeHints recordnameAttrHints(EntityImpl entity) {
        return entity.getAttributeHints(RECNAME);
    }

    private static String formattedAutoNumber(EntityImpl entity, oracle.jbo.domain.Number n) {
        // Get the creation date as a SQL Date
        Date creationDate = (Date) TypeFactory.getInstance(Date.class, entity.getAttribute(CREDATE));

        List<String> validTokens = new ArrayList<String>();
        List<String> invalidTokens = new ArrayList<String>();

        // Retrieve the auto number pattern for this entity object
        String pattern = autoNumberPattern(entity);

        // Launch a parsing step which parses through the pattern and assembles
        // two lists; first is tokens that we recognize as valid, second is
        // tokens that we recognize as invalid.
        Helper.parseForAutoNumberTokens(pattern, validTokens, invalidTokens);

        // Since we've extracted the valid tokens, iterate over those and
        // replace the next instance of each token with the appropriate
        // replacement text.
        for (String token : validTokens) {
            // Determine recognized case and act accordingly
            boolean formatNumber = false;
            boolean formatUpper = false;
            UniqueIdFormatter formatter = null;
            String replaceText = null;

            if ("DD".equals(token)) { // Day of month (01-31)
                SimpleDateFormat sdf = new SimpleDateFormat("dd");
                replaceText = sdf.format(creationDate);
            } else if ("MM".equals(token)) { // Month (01-12)
                SimpleDateFormat sdf = new SimpleDateFormat("MM");
                replaceText = sdf.format(creationDate);
            } else if ("YYYY".equals(token)) { // Year (4-digit)
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
                replaceText = sdf.format(creationDate);
            } else if ("YY".equals(token)) { // Year (2-digit)
                SimpleDateFormat sdf = new SimpleDateFormat("yy");
                replaceText = sdf.format(creationDate);
            } else if (token.matches("0+")) { // 0's for left-padding value
                // value formatting handled later
                formatNumber = true;
            } else if (token.matches("u+") || token.matches("U+")) { // Unique id, lower or upper case
                // value formatting handled later
                formatNumber = true;
                // The case comes from the first character. Runs are all-lowercase or
                // all-uppercase, so "uU" matches neither branch.
                formatUpper = "U".equals(token.substring(0, 1));

                // Load the configured custom formatter, if any
                formatter = getCustomObjectUniqueIdFormatter();
            }

            // check formatNumber
            if (formatNumber) {
                // Check if there is no formatter - may have been passed in
                // one step above at this point
                if (formatter == null) {
                    // Use built-in formatter if necessary
                    formatter = DEFAULT_ID_FORMATTER;
                }
                // Width is the token length. For example, "{0000}" asks for width 4 and "{UUU}"
                // asks for width 3 in upper case.
                replaceText = formatter.formatUniqueId(n.longValue(), formatUpper, token.length());
            }

            // Patch in replacement text
            pattern = pattern.replaceFirst(LCURLY + token + RCURLY, replaceText);
        }

        return pattern;
    }

    private static String autoNumberPattern(EntityImpl entity) {
        AttributeHints ad = recordnameAttrHints(entity);
        if (ad != null) {
            return ad.getHint(Helper.getLocaleContext(), PATPROP);
        } else {
            return null;
        }
    }

    private static boolean autoNumberEnabled(EntityImpl entity) {
        // Auto-numbering is on exactly when the RecordName hints carry an ExtnAutoNumberPattern
        // for the current locale context.
        return (null != autoNumberPattern(entity));
    }

    private static UniqueIdFormatter getCustomObjectUniqueIdFormatter() {
        UniqueIdFormatter formatter = null;

        String custIdFormatter = AdfmConfig.getCustomObjectUniqueIdFormatter();
        if (custIdFormatter != null) {
            // Attempt to load the formatter class
            try {
                Class c = JBOClass.forName(custIdFormatter);
                if (c != null) {
                    // Instantiate the class instance
                    Object obj = null;
                    try {
                        // If instantiation fails, obj stays null and fails the type check below,
                        // so the method returns null.
                        obj = c.newInstance();
                    } catch (Exception e) {
                        String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".ERR_INSTANTIATING_FORMATTER",
                                                                      String.format("Error instantiating customObjectUniqueIdFormatter class %s", custIdFormatter),
                                                                      Helper.getLocaleForOutofBoxMessageStrings(), new Object[] { custIdFormatter });
                        // Load failures are reported only when diagnostics are on. Otherwise they
                        // are silent and the default formatter applies.
                        if (Diagnostic.isOn()) {
                            Diagnostic.println(msg);
                        }
                    }

                    // Verify class matches expected type
                    if (obj instanceof UniqueIdFormatter) {
                        formatter = (UniqueIdFormatter)obj;
                    } else {
                        String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".WRONG_FORMATTER_TYPE",
                                                                      String.format("The customObjectUniqueIdFormatter class %s does not implement FieldRecognizer interface", custIdFormatter),
                                                                      Helper.getLocaleForOutofBoxMessageStrings(), new Object[] { custIdFormatter });
                        if (Diagnostic.isOn()) {
                            Diagnostic.println(msg);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                String msg = StringManager.getLocalizedString(BUNDLE, BUNDLE_KEY_PREFIX + ".FORMATTER_NOT_FOUND",
                                                              String.format("Unable to find the customObjectUniqueIdFormatter class %s", custIdFormatter),
                                                              Helper.getLocaleForOutofBoxMessageStrings(), new Object[] { custIdFormatter });
                if (Diagnostic.isOn()) {
                    Diagnostic.println(msg);
                }
            }
        }

        return formatter;
    }
}
