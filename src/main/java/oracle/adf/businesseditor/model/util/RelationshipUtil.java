/*
 * Rejects a proposed value for a lookup attribute when another row already has the same foreign
 * key values. validateUniqueness starts from the view definition named by the attribute's
 * ExprValueSupplier property. It follows the lookup accessor to a view link and uses the link's
 * destination-end attributes as the foreign keys. It then gathers their values and runs a
 * validation view object found or created on the root application module. That view object's
 * criteria match rows whose keys differ from this entity's and whose foreign keys, and RowType
 * where present, are equal. The bind variable names Bind_UNIQUE_ID_n, Bind_UNIQUE_FK_n and
 * Bind_RowType must agree between where they are created and where they are set. A matching row
 * throws JboException; every other path returns true.
 */
package oracle.adf.businesseditor.model.util;

import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.NoDefException;
import oracle.jbo.Variable;
import oracle.jbo.VariableValueManager;
import oracle.jbo.ViewCriteria;
import oracle.jbo.ViewCriteriaItem;
import oracle.jbo.ViewCriteriaRow;
import oracle.jbo.ViewObject;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;

/**
 * Utility class to perform advanced uniqueness validation by executing
 * validation lookup VOs on demand.
 */
public class RelationshipUtil {

  private static final FunctionalLogger LOGGER =
      BusinessEditorLogger.createStandaloneFunctionalLogger(BusinessEditorLogger.FunctionalArea.BusinessObjects);

  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
  private static final String BUNDLE_KEY_PREFIX = RelationshipUtil.class.getName();


  /**
   * Prefixes the instance name so each view definition and attribute pair gets one reusable
   * validation view object.
   */
  private static final String VAL_VO_PREFIX = "_BusEdUniqueValVO_";

  /**
   * Performs uniqueness validation of a lookup attribute using a validation VO,
   * against the foreign key attributes in the view link.
   *
   * @param context - Entity Impl on which the validator was invoked.
   * @param aDef - The attribute def that is being validated.
   * @param newValue - The proposed new value.
   * @returns boolean - Always true; a JboException is thrown if the value is a duplicate.
   */
  public static boolean validateUniqueness(Object context, Object aDef, Object newValue) {

      // If the context is not an entity or the def is not an attribute definition impl, nothing is
      // checked and the method returns true.
      if ((context instanceof EntityImpl) &&
          (aDef instanceof AttributeDefImpl)) {
        EntityImpl entity = (EntityImpl) context;
        AttributeDefImpl attrDef = (AttributeDefImpl) aDef;


        if (LOGGER.isInfo())
            LOGGER.info("Validate uniqueness: " + entity.getStructureDef().getFullName() +
                                        "." + attrDef.getName());

        // A null proposed value is never treated as a duplicate.
        if (newValue != null) {
            ViewObject ret = null;
            // Null when the attribute has no ExprValueSupplier or its view definition fails to
            // load.
            AttributeDefImpl[] foreignKeyAttrs = getForeignKeyAttributes(attrDef);
            if (foreignKeyAttrs != null) {
                Object[] foreignKeyValues = new Object[foreignKeyAttrs.length];

                for (int i=0;i<foreignKeyAttrs.length;i++) {
                    // The entity still holds the old value of the attribute being set, so the
                    // proposed value is used for it. For example, with foreign keys [DeptId, Name]
                    // and Name being validated, the values become [the entity's DeptId, newValue].
                    Object foreignKeyId = 
                        (attrDef.getName().equals(foreignKeyAttrs[i].getName())) ? newValue :
                        entity.getAttribute(foreignKeyAttrs[i].getName());

                    // If any foreign key value is null, no query runs and the value is accepted.
                    if (foreignKeyId == null) {
                        return true;
                    }
                    else {
                        foreignKeyValues[i] = foreignKeyId;
                    }
                }

                // The view object is created once and reused, so only its bind values change from
                // call to call.
                ViewObject vo = getValidationViewObjectFor(entity, attrDef, foreignKeyAttrs);
                if (vo != null) {
                    AttributeDef[] keyAttrs = vo.getKeyAttributeDefs();
                    int i=0;
                    // The index i follows the key attribute order used when the variables were
                    // created. Each value is this entity's own key, so the query excludes this
                    // row.
                    for (AttributeDef keyAttr : keyAttrs) {
                        vo.setNamedWhereClauseParam("Bind_UNIQUE_ID_" + i++,
                                                       entity.getAttribute(keyAttr.getName()));
                    }

                    for (int j=0;j<foreignKeyValues.length;j++) {
                        vo.setNamedWhereClauseParam("Bind_UNIQUE_FK_" + j, foreignKeyValues[j]);
                    }

                    // Set only when the view object has a RowType attribute, which is the same
                    // condition under which the variable was created.
                    if (vo.getAttributeIndexOf("RowType") > -1) {
                        vo.setNamedWhereClauseParam("Bind_RowType",
                                                    entity.getAttribute("RowType"));
                    }
                    vo.executeQuery();
                    // Any row at all, whether in cache or in the database, means another row
                    // already uses these foreign key values.
                    if (vo.first() != null) {
                        String msg =
                            StringManager.getLocalizedString(BUNDLE,
                            				BUNDLE_KEY_PREFIX+".ERR_DUPLICATE_REFERENCE",
                                                              String.format("%s is a duplicate of another value in %s",
                                                                            newValue.toString(),
                                                                            attrDef.getName()),
                                                             Helper.getLocaleForOutofBoxMessageStrings(),
                                                             new Object[] { newValue.toString(),
                                                                            attrDef.getName() });

                        JboException ex =
                            new JboException(msg);
                        // Flags the exception as a non-system error.
                        ex.setProperty("SYSTEM_ERROR", false);
                        throw ex;
                    }
                }
            }
            else {
                // Reached only when no foreign key attributes could be resolved.
                LOGGER.info("Unique enforcement ignored because ExprValueSupplier is not found in "  + 
                            entity.getStructureDef().getFullName() + "." + attrDef.getName() + " or it is failed to load");
            }
        }
      }

      return true;
  }

  /**
   * Walks the chain step by step. It starts from the ExprValueSupplier view definition and, if
   * __LookupAttrName__ is set, switches to that lookup attribute. It then reads the lookup
   * attribute's __LookupAccessor__ name, finds that accessor in the persisted definition, and
   * finds the view link behind it.
   */
  private static AttributeDefImpl[] getForeignKeyAttributes(AttributeDefImpl attr) {

      ViewDefImpl vdi = getExprValueSupplier(attr);
      if (vdi == null) {
          return null;
      }

      AttributeDef lookupAttr = attr;
      String lookupAttrName = (String) ((AttributeDef) attr).getProperty("__LookupAttrName__");
      if (lookupAttrName != null) {
        lookupAttr = vdi.findAttrDefIncludingPDef(lookupAttrName);
      }

      String lookupAccessorName = (String) lookupAttr.getProperty("__LookupAccessor__");
      PDefViewObject pdefvo = (PDefViewObject)vdi.getPersDef();
      ViewAttributeDefImpl lookupAccessorAttr =
          (ViewAttributeDefImpl) pdefvo.findAttributeDef(lookupAccessorName);
      ViewLinkDefImpl vldef =
          pdefvo.findViewLinkDefImpl(lookupAccessorAttr);
      // The destination-end attributes of the view link serve as the foreign key attributes, in
      // link order.
      return vldef.getDestinationEnd().getAttributeDefImpls();
  }

  /**
   * Locate the view object definition named by the ExprValueSupplier
   * property of the given attribute.
   * @param attr The current target AttributeDef that is being set
   * @return ViewDefImpl for that view object definition, or null if the
   * property is not set or the definition fails to load.
   */
  private static ViewDefImpl getExprValueSupplier(AttributeDefImpl attr) {

        String vDefName = (String) attr.getProperty("ExprValueSupplier");
        if (vDefName != null) {
          try {
            // A definition that does not load is reported by the catch below and results in null.
            return ((ViewDefImpl) ViewDefImpl.findDefObject(vDefName));
          } catch (NoDefException nde) {
                LOGGER.info("Unique enforcement ignored because view def " + vDefName + " failed to load");
                return null;
            }
        }
        return null;
  }

  /**
   * Find the validation view object on the root application module, creating it
   * with its bind variables and view criteria if it does not exist yet.
   */
  private static ViewObject getValidationViewObjectFor(EntityImpl eo,
                                                         AttributeDefImpl attr,
                                                         AttributeDefImpl[] foreignKeyAttrs) {

      ViewObject ret = null;

      String vDefName = (String) attr.getProperty("ExprValueSupplier");
      String voName = getValidationVOName(vDefName, attr.getName());

    
      // Uses the root application module, so one instance is shared across the transaction's
      // nested modules.
      ApplicationModule rootAM = eo.getDBTransaction().getRootApplicationModule();
      ret = rootAM.findViewObject(voName);

      // Bind variables and criteria are added only when the instance is first created; an existing
      // instance is assumed to have them already.
      if (ret == null) {
          ret = rootAM.createViewObject(voName, vDefName);
          applyValidationBindVarsAndViewCriteria(ret, foreignKeyAttrs);
      }
      
      return ret;
     }

  private static String getValidationVOName(String viewDefName, String attrName) {
        // Dots become underscores, so view definition "p.views.DeptVO" with attribute "Name" gives
        // "_BusEdUniqueValVO_p_views_DeptVO_Name".
        return VAL_VO_PREFIX + viewDefName.replace(".", "_") + "_" + attrName;
  }


  private static void applyValidationBindVarsAndViewCriteria(ViewObject vo,
                                                             AttributeDefImpl[] foreignKeyAttrs) {
        // The bind variables are added before the criteria items that refer to them by name.
        addBindIdAndRecordNameBindVariables(vo, foreignKeyAttrs);
        applyValidationViewCriteria(vo, foreignKeyAttrs);
    }

    private static void addBindIdAndRecordNameBindVariables(ViewObject vo,
                                                            AttributeDefImpl[] foreignKeyAttrs) {
        VariableValueManager varMgr = vo.ensureVariableManager();
        AttributeDef[] keyAttrs = vo.getKeyAttributeDefs();
        int i=0;
        for (AttributeDef keyAttr : keyAttrs) {
            // Numbered from 0 in key attribute order, matching the criteria values and the values
            // set during validation.
            Variable var = varMgr.addVariable("Bind_UNIQUE_ID_" + i++);
            var.setJavaType(keyAttr.getJavaType());
            var.setVariableKind("viewcriteria");
        }
        i=0;
        for (AttributeDefImpl fkAttr : foreignKeyAttrs) {
            Variable var = varMgr.addVariable("Bind_UNIQUE_FK_" + i++);
            var.setJavaType(fkAttr.getJavaType());
            var.setVariableKind("viewcriteria");
            
        }
        if (vo.getAttributeIndexOf("RowType") > -1) {
            Variable var = varMgr.addVariable("Bind_RowType");
            // RowType is always bound as a String, whatever the type of the attribute.
            var.setJavaType(String.class);
            var.setVariableKind("viewcriteria");  
        }

    }

    private static void applyValidationViewCriteria(ViewObject vo,
                                                    AttributeDefImpl[] foreignKeyAttrs) {
        // Cache and query modes together make the criteria apply to rows already in memory as well
        // as to the database query.
        ViewCriteria vc = vo.createViewCriteria();
        vc.setCriteriaMode(ViewCriteria.CRITERIA_MODE_CACHE |
                           ViewCriteria.CRITERIA_MODE_QUERY);

        AttributeDef[] keyAttrs = vo.getKeyAttributeDefs();
        // The first criteria row holds one "<>" item per key attribute, so the row being validated
        // does not match itself.
        ViewCriteriaRow vcr = vc.createViewCriteriaRow();
        vc.add(vcr);

        int i=0;
        for (AttributeDef keyAttr : keyAttrs) {
            ViewCriteriaItem vciKey =
                vcr.ensureCriteriaItem(keyAttr.getName());
            vciKey.setOperator("<>");
            // A null bind value does not produce an IS NULL clause.
            vciKey.setGenerateIsNullClauseForBindVariables(false);
            vciKey.setValue(":Bind_UNIQUE_ID_" + i++);
            vciKey.setIsBindVarValue(true);
            vciKey.setConjunction(0);
            
        }

        // The second row holds the foreign key equality items and the RowType item; its
        // conjunction controls how it combines with the key row.
        vcr = vc.createViewCriteriaRow();
        vcr.setConjunction(1);
        vc.add(vcr);
        i=0;
        for (AttributeDefImpl fkAttr : foreignKeyAttrs) {
            ViewCriteriaItem vciForeignKey =
                vcr.ensureCriteriaItem(fkAttr.getName());
            vciForeignKey.setOperator("=");
            vciForeignKey.setGenerateIsNullClauseForBindVariables(false);
            vciForeignKey.setValue(":Bind_UNIQUE_FK_" + i++);
            vciForeignKey.setIsBindVarValue(true);
            
        }

        if (vo.getAttributeIndexOf("RowType") > -1) {
            ViewCriteriaItem vciRowType =
                vcr.ensureCriteriaItem("RowType");
            vciRowType.setOperator("=");
            vciRowType.setGenerateIsNullClauseForBindVariables(false);
            // RowType is compared without upper-casing the column.
            vciRowType.setUpperColumns(false);
            vciRowType.setValue(":Bind_RowType");
            vciRowType.setIsBindVarValue(true);
            vciRowType.setConjunction(1);
        }

        // Applying the criteria here makes them part of every later executeQuery on this instance.
        vo.applyViewCriteria(vc);
    }




}
