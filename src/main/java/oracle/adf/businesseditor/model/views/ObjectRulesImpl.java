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
import oracle.jbo.common.OwnerType;
import oracle.jbo.rules.JboExpressionValidator;
import oracle.jbo.rules.JboValidatorHints;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.jbo.syscat.SysCatVOBaseImpl;

/**
 * ADF Business Components read-only SysCatVO for business object rules.
 * Refer to the SysCatVO section in the ADF Business Components Developer's Guide for details on 
 * SysCatVO.
 */
public class ObjectRulesImpl extends SysCatVOBaseImpl {
    /**
     * This is the default constructor (do not remove).
     */
    public ObjectRulesImpl() {
    }

  /**
   * Creates a Key with the appropriate number of attribute values.
   * @param ruleName the new ruleName that the new Key refers to
   * @return A new Key with the provided attribute values.
   */
    public final Key createKey(String ruleName) {
        // The rule name alone forms the key, since entity-level rules have no field.
        Object[] obj = new Object[] { ruleName };
        return new Key(obj);
    }

    /**
     * The metadata for the last query is available as QueryCollection.
     * Populate the {@link ValidatorInfo} list for use iterating over the collection.
     *
     * @param queryCollection reference to the query collection
     * @param obj the query parameters
     * @param i number of user parameters
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void executeQueryForCollection(Object queryCollection, Object[] obj, int i) {
        QueryCollection qc = (QueryCollection)queryCollection;
        // When the query is skipped, the previous user data and its partly consumed iterator are
        // kept.
        if (!qc.isSkipQuery()) {
          List<ValidatorInfo> list = getValidatorList(qc);

          if (list != null && list.size() > 0) {
              // Sort before wrapping, because ValidatorList creates its iterator in the
              // constructor and a later sort would invalidate it.
              Collections.sort(list, new ValidatorComparator());
          }
          setUserDataForCollection(qc, new ValidatorList(list));
        }
        super.executeQueryForCollection(qc, obj, i);
    }
    
  /**
   * Return true if the given {@link AttributeDef} is an entity-based view attribute
   * @param attr the attribute
   * @return if this is an entity-based view attribute return true
   */
  private boolean isEntityAttr(AttributeDef attr) {
        boolean ret = false;
        if (attr instanceof ViewAttributeDefImpl) {
            ViewAttributeDefImpl vad = (ViewAttributeDefImpl)attr;
            ret = vad.getEntityAttributeDef() !=null;
        }
        return ret;
    }

  /**
   * Identify untrusted validation rules defined on the SysCat's primary entity
   * @param qc Query collection used to determine View object used for the Sys Cat
   * @return list of all untrusted validators assigned to the primary entity
   */
    private List<ValidatorInfo> getValidatorList(QueryCollection qc) {
         // An unset VarViewDefFullName, a view definition without a primary entity, or an entity
         // without a personalized definition all yield an empty list, never null.
         List<ValidatorInfo> ret = new ArrayList<ValidatorInfo>();
         String viewDefFullName = (String)qc.getRowSetImpl().getNamedWhereClauseParam("VarViewDefFullName");
         if (viewDefFullName !=null) {
             ViewDefImpl v = ViewDefImpl.findDefObject(viewDefFullName);
             Helper.findPDefViewObject(v);             
             EntityDefImpl e = Helper.getPrimaryEntityDefForViewDef(viewDefFullName);

             if (e != null) {
                 PDefEntityObject pdefEO = (PDefEntityObject)e.getPersDef();
                 if (pdefEO != null) {
                   addUntrustedValidatorsForPDefEntity(pdefEO, ret);
                 }
             }
         }
                 
        return ret;
    }

    /**
    * Check if the iterator object has next element. This helps the driving
    * method executeQueryForCollection to determine if all the required
    * instances have been retrieved.
    * @param queryCollection QueryCollection object
    * @return true if there is any more data available
    */
    protected boolean hasNextForCollection(Object queryCollection) {
      // Reads the shared iterator without advancing it.
      return(((ValidatorList)getUserDataForCollection(queryCollection)).getIterator().hasNext());
    }

    /**
    * Create a ViewRowImpl from the supplied data. This is more meaningful
    * for real query statements submitted to the underlying database.
    * @param queryCollection the QueryCollection object
    * @param resultSet SQL result set to scrape the data from
    * @return row for the specified SysCat VO
    */
    @SuppressWarnings("deprecation")
    protected ViewRowImpl createRowFromResultSet(Object queryCollection, ResultSet resultSet) {
        // The result set is never read; rows come only from the validator list.
        Iterator<ValidatorInfo> iter =
          ((ValidatorList)getUserDataForCollection(queryCollection)).getIterator();
        String viewDefFullName = (String)((QueryCollection)queryCollection).getRowSetImpl().getNamedWhereClauseParam("VarViewDefFullName");
        EntityDefImpl e = Helper.getPrimaryEntityDefForViewDef(viewDefFullName);

        boolean fetchComplete = false;
        ViewRowImpl r = null;
        if (iter.hasNext()) {
            r = createNewRowForCollection(queryCollection);
            ValidatorInfo validatorInfo = iter.next();
            if (validatorInfo != null) {              
              String name = validatorInfo.getRuleName();
              // The row class has no named constant for the last attribute, so its position is a
              // literal number here, and moving an attribute in this view object's definition
              // means renumbering that call.
              populateAttributeForRow(r, ObjectRulesRowImpl.RULENAME, name);
              populateAttributeForRow(r, ObjectRulesRowImpl.RULEDESCRIPTION, validatorInfo.getRuleDescription());
              populateAttributeForRow(r, ObjectRulesRowImpl.RULEDEFINITION, validatorInfo.getRuleDefinition());
              populateAttributeForRow(r, ObjectRulesRowImpl.PRIMARYENTITYNAME, e.getFullName());
              populateAttributeForRow(r, ObjectRulesRowImpl.EXPRESSIONID, validatorInfo.getRuleClassName());        
              populateAttributeForRow(r, ObjectRulesRowImpl.OWNERTYPE, OwnerType.ValidationRule.toString());
              populateAttributeForRow(r, ObjectRulesRowImpl.ISLIMITEDEDIT, BusinessEditorSettingsHelper.isEnforceLimitedEdit(name));
              populateAttributeForRow(r, ObjectRulesRowImpl.RULEDISPLAYNAME, validatorInfo.getRuleDisplayName());
              populateAttributeForRow(r, 8, validatorInfo.getRuleCodeSource());
            }
        } else {
            fetchComplete = true;
        }

        // Fetch ends either when no entry was left or right after the last entry is consumed. With
        // one rule, the first call both returns its row and completes the fetch.
        if (fetchComplete || !iter.hasNext()) {
            setFetchCompleteForCollection(queryCollection, true);
        }

        return r;
    }  

    /**
     * Changed rows are not used to adjust the estimated row count of this SysCat VO.
     *
     * @return false
     */
    public boolean adjustERCWithChangedRows() {
        return false;
    }

    /**
     * Names the view definition whose primary entity supplies the rules; when unset, no validators
     * are collected.
     */
    public String getVarViewDefFullName() {
        return (String)getNamedWhereClauseParam("VarViewDefFullName");
    }

    public void setVarViewDefFullName(String value) {
        setNamedWhereClauseParam("VarViewDefFullName", value);
    }

    /**
     * One execution's list and the single iterator shared by hasNextForCollection and
     * createRowFromResultSet. The list must not change once the iterator exists.
     */
    class ValidatorList {
        List<ValidatorInfo> _list;
        Iterator<ValidatorInfo> _iterator;
        
        public ValidatorList(List<ValidatorInfo> list) {
            _list = list;
            _iterator = _list.iterator();
        }
        
        public List<ValidatorInfo> getList() {
            return _list;
        }
        
        public Iterator<ValidatorInfo> getIterator() {
            return _iterator;
        }
    }
        
    class ValidatorComparator implements Comparator<ValidatorInfo> {
        public int compare(ValidatorInfo o1, ValidatorInfo o2) {
          // Entity-level rules are ordered by rule name only.
          String o1rn = o1.getRuleName();
          String o2rn = o2.getRuleName();

          return o1rn.compareTo(o2rn);
        }
    }
    
    /**
  * Add the untrusted expression validators of the personalized entity to the list
  * @param pdefEntity the personalizable representation for this entity
  * @param ret the return list
  */
    private void addUntrustedValidatorsForPDefEntity(PDefEntityObject pdefEntity, List<ValidatorInfo> ret) {
        List<JboValidatorHints> validators = pdefEntity.getValidators();        
        if (validators != null && validators.size() > 0) {
          for (JboValidatorHints jvh : validators) {
              if (jvh instanceof JboExpressionValidator) {
                  JboExpressionValidator jev = (JboExpressionValidator)jvh;
                
                  // Only expression validators in untrusted trust mode are listed; every other
                  // validator on the entity is skipped.
                  if (jev.getExpressionTrustMode() == ExprEval.TrustMode.untrusted) {
                    ValidatorInfo validatorInfo = new ValidatorInfo();
                    validatorInfo.setRuleName(jvh.getName());
                    // The display name is derived from the rule name.
                    validatorInfo.setRuleDisplayName(Helper.functionNameFromApiName(jvh.getName()));                    
                    validatorInfo.setRuleDescription(jvh.getDescription());                    
                    validatorInfo.setRuleDefinition(jev.getExpression());
                    validatorInfo.setRuleClassName(jev.getExpressionClassName());
                    validatorInfo.setRuleCodeSource(jev.getCodeSource().getScriptText());
                    ret.add(validatorInfo);
                  }
              }
          }
        }
    }


    /**
     * Manages the rows of this view object by key.
     */
    @Override
  protected void create() {
    super.create();
    this.setManageRowsByKey(true);
  }


  /**
   * Returns the base hit count unchanged.
   */
  @Override
  public long getQueryHitCount(ViewRowSetImpl vo) {
      long value = super.getQueryHitCount(vo);
      return value;
  }

}
