package oracle.adf.businesseditor.model.views;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.RowSet;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;

/**
 * View row for the selected function and keyword. Every attribute is addressed by an index taken
 * from AttributesEnum, and the framework's generic get and set calls are routed back to the typed
 * accessors below.
 */
public class FunctionSelectedRowImpl extends ViewRowImpl {
        /**
         * Each index is firstIndex (0) plus the enum constant's ordinal. Reordering or inserting
         * constants in AttributesEnum shifts every index. For example, SelectedCategory is 0, Id
         * is 12, FuncCat1 is 13 and FuncNameKeywordsValidator is 16.
         */
        public static final int SELECTEDCATEGORY = AttributesEnum.SelectedCategory.index();
        public static final int SELECTEDDISPLAYNAME = AttributesEnum.SelectedDisplayName.index();
        public static final int SELECTEDINSERTTEXT = AttributesEnum.SelectedInsertText.index();
        public static final int SELECTEDISAGGREGATEFUNCTION = AttributesEnum.SelectedIsAggregateFunction.index();
        public static final int SELECTEDDESCRIPTION = AttributesEnum.SelectedDescription.index();
        public static final int SELECTEDEXAMPLE = AttributesEnum.SelectedExample.index();
        public static final int BASEDEFNAME = AttributesEnum.BaseDefName.index();
        public static final int KEYWORDDISPLAYNAME = AttributesEnum.KeywordDisplayName.index();
        public static final int KEYWORDINSERTTEXT = AttributesEnum.KeywordInsertText.index();
        public static final int KEYWORDDESCRIPTION = AttributesEnum.KeywordDescription.index();
        public static final int KEYWORDEXAMPLE = AttributesEnum.KeywordExample.index();
        public static final int KEYWORDDISPLAYNAMELOV = AttributesEnum.KeywordDisplayNameLOV.index();
        public static final int ID = AttributesEnum.Id.index();
		public static final int FUNCCAT1 = AttributesEnum.FuncCat1.index();
		public static final int FUNCNAME1 = AttributesEnum.FuncName1.index();
		public static final int FUNCNAMEKEYWORDS = AttributesEnum.FuncNameKeywords.index();
		public static final int FUNCNAMEKEYWORDSVALIDATOR = AttributesEnum.FuncNameKeywordsValidator.index();
    
       /**
        * One constant per attribute, declared in index order. get and put let
        * getAttrInvokeAccessor and setAttrInvokeAccessor reach the typed accessors by index alone.
        */
       public enum AttributesEnum {
            SelectedCategory {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getSelectedCategory(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setSelectedCategory((String)value); }
            },
            SelectedDisplayName {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getSelectedDisplayName(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setSelectedDisplayName((String)value); }
            },
            SelectedInsertText {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getSelectedInsertText(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setSelectedInsertText((String)value); }
            },
            SelectedIsAggregateFunction {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getSelectedIsAggregateFunction(); }
                        // put casts the incoming Object, so a value of the wrong type fails with
                        // ClassCastException here rather than being stored. Id below casts to
                        // Long; the others cast to String.
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setSelectedIsAggregateFunction((String)value); }
            },
            SelectedDescription {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getSelectedDescription(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setSelectedDescription((String)value); }
            },
            SelectedExample {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getSelectedExample(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setSelectedExample((String)value); }
            },
            BaseDefName {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getBaseDefName(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setBaseDefName((String)value); }
            },
            KeywordDisplayName {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getKeywordDisplayName(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setKeywordDisplayName((String)value); }
            },
            KeywordInsertText {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getKeywordInsertText(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setKeywordInsertText((String)value); }
            },
            KeywordDescription {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getKeywordDescription(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setKeywordDescription((String)value); }
            },
            KeywordExample {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getKeywordExample(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setKeywordExample((String)value); }
            },
            KeywordDisplayNameLOV {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getKeywordDisplayNameLOV(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setKeywordDisplayNameLOV((String)value); }
            },
            Id {
                        public Object get(FunctionSelectedRowImpl obj) { return obj.getId(); }
                        public void put(FunctionSelectedRowImpl obj, Object value) { obj.setId((Long)value); }
            },
            /**
             * The four accessor attributes have no public setter. put writes straight through
             * setAttributeInternal, and get returns the RowSet held at that index.
             */
            FuncCat1 {
                        public Object get(FunctionSelectedRowImpl obj)
                        { return obj.getFuncCat1(); }
                        public void put(FunctionSelectedRowImpl obj, Object value)
                        { obj.setAttributeInternal(index(), value); }
            },
            FuncName1 {
                        public Object get(FunctionSelectedRowImpl obj)
                        { return obj.getFuncName1(); }
                        public void put(FunctionSelectedRowImpl obj, Object value)
                        { obj.setAttributeInternal(index(), value); }
            },
            FuncNameKeywords {
                        public Object get(FunctionSelectedRowImpl obj)
                        { return obj.getFuncNameKeywords(); }
                        public void put(FunctionSelectedRowImpl obj, Object value)
                        { obj.setAttributeInternal(index(), value); }
            },
            FuncNameKeywordsValidator {
                        public Object get(FunctionSelectedRowImpl obj)
                        { return obj.getFuncNameKeywordsValidator(); }
                        public void put(FunctionSelectedRowImpl obj, Object value)
                        { obj.setAttributeInternal(index(), value); }
            };
            public abstract Object get(FunctionSelectedRowImpl object);
            public abstract void put(FunctionSelectedRowImpl object, Object value);
            /**
             * For example, Id has ordinal 12, so with firstIndex 0 its index is 12.
             */
            public int index() { return AttributesEnum.firstIndex() + ordinal(); }
            public static int firstIndex() { return firstIndex; }
            /**
             * Exclusive upper bound of this class's indexes: 0 + 17 constants = 17, so valid
             * indexes are 0 to 16.
             */
            public static int count() { return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length; }
            /**
             * values() returns a fresh copy on every call, so the array is built once and reused
             * on each dispatch.
             */
            public static AttributesEnum[] staticValues() {if (vals == null) {AttributesEnum.vals = AttributesEnum.values();}return vals;}
            private static AttributesEnum[] vals = null;;
            private static int firstIndex = 0;
        }
        
        /**This method returns the value for SelectedCategory.
         * @return selectedCategory
         */
        public String getSelectedCategory() {
            return (String) getAttributeInternal(SELECTEDCATEGORY);
        }

        /**This method sets value to SelectedCategory.
         * @param value value to set.
         */
        public void setSelectedCategory(String value) {
            setAttributeInternal(SELECTEDCATEGORY, value);
        }

        /**This method returns the value for SelectedDisplayName.
         * @return selectedDisplayName
         */
        public String getSelectedDisplayName() {
            return (String) getAttributeInternal(SELECTEDDISPLAYNAME);
        }

        /**This method sets value to SelectedDisplayName.
         * @param value value to set.
         */
        public void setSelectedDisplayName(String value) {
            setAttributeInternal(SELECTEDDISPLAYNAME, value);
        }

        /**This method returns the value for SelectedInsertText.
         * @return selectedInsertText
         */
        public String getSelectedInsertText() {
            return (String)getAttributeInternal(SELECTEDINSERTTEXT);
        }
        
        /**This method sets value to SelectedInsertText. Adds the adf.util namespace to
         * the text when the selected category is the default global category.
         * @param value value to set.
         */
        public void setSelectedInsertText(String value) {
            // The prefix depends on the category already held by this row, so SelectedCategory
            // must be set before SelectedInsertText. Set in the other order, the text is stored
            // without the prefix.
            String s =
                    StringManager.getLocalizedString("oracle.adf.businesseditor.model.ModelBundle", "oracle.adf.businesseditor.model.BusinessEditor.defaultglobalcategory", null,
                                                                                     Helper.getLocaleForOutofBoxMessageStrings());
                // The category is compared with the default global category name localized for the
                // out-of-box message locale. A category stored in any other wording or locale does
                // not match.
                if (value != null && s.equals(getSelectedCategory()))
            value = "adf.util." + value;
            // The prefix is added on every non-null call, for example "foo" becomes "adf.util.foo", so
            // callers pass the bare text.
            setAttributeInternal(SELECTEDINSERTTEXT, value);
        }

        /**This method returns the value for SelectedIsAggregateFunction.
         * @return isAggregateFunction
         */
        public String getSelectedIsAggregateFunction() {
            return (String) getAttributeInternal(SELECTEDISAGGREGATEFUNCTION);
        }

        /**This method sets value to SelectedIsAggregateFunction.
         * @param value value to set.
         */
        public void setSelectedIsAggregateFunction(String value) {
            setAttributeInternal(SELECTEDISAGGREGATEFUNCTION, value);
        }
        
        /**This method returns the value for SelectedDescription.
         * @return selectedDescription
         */
        public String getSelectedDescription() {
            return (String) getAttributeInternal(SELECTEDDESCRIPTION);
        }

        /**This method sets value to SelectedDescription.
         * @param value value to set.
         */
        public void setSelectedDescription(String value) {
            setAttributeInternal(SELECTEDDESCRIPTION, value);
        }

        /**This method returns the value for BaseDefName.
         * @return baseDefName
         */
        public String getBaseDefName() {
            return (String) getAttributeInternal(BASEDEFNAME);
        }

        /**This method sets value to BaseDefName.
         * @param value value to set.
         */
        public void setBaseDefName(String value) {
            setAttributeInternal(BASEDEFNAME, value);
        }

        /**This method returns the value for KeywordDisplayName.
         * @return keywordDisplayName
         */
        public String getKeywordDisplayName() {
            return (String) getAttributeInternal(KEYWORDDISPLAYNAME);
        }

        /**This method sets value to KeywordDisplayName.
         * @param value value to set.
         */
        public void setKeywordDisplayName(String value) {
            setAttributeInternal(KEYWORDDISPLAYNAME, value);
        }

        /**This method returns the value for KeywordInsertText.
         * @return keywordInsertText
         */
        public String getKeywordInsertText() {
            return (String) getAttributeInternal(KEYWORDINSERTTEXT);
        }

        /**This method sets value to KeywordInsertText.
         * @param value value to set.
         */
        public void setKeywordInsertText(String value) {
            setAttributeInternal(KEYWORDINSERTTEXT, value);
        }

        /**This method returns the value for KeywordDescription.
         * @return keywordDescription
         */
        public String getKeywordDescription() {
            return (String) getAttributeInternal(KEYWORDDESCRIPTION);
        }

        /**This method sets value to KeywordDescription.
         * @param value value to set.
         */
        public void setKeywordDescription(String value) {
            setAttributeInternal(KEYWORDDESCRIPTION, value);
        }

        /**This method returns the value for KeywordExample.
         * @return keywordExample
         */
        public String getKeywordExample() {
            return (String) getAttributeInternal(KEYWORDEXAMPLE);
        }

        /**This method sets value to KeywordExample.
         * @param value value to set.
         */
        public void setKeywordExample(String value) {
            setAttributeInternal(KEYWORDEXAMPLE, value);
        }
        

        /**This method returns the value for KeywordDisplayNameLOV.
         * @return keywordDisplayNameLOV
         */
        public String getKeywordDisplayNameLOV() {
            return (String) getAttributeInternal(KEYWORDDISPLAYNAMELOV);
            }

        /**This method sets value to KeywordDisplayNameLOV.
         * @param value value to set.
         */
        public void setKeywordDisplayNameLOV(String value) {
            setAttributeInternal(KEYWORDDISPLAYNAMELOV, value);
        }


        /**This method returns the value for Id.
         * @return id
         */
        public Long getId() {
            return (Long) getAttributeInternal(ID);
        }

        /**This method sets value to Id.
         * @param value value to set.
         */
        public void setId(Long value) {
            setAttributeInternal(ID, value);
        }

        /**This method returns the value for SelectedExample.
         * @return selectedExample
         */
        public String getSelectedExample() {
            return (String) getAttributeInternal(SELECTEDEXAMPLE);
        }

        /**This method sets value to SelectedExample.
         * @param value value to set.
         */
        public void setSelectedExample(String value) {
            setAttributeInternal(SELECTEDEXAMPLE, value);
        }
		
		
		
		/**
		 * Accessor attributes hold RowSets rather than plain values and are read only through
		 * these getters.
		 */
		public RowSet getFuncCat1() {
            return (RowSet)getAttributeInternal(FUNCCAT1);
        }
    
		public RowSet getFuncName1() {
            return (RowSet)getAttributeInternal(FUNCNAME1);
        }
    
		public RowSet getFuncNameKeywords() {
            return (RowSet)getAttributeInternal(FUNCNAMEKEYWORDS);
        }
    
		public RowSet getFuncNameKeywordsValidator() {
            return (RowSet)getAttributeInternal(FUNCNAMEKEYWORDSVALIDATOR);
        }
		
		
        
        /**getAttrInvokeAccessor: dispatches to the accessor of the indexed attribute.
         * @param index property index
         * @param attrDef attribute definition
         * @return the attribute value
         * @throws Exception 
         */
        protected Object getAttrInvokeAccessor(int index,
                                               AttributeDefImpl attrDef) throws Exception {
            // Indexes outside 0 to count()-1 are not this class's own and fall through to the
            // superclass.
            if ((index >= AttributesEnum.firstIndex()) &&
                (index < AttributesEnum.count())) {
                // Subtracting firstIndex turns the attribute index into the position in the enum
                // array.
                return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
            }
            return super.getAttrInvokeAccessor(index, attrDef);
        }

        /**setAttrInvokeAccessor: dispatches to the setter of the indexed attribute.
         * @param index property index
         * @param value property value
         * @param attrDef attribute definition
         * @throws Exception 
         */
        protected void setAttrInvokeAccessor(int index, Object value,
                                             AttributeDefImpl attrDef) throws Exception {
            if ((index >= AttributesEnum.firstIndex()) &&
                (index < AttributesEnum.count())) {
                // Return here so the superclass does not set the same attribute a second time.
                AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
                return;
            }
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
}
