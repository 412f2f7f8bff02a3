/*
 * Lists the custom triggers defined on the entity object selected in the EntityObjectExtension
 * view object, and serves them as rows of this view object built from metadata rather than from a
 * database query. executeQueryForCollection reads the selected row's SCFullName and loads the
 * persistent definition and the entity definition for it. It then walks every TriggerType, turns
 * each non-trusted validator hint into a CustomTriggerInfo, and saves an iterator over the list as
 * the collection's user data. The framework then calls hasNextForCollection and
 * createRowFromResultSet, which consume that same iterator one element per row and copy each
 * element's fields into a CustomTriggersRowImpl. The current ViewObjectDefinition row supplies the
 * view definition used for view attribute names, display labels and the primary entity name.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.businesseditor.syscatext.views.EntityObjectExtensionImpl;
import oracle.adf.businesseditor.syscatext.views.ViewObjectDefinitionRowImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.AttributeDef;
import oracle.jbo.ExprEval;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.common.OwnerType;
import oracle.jbo.rules.JboExpressionValidator;
import oracle.jbo.rules.JboValidatorHints;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.TriggerType;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jbo.syscat.SysCatVOBaseImpl;

public class CustomTriggersImpl extends SysCatVOBaseImpl {
    /**
     * Holds the trigger descriptions built by the latest execution; rows are read through the
     * iterator saved as collection user data, not through this field directly.
     */
    private ArrayList<CustomTriggerInfo> _triggerInfo =
        new ArrayList<CustomTriggerInfo>();

    /**
     * Builds a one-part key from a name, e.g. createKey("X") gives a Key whose only value is "X".
     */
    public final Key createKey(String name) {
        return new Key(new Object[] { name });
    }

    /**
     * Finds the EntityObjectExtension instance in the owning application module by name; its
     * current row decides whose triggers are listed.
     */
    private EntityObjectExtensionImpl getEntityExtensionViewObject() {
        ApplicationModule am = (ApplicationModule)this.getApplicationModule();
        EntityObjectExtensionImpl entityObjectExtensionVO =
            (EntityObjectExtensionImpl)am.findViewObject("EntityObjectExtension");
        return entityObjectExtensionVO;
    }

    /**
     * Returns the full name of the view definition in the current ViewObjectDefinition row, or
     * null when there is no current row; null leaves view attribute names, display labels and the
     * primary entity name unset.
     */
    private String getViewDefBeingEdited() {
        ApplicationModule am = (ApplicationModule)this.getApplicationModule();
        ViewObjectDefinitionRowImpl vodri =
            (ViewObjectDefinitionRowImpl)am.findViewObject("ViewObjectDefinition").getCurrentRow();
        if (vodri != null) {
            return vodri.getSCFullName();
        }
        return null;
    }

    /**
     * Every exit path stores an iterator as user data before calling super, because
     * hasNextForCollection and createRowFromResultSet cast that user data to Iterator.
     */
    @Override
    protected void executeQueryForCollection(Object qc, Object[] params,
                                             int noUserParams) {

        // A new list on each execution, so running the query again does not append a second copy
        // of every trigger and the iterator stored for an earlier collection keeps its own list.
        _triggerInfo = new ArrayList<CustomTriggerInfo>();

        EntityObjectExtensionImpl entityObjectExtensionVO =
            getEntityExtensionViewObject();

        Row selectedObjectRow = entityObjectExtensionVO.getCurrentRow();
        // With no selected entity row an empty iterator is stored, so the collection yields no
        // rows.
        if (selectedObjectRow == null) {
            setUserDataForCollection(qc, _triggerInfo.iterator());
            super.executeQueryForCollection(qc, params, noUserParams);
            return;
        }
        String defFullName =
            (String)selectedObjectRow.getAttribute("SCFullName");

        // Triggers come from the PDef object found under the full name, while attribute
        // definitions come from the entity definition found under the name Helper.noPersDef
        // derives from it.
        PDefEntityObject pEO =
            (PDefEntityObject)PDefEntityObject.findDefObject(defFullName);
        EntityDefImpl entDef =
            (EntityDefImpl)EntityDefImpl.findDefObject(Helper.noPersDef(defFullName));
        // No PDef object for the name means no triggers, so an empty iterator is stored and the
        // method returns.
        if (pEO == null) {
            setUserDataForCollection(qc, _triggerInfo.iterator());
            super.executeQueryForCollection(qc, params, noUserParams);
            return;
        }

        // Types are visited in the order values() returns them, so rows come out grouped by
        // trigger type, and within a type they follow the order getTriggers lists them in.
        TriggerType[] types = TriggerType.values();

        for (int i = 0; i < types.length; i++) {
            ArrayList<JboValidatorHints> list = null;
            list = pEO.getTriggers(types[i]);
            // A null or empty list for a type adds nothing.
            if (list != null && list.size() > 0) {
                Iterator iter = list.iterator();
                while (iter.hasNext()) {
                    JboValidatorHints validator =
                        (JboValidatorHints)iter.next();

                    CustomTriggerInfo triggerInfo =
                        new CustomTriggerInfo();
                    // Expression validators supply the expression, its script text and class name;
                    // any other hint kind gets empty strings for definition and code source and
                    // leaves the class name null.
                    if (validator instanceof JboExpressionValidator) {
                        JboExpressionValidator exprval =
                            (JboExpressionValidator)validator;
                        // Validators whose expression trust mode is trusted are skipped entirely
                        // and produce no row.
                        if (ExprEval.TrustMode.trusted.equals(exprval.getExpressionTrustMode()))
                            continue;
                        triggerInfo.setDefinition(exprval.getExpression());
                        triggerInfo.setTriggerCodeSource(exprval.getCodeSource().getScriptText());
                        triggerInfo.setExpressionClassName(exprval.getExpressionClassName());
                    } else {                        
                        triggerInfo.setDefinition("");
                        triggerInfo.setTriggerCodeSource(""); 
                    }
                    triggerInfo.setDescription(validator.getDescription());
                    // The physical TriggerType string is stored first; for triggers with a
                    // triggering attribute it is replaced further down by the logical type.
                    triggerInfo.setTrigger(types[i].toString());
                    triggerInfo.setTriggerName(validator.getName());
                    triggerInfo.setTriggerDisplayName(Helper.functionNameFromApiName(validator.getName()));

                    String[] triggeringAttrs =
                        validator.getTriggeringAttributeNames();

                    // Only the first triggering attribute is used; with none, the trigger keeps
                    // its physical type and the attribute fields stay null.
                    if (triggeringAttrs != null &&
                        triggeringAttrs.length > 0) {
                        String attrName = triggeringAttrs[0];
                        AttributeDef attrDef;
                        // If the lookup throws, a warning is logged and continue skips the add at
                        // the end of the loop body, so this trigger gets no row.
                        try {
                            /* get the attrdef for the triggering EO attr in PDef */
                            attrDef = entDef.findAttrDefIncludingPDef(attrName);
                        } catch(Exception ex) {
                            BusinessEditorLogger.log(Level.WARNING, "Attribute "+attrName+"doest not exist in object "+defFullName);
                            continue;
                        }
                        String lookupAttrName = (String)attrDef.getProperty("__LookupAttrName__");
                        // For an internal-use attribute that carries a __LookupAttrName__
                        // property, the lookup attribute's name is reported instead of the
                        // attribute's own name.
                        if (lookupAttrName != null && Helper.isInternalUseAttr(attrDef)) {
                            attrName = lookupAttrName;
                        }
                        triggerInfo.setTriggeringEOAttribute(attrName);

                        /* get the corresponding attribute that is projected in VO */
                        String viewDefBeingEdited = this.getViewDefBeingEdited();
                        // Without a view definition being edited, the view attribute name and its
                        // display label stay null.
                        if (viewDefBeingEdited!= null) {
                            ViewDefImpl v =
                                ViewDefImpl.findDefObject(viewDefBeingEdited);
                            /* get the VO attribute name for the EO attr triggerd by the trigger */

                            String triggeringAttrVOName =
                                Helper.findVOAttrNameForEOAttrName(v, attrName);
                            // An entity attribute the view does not project leaves the view
                            // attribute name and display label null.
                            if (triggeringAttrVOName != null) {
                                triggerInfo.setTriggeringAttributeName(triggeringAttrVOName);
                                // get and set display name of triggering attribute
                                String displayLabel =
                                    Helper.getDisplayLabelForVOAttribute(v,
                                                                         triggeringAttrVOName);
                                triggerInfo.setTriggerAttributeDisplayName(displayLabel);
                            }
                        }
                        // change the TriggerType to the logical type-on-attribute.
                        String logicalType = Helper.mapPhysicalAttributeTriggerTypeToLogicalType(triggerInfo.getTrigger());
                        triggerInfo.setTrigger(logicalType);
                    }
                    // Reached for every validator not dropped by the trusted check or the failed
                    // attribute lookup.
                    _triggerInfo.add(triggerInfo);
                }
            }
        }

        setUserDataForCollection(qc, _triggerInfo.iterator());
        super.executeQueryForCollection(qc, params, noUserParams);

    }

    /**
     * Only asks the iterator saved by executeQueryForCollection whether elements remain; it does
     * not advance it.
     */
    protected boolean hasNextForCollection(Object qc) {
        return ((Iterator)getUserDataForCollection(qc)).hasNext();
    }


    /**
     * Ignores resultSet and builds at most one row per call from the next element of the saved
     * iterator.
     */
    protected ViewRowImpl createRowFromResultSet(Object qc,
                                                 ResultSet resultSet) {
        Iterator<CustomTriggerInfo> iter =
            (Iterator<CustomTriggerInfo>)getUserDataForCollection(qc);

        // Resolved on every call, so each row gets the primary entity of the view definition
        // current at fetch time; with no view definition, PrimaryEntityName is null.
        String viewDefFullName = getViewDefBeingEdited();
        EntityDefImpl e = viewDefFullName != null ? Helper.getPrimaryEntityDefForViewDef(viewDefFullName) : null;

        boolean fetchComplete = false;
        ViewRowImpl r = null;

        // When the iterator is already exhausted no row is created, null is returned and the fetch
        // is marked complete.
        if (iter.hasNext()) {
            r = createNewRowForCollection(qc);
            CustomTriggerInfo attributeInfo =
                iter.next();
            
            if (attributeInfo != null) {
                String name = attributeInfo.getTriggerName();
                // The limited-edit flag is looked up by trigger name and stored as the
                // IsLimitedEdit attribute.
                boolean limitedEdit = BusinessEditorSettingsHelper.isEnforceLimitedEdit(name);
                this.populateAttributeForRow(r, CustomTriggersRowImpl.TRIGGER, attributeInfo.getTrigger());
                this.populateAttributeForRow(r, CustomTriggersRowImpl.TRIGGERNAME, name);
                this.populateAttributeForRow(r, CustomTriggersRowImpl.TRIGGERDEFINITION, attributeInfo.getDefinition());
                this.populateAttributeForRow(r, CustomTriggersRowImpl.TRIGGERDESCRIPTION, attributeInfo.getDescription());
                this.populateAttributeForRow(r, CustomTriggersRowImpl.TRIGGERINGATTRIBUTENAME, attributeInfo.getTriggeringAttributeName());
                this.populateAttributeForRow(r, CustomTriggersRowImpl.TRIGGERINGATTRIBUTEDISPLAYNAME, attributeInfo.getTriggerAttributeDisplayName());
                this.populateAttributeForRow(r, CustomTriggersRowImpl.PRIMARYENTITYNAME, e != null ? e.getFullName() : null);
                this.populateAttributeForRow(r, CustomTriggersRowImpl.EXPRESSIONID, attributeInfo.getExpressionClassName());
                // OwnerType is the same constant for every row.
                this.populateAttributeForRow(r, CustomTriggersRowImpl.OWNERTYPE, OwnerType.Trigger.toString());
                this.populateAttributeForRow(r, CustomTriggersRowImpl.ISLIMITEDEDIT, limitedEdit);
                this.populateAttributeForRow(r, CustomTriggersRowImpl.TRIGGERDISPLAYNAME, attributeInfo.getTriggerDisplayName());
                this.populateAttributeForRow(r, CustomTriggersRowImpl.TRIGGERCODESOURCE, attributeInfo.getTriggerCodeSource());
            }
                
         } else {
                fetchComplete = true;
        }
            
        // The fetch is marked complete as soon as the last element is consumed, e.g. with two
        // triggers the second call returns the second row and also sets fetch complete.
        if (fetchComplete || !iter.hasNext()) {
                setFetchCompleteForCollection(qc, true);
        }

        return r;
    }

    public boolean adjustERCWithChangedRows() {
        return false;
    }

    /**
     * After base creation, rows of this view object are managed by key.
     */
    @Override
    protected void create() {
        super.create();
        this.setManageRowsByKey(true);
    }

    /**
     * Mutable holder filled field by field in executeQueryForCollection and read back in
     * createRowFromResultSet; any field not set stays null.
     */
    class CustomTriggerInfo {
        private String triggerName;
        private String triggerDisplayName;
        /**
         * Either the physical TriggerType string or, for attribute triggers, the logical type
         * Helper maps it to.
         */
        private String trigger;
        private String definition;
        private String description;
        private String expressionClassName;

        /**
         * View attribute name; null when there is no view definition or the entity attribute is
         * not projected.
         */
        private String triggeringAttributeName;
        private String triggerAttributeDisplayName;
        /**
         * Entity attribute name, after any lookup-name substitution.
         */
        private String triggeringEOAttribute;
        /**
         * Script text for expression validators, empty string otherwise.
         */
        private String triggerCodeSource;

        public CustomTriggerInfo() {
            super();
        }

        public void setTriggerName(String triggerName){
            this.triggerName = triggerName;
        }

        public String getTriggerName(){
            return triggerName;
        }

        public void setTriggerDisplayName(String triggerDisplayName){
            this.triggerDisplayName = triggerDisplayName;
        }

        public String getTriggerDisplayName(){
            return triggerDisplayName;
        }
        
        public void setTrigger(String trigger){
            this.trigger = trigger;
        }
        
        public String getTrigger(){
            return trigger;
        }

        public void setDefinition(String definition){
            this.definition = definition;
        }

        public String getDefinition(){
            return definition;
        }

        public void setExpressionClassName(String expressionClassName){
            this.expressionClassName = expressionClassName;
        }

        public String getExpressionClassName(){
            return expressionClassName;
        }

        public void setDescription(String description){
            this.description = description;
        }

        public String getDescription(){
            return description;
        }

        public void setTriggeringAttributeName(String triggeringAttributeName){
            this.triggeringAttributeName = triggeringAttributeName;
        }

        public String getTriggeringAttributeName(){
            return triggeringAttributeName;
        }

        public void setTriggerAttributeDisplayName(String triggerAttributeDisplayName){
            this.triggerAttributeDisplayName = triggerAttributeDisplayName;
        }

        public String getTriggerAttributeDisplayName(){
            return triggerAttributeDisplayName;
        }
        
        public void setTriggeringEOAttribute(String triggeringEOAttribute){
            this.triggeringEOAttribute = triggeringEOAttribute;
        }

        public String getTriggeringEOAttribute(){
            return triggeringEOAttribute;
        }

        public void setTriggerCodeSource(String triggerCodeSource){
            this.triggerCodeSource = triggerCodeSource;
        }

        public String getTriggerCodeSource(){
            return triggerCodeSource;
        }    
    }
    
    /**
     * Narrows the return type so callers get a CustomTriggersRowImpl without casting.
     */
    @Override
    public CustomTriggersRowImpl getCurrentRow() {
        return (CustomTriggersRowImpl)super.getCurrentRow();
    }
}
