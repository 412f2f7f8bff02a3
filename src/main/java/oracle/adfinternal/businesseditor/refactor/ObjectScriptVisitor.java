/*
 * Collects references found by the shared usages context in the Groovy scripts of every object
 * that AttributeReferenceFinder.getAllObjectNames returns. For each object name it scans object
 * functions, entity triggers, entity-level validation rules and then per-field scripts:
 * validators, transient expressions, and mandatory and updateable properties, plus DCL
 * bound-parameter expressions for custom attributes. Each script is wrapped in a GroovyDef tagged
 * with an expression type, an optional field name and the object name. The context returns
 * matching locations, and each location becomes a typed Reference with a localized description, a
 * summary built from the source text, a location span and a self-reference flag. The usages
 * context is the only shared state, and each helper builds and returns its own list.
 */
package oracle.adfinternal.businesseditor.refactor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.refactor.Reference;
import oracle.adf.businesseditor.util.GroovyUtils;
import oracle.adfinternal.businesseditor.refactor.refs.AttributeScriptReference;
import oracle.adfinternal.businesseditor.refactor.refs.AttributeValidatorReference;
import oracle.adfinternal.businesseditor.refactor.refs.BaseReference;
import oracle.adfinternal.businesseditor.refactor.refs.DCLBoundVarExprReference;
import oracle.adfinternal.businesseditor.refactor.refs.FunctionReference;
import oracle.adfinternal.businesseditor.refactor.refs.ObjectValidatorReference;
import oracle.adfinternal.businesseditor.refactor.refs.ScriptReferenceImpl;
import oracle.adfinternal.businesseditor.refactor.refs.TriggerReference;
import oracle.jbo.AttributeDef;
import oracle.jbo.rules.JboExpressionValidator;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.BoundParameter;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.TriggerType;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewDefImpl;

/**
 * Visits the Groovy scripts of all objects and collects the references found by a usages context
 * <p/>
 */
class ObjectScriptVisitor {
    /**
     * Resource bundle used for every localized description and summary lookup below.
     */
    private static final String MODEL_BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";

    /**
     * Decides what counts as a match. The same context is queried for every script of every
     * object, so it must not depend on which script it is given beyond the GroovyDef itself.
     */
    private final ScriptUsagesContext usagesContext;

    /**
     * Ctor
     *
     * @param usagesContext
     */
    public ObjectScriptVisitor(ScriptUsagesContext usagesContext) {
        // Stored without a null check. Each helper calls this context once it has a script to
        // search.
        this.usagesContext = usagesContext;
    }

    /**
     * Retrieves the list of references based on the Groovy code which might make reference to the attribute
     *
     * @return list of references
     */
    public List<Reference> getReferences() {

        // Results are ordered per object as functions, triggers, entity-level rules, then fields.
        // No de-duplication happens across categories or objects.
        List<Reference> refs = new ArrayList<Reference>();
        // Each name is treated as a view object full name by every helper.
        for (String objDefName : AttributeReferenceFinder.getAllObjectNames()) {
            // 1. Visit functions
            refs.addAll(getRefsInFunctions(objDefName));
            // 2. Visit triggers
            refs.addAll(getRefsInTriggers(objDefName));
            // 3. Visit rules
            refs.addAll(getRefsInRules(objDefName));
            // 4. Visit fields
            refs.addAll(getRefsInFields(objDefName));
        }

        return refs;
    }

    /**
     * Retrieves the Groovy code which might make reference to the attribute for the functions defined on this VO
     *
     * @param voFullName full name of view object
     * @return list of references
     */
    private List<Reference> getRefsInFunctions(String voFullName) {
        // Gathers references inside the row-level functions declared on the view object's
        // personalization definition.
        List<Reference> refs = new ArrayList<Reference>();
        // Object label
        String objLabel = Helper.getLogicalObjectName(voFullName);

        // Function references (simple references)
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(voFullName);
        // A view object without a personalization definition yields no function references.
        PDefViewObject pdefVo = Helper.findPDefViewObject(viewDef);
        if (pdefVo != null) {
            // Both the definitions container and its operations map may be null; either case
            // yields an empty result.
            OperationDefinitionsImpl ops = pdefVo.getRowOperationDefinitions();
            if (ops != null && ops.getOperations() != null) {
                for (OperationDefinitionImpl iop : ops.getOperations().values()) {
                    // The script text
                    String scriptText = InScriptReferenceFinder.getMethodText(iop);
                    // The signature
                    String signature = iop.getSignature();
                    // Functions are object-level, so the field name is null, and the type
                    // ObjectFunction tells the parser what kind of script this is.
                    GroovyDef groovyDef
                        = new GroovyDef(scriptText, GroovyUtils.ExpressionType.ObjectFunction.toString(), null,
                                        voFullName);
                    // With a logical object label the description names both signature and object.
                    // Otherwise only the signature is used.
                    String desc;
                    if (objLabel != null) {
                        desc = Helper.getResourceString(MODEL_BUNDLE, "usages.in-obj-func-ref", new String[] { signature,
                                                                                                               objLabel });
                    } else {
                        desc = Helper.getResourceString(MODEL_BUNDLE, "usages.in-func-ref", new String[] { signature });
                    }
                    // One reference is created per location, so a function that mentions the
                    // target twice produces two references.
                    for (ScriptUsagesContext.Location loc : usagesContext.getReferenceLocations(groovyDef)) {
                        // The summary
                        String summary = iop.getMethodName() + " " + loc.getStartPosition(-1) + loc.refText;
                        ScriptReferenceImpl ref = new FunctionReference(voFullName, iop.getId(), signature, summary, desc, Reference.Importance.Crucial);
                        // Remember template data
                        ref.setLocation(loc.lineNumber - 1, loc.columnNumber, loc.lastLineNumber - 1,
                                        loc.lastColumnNumber);
                        // Remember whether this is a self-reference
                        ref.setSelfReference(loc.selfReference);
                        // The self-reference flag is copied from the location so callers can tell
                        // matches inside the searched object from external ones.
                        refs.add(ref);
                    }
                }
            }
        }
        // Empty when the object has no functions or none match.
        return refs;
    }

    /**
     * Retrieves the Groovy code which might make reference to the attribute for the triggers
     *
     * @param voFullName full name of view object
     * @return list of references
     */
    private List<Reference> getRefsInTriggers(String voFullName) {
        // Gathers references inside expression triggers of the view object's primary entity.
        List<Reference> refs = new ArrayList<Reference>();

        // The object label fills the description of every trigger reference.
        String objLabel = Helper.getLogicalObjectName(voFullName);

        // Trigger references (simple references)
        EntityDefImpl entityDef = Helper.getPrimaryEntityDefForViewDef(voFullName);
        // Triggers live on the primary entity's persistent definition, cast here to
        // PDefEntityObject. A view object with no primary entity yields no trigger references.
        PDefEntityObject pdefEO = entityDef != null ? (PDefEntityObject)entityDef.getPersDef() : null;
        if (pdefEO != null) {
            // Every trigger type is scanned, and getTriggers may return null for a type that has
            // none.
            for (TriggerType trigType : TriggerType.values()) {
                List triggers = pdefEO.getTriggers(trigType);
                if (triggers != null) {
                    for (Object trigger : triggers) {
                        // Only expression validators carry Groovy text; any other trigger kind is
                        // skipped.
                        if (!(trigger instanceof JboExpressionValidator)) {
                            continue;
                        }
                        JboExpressionValidator exprval = (JboExpressionValidator)trigger;

                        // Only the first triggering attribute labels the trigger. For example,
                        // ["Salary", "Bonus"] makes Salary the field.
                        String[] triggerAttributeNames = exprval.getTriggeringAttributeNames();
                        String fieldName = null;
                        String fieldLabel = null;
                        if (triggerAttributeNames != null && triggerAttributeNames.length > 0) {
                            fieldName = triggerAttributeNames[0];
                            ViewDefImpl refVoDef = ViewDefImpl.findDefObject(voFullName);
                            // The entity attribute name is mapped to the view attribute that
                            // exposes it. If none does, the whole trigger is skipped by the
                            // continue below.
                            fieldName = Helper.findVOAttrNameForEOAttrName(refVoDef, fieldName);
                            if (fieldName == null) {
                                continue;
                            }
                            // The field label is looked up only when a triggering attribute
                            // exists.
                            fieldLabel = Helper.getDisplayLabelForVOAttribute(refVoDef, fieldName);
                        }
                        // Type and name are stored on the reference so the trigger can be located
                        // again.
                        String trigTypeName = exprval.getTriggerType();
                        String trigName = exprval.getName();
                        // The description
                        String desc;
                        // An attribute-level description needs the field label; otherwise an
                        // object-level text is used.
                        if (fieldName != null) {
                            desc = Helper.getResourceString(MODEL_BUNDLE, "usages.in-attr-trig-ref", new String[] { fieldLabel,
                                                                                                                    objLabel });
                        } else {
                            desc = Helper.getResourceString(MODEL_BUNDLE, "usages.in-obj-trig-ref", new String[] { objLabel });
                        }
                        String scriptText = exprval.getExpression();
                        // The field name may be null here, which marks an object-level trigger to
                        // the parser.
                        GroovyDef groovyDef
                            = new GroovyDef(scriptText, GroovyUtils.ExpressionType.Trigger.toString(), fieldName,
                                            voFullName);
                        // Each location the context reports for this trigger script becomes one
                        // TriggerReference.
                        for (ScriptUsagesContext.Location loc : usagesContext.getReferenceLocations(groovyDef)) {
                            // The summary
                            String summary = trigName + " " + loc.getStartPosition(0) + loc.refText;
                            // Crucial unless the match is inside the very attribute being
                            // searched.
                            Reference.Importance importance = Reference.Importance.Crucial;
                            // If within the same object definition, and the context is the attribute, then the context needs updating
                            if (usagesContext instanceof ObjectAttrUsagesContext &&
                                usagesContext.getVoDefFullName().equals(voFullName) &&
                                ((ObjectAttrUsagesContext)usagesContext).getAttrName().equals(fieldName)) {
                                // Internal only when the context is an attribute context for this
                                // same view object and its attribute equals fieldName. An
                                // object-level trigger has a null fieldName, so equals returns
                                // false and it stays Crucial.
                                importance = Reference.Importance.Internal;
                            }
                            // Trigger locations are stored exactly as reported, with no line
                            // offset.
                            TriggerReference ref = new TriggerReference(trigName, trigTypeName, voFullName, fieldName, summary,
                                                                        desc, importance);
                            // Remember template data
                            ref.setLocation(loc.lineNumber, loc.columnNumber, loc.lastLineNumber, loc.lastColumnNumber);
                            // Remember whether this is a self-reference
                            ref.setSelfReference(loc.selfReference);
                            // One reference per location, as with functions.
                            refs.add(ref);
                        }
                    }
                }
            }
        }
        return refs;
    }


    /**
     * Retrieves the Groovy code which might make reference to the attribute for the rules
     *
     * @param voFullName full name of view object
     * @return list of references
     */
    private List<Reference> getRefsInRules(String voFullName) {
        // Covers entity-level validators only; attribute validators are handled from
        // getRefsInFields.
        List<Reference> refs = new ArrayList<Reference>();

        String objLabel = Helper.getLogicalObjectName(voFullName);

        // Validator references (simple references)
        EntityDefImpl entityDef = Helper.getPrimaryEntityDefForViewDef(voFullName);
        // Same primary-entity lookup as for triggers; no entity means no rule references.
        PDefEntityObject pdefEO = entityDef != null ? (PDefEntityObject)entityDef.getPersDef() : null;
        if (pdefEO != null) {
            // Delegates to the overload, which also handles rules that name a validating
            // attribute.
            refs.addAll(getRefsInRules(voFullName, objLabel, pdefEO.getValidators()));
        }
        return refs;
    }


    /**
     * Looks for usages in the fields' properties and in the validation rules (both on custom attributes
     * and field properties).
     *
     * @param voFullName a view object name
     * @return a list of references
     */
    private List<Reference> getRefsInFields(String voFullName) {
        // Scans two attribute sources from the primary entity: personalized standard attributes
        // and the entity's attribute definitions.
        List<Reference> refs = new ArrayList<Reference>();

        // Object label
        String objLabel = Helper.getLogicalObjectName(voFullName);

        // The entity and the view definition are both needed: scripts live on the entity, while
        // names and labels come from the view.
        EntityDefImpl entityDef = Helper.getPrimaryEntityDefForViewDef(voFullName);
        ViewDefImpl refVoDef = ViewDefImpl.findDefObject(voFullName);

        // No primary entity means no field references at all.
        PDefEntityObject pdefEO = entityDef != null ? (PDefEntityObject)entityDef.getPersDef() : null;
        if (pdefEO != null) {
            // Either list may be null and is then skipped independently of the other.
            List<PDefAttribute> standardAttrs = pdefEO.getPersonalizedAttributes();
            List<AttributeDefImpl> customAttrs = pdefEO.getAttributeDefs();
            // Look for standard attributes
            if (standardAttrs != null) {
                // Standard attributes get validators, expression, mandatory and updateable scans,
                // but no DCL bound-parameter scan.
                for (PDefAttribute pDefAttr : standardAttrs) {

                    String fieldName = pDefAttr.getName();
                    // Attributes not exposed on the view object are skipped entirely.
                    fieldName = Helper.findVOAttrNameForEOAttrName(refVoDef, fieldName);
                    if (fieldName == null) {
                        continue;
                    }
                    // Label shown in descriptions for this field.
                    String fieldLabel = Helper.getDisplayLabelForVOAttribute(refVoDef, fieldName);

                    // Field validation rules
                    refs.addAll(getRefsInRules(voFullName, objLabel, pDefAttr.getValidators()));

                    // Field expressions
                    refs.addAll(getRefsInFieldProperty(voFullName, objLabel, fieldName, fieldLabel, "expression",
                                                       pDefAttr.getTransientExpression()));

                    // Field required property
                    refs.addAll(getRefsInFieldProperty(voFullName, objLabel, fieldName, fieldLabel, "mandatory",
                                                       (String)pDefAttr.getProperty("mandatory")));

                    // Field updatable property
                    refs.addAll(getRefsInFieldProperty(voFullName, objLabel, fieldName, fieldLabel, "updateable",
                                                       (String)pDefAttr.getProperty("updateable")));
                }
            }
            // Look for custom attributes (declared on the EO)
            if (customAttrs != null) {
                // Custom attributes get the same scans as standard ones, plus the DCL
                // bound-parameter scan.
                for (AttributeDefImpl customAttr : customAttrs) {
                    // Only the exact value "Y" excludes an attribute; null or any other value is
                    // processed.
                    if ("Y".equals(customAttr.getProperty("ATTR_INTERNAL_USE"))) {
                        continue;
                    }
                    // Same entity-to-view name mapping and skip rule as for standard attributes.
                    String fieldName = customAttr.getName();
                    fieldName = Helper.findVOAttrNameForEOAttrName(refVoDef, fieldName);
                    if (fieldName == null) {
                        continue;
                    }
                    // Passed to every per-field scan for this attribute.
                    String fieldLabel = Helper.getDisplayLabelForVOAttribute(refVoDef, fieldName);

                    // Field validation rules
                    refs.addAll(getRefsInRules(voFullName, objLabel, customAttr.getValidators()));

                    // Field bound params
                    refs.addAll(getRefsInDclBoundParams(voFullName, objLabel, fieldName, fieldLabel));

                    // Field expressions
                    refs.addAll(getRefsInFieldProperty(voFullName, objLabel, fieldName, fieldLabel, "expression",
                                                       customAttr.getTransientExpression()));

                    // Field required property
                    refs.addAll(getRefsInFieldProperty(voFullName, objLabel, fieldName, fieldLabel, "mandatory",
                                                       (String)customAttr.getProperty("mandatory")));

                    // Field updatable property
                    refs.addAll(getRefsInFieldProperty(voFullName, objLabel, fieldName, fieldLabel, "updateable",
                                                       (String)customAttr.getProperty("updateable")));
                }
            }
        }
        // Concatenation of every per-field result, in attribute order.
        return refs;
    }

    /**
     * Looks for references in validation rules.
     *
     * @param voFullName view definition full name
     * @param objLabel   view definition label
     * @param rules      validation rules
     * @return list of references
     */
    private List<Reference> getRefsInRules(String voFullName, String objLabel, List rules) {
        // Returned as a fresh mutable list even on empty input.
        List<Reference> refs = new ArrayList<Reference>();
        // A null or empty rule list yields no references without touching the context.
        if (rules == null || rules.isEmpty()) {
            return refs;
        }
        // Rules that are not expression validators carry no Groovy and are skipped.
        for (Object rule : rules) {
            if (!(rule instanceof JboExpressionValidator)) {
                continue;
            }
            // The rule name is used in summaries and in the created reference.
            JboExpressionValidator exprval = (JboExpressionValidator)rule;
            // Add the reference
            String fieldName = exprval.getValidatingAttributeName();
            String fieldLabel = null;
            String valName = exprval.getName();
            // The description
            String desc;
            if (fieldName != null) {
                // The validating attribute is mapped to its view attribute. A rule whose attribute
                // is not on the view is dropped, not reported as object-level.
                ViewDefImpl refVoDef = ViewDefImpl.findDefObject(voFullName);
                fieldName = Helper.findVOAttrNameForEOAttrName(refVoDef, fieldName);
                if (fieldName == null) {
                    continue;
                }
                // Attribute-level description needs both field and object labels.
                fieldLabel = Helper.getDisplayLabelForVOAttribute(refVoDef, fieldName);
                desc =
                    Helper.getResourceString(MODEL_BUNDLE, "usages.in-attr-validator-ref", new String[] { fieldLabel, objLabel });
            } else {
                // Object-level description needs only the object label.
                desc = Helper.getResourceString(MODEL_BUNDLE, "usages.in-obj-validator-ref", new String[] { objLabel });
            }
            String scriptText = exprval.getExpression();

            // Typed ValidationRule; fieldName is null for object-level rules.
            GroovyDef groovyDef =
                new GroovyDef(scriptText, GroovyUtils.ExpressionType.ValidationRule.toString(), fieldName, voFullName);
            // Each reported location becomes one validator reference.
            for (ScriptUsagesContext.Location loc : usagesContext.getReferenceLocations(groovyDef)) {
                // The summary
                String summary = valName + " " + loc.getStartPosition(0) + loc.refText;
                // The reference class follows the mapped fieldName: null gives an object
                // validator, otherwise an attribute validator.
                BaseReference ref;
                if (fieldName == null) {
                    ref = new ObjectValidatorReference(valName, voFullName, summary, desc, Reference.Importance.Crucial);
                    ((ObjectValidatorReference)ref).setLocation(loc.lineNumber, loc.columnNumber, loc.lastLineNumber,
                                                                loc.lastColumnNumber);
                } else {
                    // Both kinds store the location as reported and are always Crucial.
                    ref =
                        new AttributeValidatorReference(valName, voFullName, fieldName, summary, desc, Reference.Importance.Crucial);
                    ((AttributeValidatorReference)ref).setLocation(loc.lineNumber, loc.columnNumber, loc.lastLineNumber,
                                                                   loc.lastColumnNumber);
                }
                // Remember whether this is a self-reference
                ref.setSelfReference(loc.selfReference);
                // One reference per location.
                refs.add(ref);
            }
        }
        // References for all matching rules, in list order.
        return refs;
    }

    /**
     * Finds references in bound expressions for upd/mod DCL.
     *
     * @param voFullName view definition full name
     * @param objLabel   view definition label
     * @param fieldName  view definition attribute name
     * @param fieldLabel display text for attribute
     * @return list of references
     */
    private List<Reference> getRefsInDclBoundParams(String voFullName, String objLabel, String fieldName, String fieldLabel) {
        // Only applies to fields with an LOV backed by a view accessor whose attribute type is
        // Lookup.
        List<Reference> refs = new ArrayList<Reference>();

        // Re-resolves the view definition and its personalization; no personalization means no
        // results.
        ViewDefImpl refVoDef = ViewDefImpl.findDefObject(voFullName);
        PDefViewObject pdefVo = Helper.findPDefViewObject(refVoDef);
        if (pdefVo != null) {
            // A null accessor name means the field has no LOV, so there is nothing to scan.
            String accessorName = Helper.getViewAccessorNameForFieldWithLOV(refVoDef, fieldName);
            if (accessorName != null) {
                AttributeDef voAttr = pdefVo.findAttributeDef(fieldName);
                ViewAccessorDef accessorDef = pdefVo.lookupViewAccessorDef(accessorName);
                // Both an existing accessor definition and the "Lookup" attribute type are
                // required.
                if (accessorDef != null && "Lookup".equals(voAttr.getProperty("AttributeType"))) {
                    // A null parameter list yields nothing.
                    List<BoundParameter> params = accessorDef.getBoundParameterList();
                    if (params != null) {
                        for (BoundParameter param : params) {
                            String exprStr = param.getTransientExpression();
                            // Parameters without a transient expression are skipped.
                            if (exprStr != null) {
                                String viewObjFullName = voFullName;
                                // The parameter name identifies the reference and starts its
                                // summary.
                                String varName = param.getName();

                                // The anonymous subclass returns a null cache key for every
                                // expression string, opting these definitions out of keyed
                                // caching, unlike the other GroovyDefs here.
                                GroovyDef groovyDef =
                                    new GroovyDef(exprStr, GroovyUtils.ExpressionType.Expression.toString(), fieldName,
                                                  viewObjFullName) {
                                        @Override
                                        public String getCacheKey(String exprStr) {
                                            // Do not use caching here.
                                            return null;
                                        }
                                    };
                                // Each location in this parameter's expression yields one
                                // reference. The description is the same for each and only needs
                                // the labels.
                                for (ScriptUsagesContext.Location loc : usagesContext.getReferenceLocations(groovyDef)) {
                                    // The description
                                    String desc =
                                        Helper.getResourceString(MODEL_BUNDLE, "usages.dcl-bind-var-expr",
                                                                 new String[] { fieldLabel, objLabel });
                                    // The summary is the parameter name followed by the location's
                                    // start position and source text.
                                    String summary = varName + " " + loc.getStartPosition(0) + loc.refText;
                                    // Carries view object, field and parameter name so the exact
                                    // bound expression can be found again. Always Crucial.
                                    DCLBoundVarExprReference ref =
                                        new DCLBoundVarExprReference(viewObjFullName, fieldName, varName, summary, desc,
                                                                     Reference.Importance.Crucial);
                                    ref.setLocation(loc.lineNumber, loc.columnNumber, loc.lastLineNumber, loc.lastColumnNumber);
                                    // Remember whether this is a self-reference
                                    ref.setSelfReference(loc.selfReference);
                                    // One reference per location per parameter.
                                    refs.add(ref);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Empty unless the field is a Lookup LOV with at least one expression-bound parameter.
        return refs;
    }


    /**
     * Retrieves references in relevant field properties.
     *
     * @param voFullName view definition full name
     * @param objLabel   view definition text label
     * @param fieldName  view definition attribute name
     * @param fieldLabel display text for attribute
     * @param pName      property name
     * @param expr       expression to be searched
     * @return list of references
     */
    private List<Reference> getRefsInFieldProperty(String voFullName, String objLabel, String fieldName, String fieldLabel,
                                                   String pName, String expr) {

        // Null or empty text returns an immutable empty list. Callers here only addAll the result,
        // so immutability is harmless.
        if (expr == null || expr.isEmpty()) {
            return Collections.emptyList();
        }

        List<Reference> refs = new ArrayList<Reference>();
        // The callers here pass only "expression", "updateable" or "mandatory", so summary is
        // always set.
        String summary = null;
        if ("expression".equals(pName)) {
            summary = Helper.getResourceString(MODEL_BUNDLE, "usages.attr-expression", null);
        } else if ("updateable".equals(pName)) {
            summary = Helper.getResourceString(MODEL_BUNDLE, "usages.attr-updatable", null);
        } else if ("mandatory".equals(pName)) {
            summary = Helper.getResourceString(MODEL_BUNDLE, "usages.attr-required", null);
        }

        // The description
        String desc = Helper.getResourceString(MODEL_BUNDLE, "usages.in-attr-ref", new String[] { fieldLabel, objLabel });

        // Typed Expression for all three properties, with the field name so the parser resolves
        // the field context.
        GroovyDef groovyDef = new GroovyDef(expr, GroovyUtils.ExpressionType.Expression.toString(), fieldName, voFullName);
        // Each location becomes an AttributeScriptReference.
        for (ScriptUsagesContext.Location loc : usagesContext.getReferenceLocations(groovyDef)) {
            // The summary
            String refSummary = summary + " " + loc.getStartPosition(0) + loc.refText;
            // pName is stored so the reference records which property held the script.
            AttributeScriptReference ref =
                new AttributeScriptReference(voFullName, fieldName, pName, refSummary, desc, Reference.Importance.Crucial);
            ref.setLocation(loc.lineNumber, loc.columnNumber, loc.lastLineNumber, loc.lastColumnNumber);
            // Remember whether this is a self-reference
            ref.setSelfReference(loc.selfReference);
            // One reference per location.
            refs.add(ref);
        }
        // Mutable list of all matches in this property's expression.
        return refs;
    }
}
