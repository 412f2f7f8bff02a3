/*
 * Turns the untrusted expression validators defined on a view definition's fields into rows of
 * this view object. executeQueryForCollection reads the VarViewDefFullName bind variable and
 * gathers validator entries through getValidatorList, which looks at both the base view attributes
 * and the personalized entity attributes. It sorts the entries and stores them as the collection's
 * user data. hasNextForCollection and createRowFromResultSet then share that stored iterator,
 * producing one row per entry until it is exhausted. VarViewDefFullName must be set before the
 * query runs, or the result is empty.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.jbo.AttributeDef;
import oracle.jbo.ExprEval;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.common.OwnerType;
import oracle.jbo.rules.JboExpressionValidator;
import oracle.jbo.rules.JboValidatorHints;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatVOBaseImpl;

public class ObjectFieldRulesImpl extends SysCatVOBaseImpl
{
    /**This is the default constructor (do not remove)
     */
    public ObjectFieldRulesImpl()
    {
    }

    /**
     * Builds a two-part key from the attribute name followed by the rule name, in that order.
     */
    public final Key createKey(String attributeName, String ruleName)
    {
        return new Key(new Object[]
        {
            attributeName, ruleName
        });
    }


    /**
     * Holds the sorted entries together with the one iterator made when the holder is created.
     * That iterator is the shared cursor for the fetch callbacks: each createRowFromResultSet call
     * advances it. A fresh holder is needed for every new execution.
     */
    class ValidatorList
    {
        List<FieldValidatorInfo> _list;

        Iterator<FieldValidatorInfo> _iterator;

        public ValidatorList(List<FieldValidatorInfo> list)
        {
            _list = list;
            _iterator = _list.iterator();
        }

        public List<FieldValidatorInfo> getList()
        {
            return _list;
        }

        public Iterator<FieldValidatorInfo> getIterator()
        {
            return _iterator;
        }
    }


    /**
     * Skipped queries keep whatever user data the collection already has. Sorting happens before
     * the holder is built, because the holder creates its iterator at once and an ArrayList
     * iterator fails once the list is sorted afterwards. The user data is stored before the super
     * call, so the fetch callbacks it triggers can find the list.
     */
    protected void executeQueryForCollection(Object obj, Object[] params, int noUserParams)
    {
        QueryCollection qc = (QueryCollection) obj;
        if (!qc.isSkipQuery())
        {
            List<FieldValidatorInfo> list = getValidatorList(qc);
            if (list != null && list.size() > 0)
                Collections.sort(list, new ValidatorComparator());
            setUserDataForCollection(qc, new ValidatorList(list));
        }
        super.executeQueryForCollection(qc, params, noUserParams);
    }


    /**
     * Gives true only for a view attribute that maps to an entity attribute; any other
     * AttributeDef gives false.
     */
    private boolean isEntityAttr(AttributeDef attr)
    {
        boolean ret = false;
        if (attr instanceof ViewAttributeDefImpl)
        {
            ViewAttributeDefImpl vad = (ViewAttributeDefImpl) attr;
            ret = (vad.getEntityAttributeDef() != null);
        }
        return ret;
    }


    /**
     * Accepts attribute kind 0 outright and kind 5 only when its updateable flag is nonzero. The
     * attribute must also not be internal-use, must map to an entity attribute, and must not be a
     * read-only entity reference. getValidatorList depends on the entity-mapped check here before
     * it casts to ViewAttributeDefImpl.
     */
    private boolean supportsFieldValidatorAndNotInternalOnly(AttributeDef attr)
    {
        return (attr.getAttributeKind() == 0 || (attr.getAttributeKind() == 5 && attr
                .getUpdateableFlag() != 0)) && // updatable
                !Helper.isInternalUseAttr(attr) && isEntityAttr(attr) && !Helper.isReadOnlyEntityRefAttribute(attr);
    }


    /**
     * Builds the list in two passes: first the personalization view's attributes against the
     * personalization entity, then the view definition's attributes against the entity's
     * personalized attributes. If the bind variable is null, it returns an empty list, never null.
     */
    private List<FieldValidatorInfo> getValidatorList(QueryCollection qc)
    {
        List<FieldValidatorInfo> ret = new ArrayList<FieldValidatorInfo>();
        String viewDefFullName = (String) qc.getRowSetImpl().getNamedWhereClauseParam("VarViewDefFullName");
        if (viewDefFullName != null)
        {
            ViewDefImpl v = (ViewDefImpl) ViewDefImpl.findDefObject(viewDefFullName);
            PDefViewObject pdefVO = Helper.findPDefViewObject(v);

            EntityDefImpl e = Helper.getPrimaryEntityDefForViewDef(viewDefFullName);
            String primEOUsage = Helper.getPrimaryEntityUsageForViewDef(viewDefFullName);
            PDefEntityObject pdefEO = (PDefEntityObject) e.getPersDef();

            //set validators from expert view
            if (pdefVO != null && pdefEO != null && pdefVO.getAttributeDefs2() != null)
            {
                // An attribute that fails the field-validator test can still contribute through
                // its lookup attribute, but only when it is internal-use.
                for (AttributeDef attr : pdefVO.getAttributeDefs2())
                {
                    String fieldLabel = attr.getUIHelper().getLabel(Helper.getLocaleContext());
                    if (supportsFieldValidatorAndNotInternalOnly(attr))
                    {
                        // The entity attribute is looked up by the name of the entity attribute
                        // that the view attribute maps to.
                        AttributeDef entityAttr =
                            pdefEO.findAttributeDef(((ViewAttributeDefImpl) attr).getEntityAttributeDef().getName());
                        // Here the field name and the entity field name are both the view
                        // attribute's name, while the validators come from the entity attribute it
                        // maps to.
                        addUntrustedValidatorsForAttribute(entityAttr, ret, attr.getName(), attr.getName(), fieldLabel);
                    }
                    else
                    {
                        if (Helper.isInternalUseAttr(attr))
                        {
                            // An internal-use attribute that carries this property has its
                            // validators reported under the lookup attribute's name and label. The
                            // entity attribute is found by the internal attribute's own name, not
                            // by a mapped entity name.
                            String lookupAttrName = (String) attr.getProperty("__LookupAttrName__");
                            if (lookupAttrName != null)
                            {
                                AttributeDef lookupAttrDef = pdefVO.lookupAttributeDef(lookupAttrName);
                                if (lookupAttrDef != null)
                                {
                                    fieldLabel = lookupAttrDef.getUIHelper().getLabel(Helper.getLocaleContext());
                                    AttributeDef entityAttr = pdefEO.findAttributeDef(attr.getName());
                                    addUntrustedValidatorsForAttribute(entityAttr, ret, lookupAttrName, lookupAttrName,
                                            fieldLabel);
                                }
                            }
                        }
                    }
                }
            }
            //now set things from personalized view
            if (pdefEO != null && v.getAttributeDefs() != null)
            {
                // Personalized validators are read only when the entity has at least one
                // personalized attribute.
                List<PDefAttribute> persAttrs = pdefEO.getPersonalizedAttributes();
                if (persAttrs != null && persAttrs.size() > 0)
                {
                    for (AttributeDef attr : v.getAttributeDefs())
                    {
                        EntityReference entRef = ((ViewAttributeDefImpl) attr).getEntityReference();
                        // Only attributes that come from the primary entity usage are matched, so
                        // attributes from other entity usages are skipped.
                        if (isEntityAttr(attr) && entRef != null && entRef.getName().equals(primEOUsage))
                        {
                            String entityAttrName = ((ViewAttributeDefImpl) attr).getEntityAttributeDef().getName();
                            PDefAttribute pda = null;
                            // Matches by entity attribute name, and the first personalized
                            // attribute with that name wins.
                            for (PDefAttribute curPda : persAttrs)
                            {
                                if (curPda.getName().equals(entityAttrName))
                                {
                                    pda = curPda;
                                    break;
                                }
                            }
                            if (pda != null)
                            {
                                addUntrustedValidatorsForPDefAttribute(pda, ret, attr, viewDefFullName, entityAttrName);
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }


    /**
     * Only looks at the shared iterator; it does not advance it.
     */
    protected boolean hasNextForCollection(Object qc)
    {
        return ((ValidatorList) getUserDataForCollection(qc)).getIterator().hasNext();
    }


    /**
     * The ResultSet is not used; each call takes the next entry from the stored iterator. Fetch is
     * marked complete when the iterator is empty before or after the call. With two entries, the
     * first call returns row A and the second returns row B and sets completion. With no entries,
     * the call returns null and sets completion.
     */
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet)
    {
        Iterator<FieldValidatorInfo> iter = ((ValidatorList) getUserDataForCollection(qc)).getIterator();

        String viewDefFullName =
            (String) ((QueryCollection) qc).getRowSetImpl().getNamedWhereClauseParam("VarViewDefFullName");
        // The primary entity is looked up again from the bind variable, so that its full name can
        // fill PRIMARYENTITYNAME on every row.
        EntityDefImpl e = Helper.getPrimaryEntityDefForViewDef(viewDefFullName);

        boolean fetchComplete = false;
        ViewRowImpl r = null;
        if (iter.hasNext())
        {
            // set the column values of the row based on the metadata
            r = (ViewRowImpl) createNewRowForCollection(qc);
            FieldValidatorInfo validatorInfo = iter.next();
            if (validatorInfo != null)
            {
                String name = validatorInfo.getRuleName();
                // FieldName holds the name derived from the field name, and FieldApiName holds the
                // field name unchanged.
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.FIELDNAME,
                        Helper.attrNameFromApiName(validatorInfo.getFieldName()));
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.RULENAME, name);
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.RULEDESCRIPTION,
                        validatorInfo.getRuleDescription());
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.RULEDEFINITION, validatorInfo.getRuleDefinition());
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.FIELDAPINAME, validatorInfo.getFieldName());
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.FIELDDISPLAYNAME, validatorInfo.getFieldDisplayName());
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.PRIMARYENTITYNAME, e.getFullName());
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.EXPRESSIONID, validatorInfo.getRuleClassName());
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.OWNERTYPE, OwnerType.ValidationRule.toString());
                // The limited-edit flag comes from the editor settings, keyed by the rule name.
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.ISLIMITEDEDIT,
                        BusinessEditorSettingsHelper.isEnforceLimitedEdit(name));
                // Only entries from personalized attributes carry a rule display name, so rows
                // from the base pass get whatever FieldValidatorInfo holds when it is unset.
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.RULEDISPLAYNAME, validatorInfo.getRuleDisplayName());
                populateAttributeForRow(r, ObjectFieldRulesRowImpl.RULECODESOURCE, validatorInfo.getRuleCodeSource());
            }
        }
        else
            fetchComplete = true;

        if (fetchComplete || !iter.hasNext())
            setFetchCompleteForCollection(qc, true);
        return r;
    }

    public boolean adjustERCWithChangedRows()
    {
        return false;
    }

    /**
     * Returns the variable value for VarViewDefFullName.
     */
    public String getVarViewDefFullName()
    {
        return ((String) getNamedWhereClauseParam("VarViewDefFullName"));
    }

    /**
     * Sets <value>value</value> for variable VarViewDefFullName.
     */
    public void setVarViewDefFullName(String value)
    {
        setNamedWhereClauseParam("VarViewDefFullName", value);
    }


    /**
     * Keeps only JboExpressionValidator instances whose trust mode is untrusted; other validator
     * kinds are ignored. The field label passed in is used as the display name. Both callers pass
     * the same value for entityFieldName and fieldName.
     */
    private void addUntrustedValidatorsForAttribute(AttributeDef attr, List<FieldValidatorInfo> ret,
            String entityFieldName, String fieldName, String fieldLabel)
    {
        //get the bc4j validators
        AttributeDefImpl adef = (AttributeDefImpl) attr;
        List<JboValidatorHints> validators = adef.getValidators();
        if (validators != null && validators.size() > 0)
        {
            //loop through the validators and add the untrusted ones to the result list
            for (JboValidatorHints jvh : validators)
            {
                if (jvh instanceof JboExpressionValidator)
                {
                    JboExpressionValidator jev = (JboExpressionValidator) jvh;
                    if (jev.getExpressionTrustMode() == ExprEval.TrustMode.untrusted)
                    {
                        FieldValidatorInfo validatorInfo = new FieldValidatorInfo();
                        validatorInfo.setFieldName(fieldName);
                        validatorInfo.setRuleName(jvh.getName());
                        validatorInfo.setRuleDescription(jvh.getDescription());
                        validatorInfo.setRuleDefinition(jev.getExpression());
                        validatorInfo.setRuleClassName(jev.getExpressionClassName());
                        validatorInfo.setRuleCodeSource(jev.getCodeSource().getScriptText());
                        validatorInfo.setEntityFieldName(entityFieldName);
                        validatorInfo.setFieldDisplayName(fieldLabel);
                        ret.add(validatorInfo);
                    }
                }
            }
        }
    }


    /**
     * Applies the same untrusted-expression filter to a personalized attribute's validators. The
     * rule display name is derived from the validator's API name. The field name is the base view
     * attribute's name. The label comes from the LABEL UI hint for that view attribute and falls
     * back to the attribute's locale label when the hint is null.
     */
    private void addUntrustedValidatorsForPDefAttribute(PDefAttribute pda, List<FieldValidatorInfo> ret,
            AttributeDef baseVOAttr, String viewDefFullName, String entityFieldName)
    {
        //get the bc4j validators
        List<JboValidatorHints> validators = pda.getValidators();
        if (validators != null && validators.size() > 0)
        {
            //loop through the validators and add the untrusted ones to the result list
            for (JboValidatorHints jvh : validators)
            {
                if (jvh instanceof JboExpressionValidator)
                {
                    JboExpressionValidator jev = (JboExpressionValidator) jvh;
                    if (jev.getExpressionTrustMode() == ExprEval.TrustMode.untrusted)
                    {
                        FieldValidatorInfo validatorInfo = new FieldValidatorInfo();
                        validatorInfo.setFieldName(baseVOAttr.getName());
                        validatorInfo.setRuleName(jvh.getName());
                        validatorInfo.setRuleDisplayName(Helper.functionNameFromApiName(jvh.getName()));
                        validatorInfo.setRuleDescription(jvh.getDescription());
                        validatorInfo.setRuleDefinition(jev.getExpression());
                        validatorInfo.setRuleClassName(jev.getExpressionClassName());
                        validatorInfo.setRuleCodeSource(jev.getCodeSource().getScriptText());
                        validatorInfo.setEntityFieldName(entityFieldName);
                        String fieldDisplayName = null;

                        fieldDisplayName =
                                Helper.getPDefAttributeUIHintForViewAttribute(viewDefFullName, baseVOAttr.getName(),
                                                                              "LABEL");
                        if (fieldDisplayName == null)
                            fieldDisplayName = baseVOAttr.getUIHelper().getLabel(Helper.getLocaleContext());
                        validatorInfo.setFieldDisplayName(fieldDisplayName);
                        ret.add(validatorInfo);
                    }
                }
            }
        }
    }


    @Override
    public boolean setCurrentRowAtRangeIndex(int index)
    {
        return super.setCurrentRowAtRangeIndex(index);
    }

    @Override
    public boolean setCurrentRow(Row row)
    {
        return super.setCurrentRow(row);
    }

    /**
     * Orders entries by a joined string of display name, a comma, and rule name. Because a comma
     * sorts before letters and digits, "Amount,RuleB" comes before "AmountDue,RuleA", and
     * "Amount,RuleA" comes before "Amount,RuleB". A null display name joins as the text "null".
     */
    class ValidatorComparator implements Comparator<FieldValidatorInfo>
    {
        @Override
        public int compare(FieldValidatorInfo o1, FieldValidatorInfo o2)
        {
            String o1fdn = o1.getFieldDisplayName();
            String o1rn = o1.getRuleName();
            String o2fdn = o2.getFieldDisplayName();
            String o2rn = o2.getRuleName();
            String o1comp = o1fdn + "," + o1rn;
            String o2comp = o2fdn + "," + o2rn;

            //sort by field display name then by rule name in that same order
            return o1comp.compareTo(o2comp);
        }
    }


    /**
     * Row management by key is turned on only after the base setup in super.create has run.
     */
    protected void create()
    {
        super.create();
        setManageRowsByKey(true);
    }

}
