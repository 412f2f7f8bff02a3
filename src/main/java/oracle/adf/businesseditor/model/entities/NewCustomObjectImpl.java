package oracle.adf.businesseditor.model.entities;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adf.businesseditor.model.util.DBCharSetInfo;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.jbo.AttrSetValException;
import oracle.jbo.AttributeList;
import oracle.jbo.NoDefException;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewCriteria;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewDefImpl;

//-----------------------------------------------------------------------------
// ---    File:  NewCustomObjectImpl.java
//-----------------------------------------------------------------------------
/**
 * Java Bean implementation class for
 * NewCustomObjectImpl
 * This is an non persistant entity used for representing new object being created.
 */
public class NewCustomObjectImpl
        extends EntityImpl {
    /*=========================================================================
     = Constants
     ========================================================================= */

    private static final int DBCS_IDENT_COL = 1;
    private static final int DBCS_LEN_COL = 0;
    /**
     * This value is passed to the character-set lookup when a name is measured. The length limit
     * actually enforced comes from BusinessEditorSettings.
     */
    private static final int MAX_LEN_BYTES_SQL_IDENTIFIER = 30;
    /*=========================================================================
     = BEGIN: Custom Java Code
     =========================================================================*/

    private Boolean isCustomObject = null;
    /*=========================================================================
     = END: Custom Java Code
     =========================================================================*/
    /* ---------------------------------------------------
     * Attribute Enum Definition
     * --------------------------------------------------- */

    /** The AttributesEnum class is specifically designed to quickly and
     * efficiently access attributes in this entity.
     */
    public enum AttributesEnum {
        Name {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getName();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setName((String)value);
            }
        },
        RecordNameDisplayName {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getRecordNameDisplayName();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setRecordNameDisplayName((String)value);
            }
        },
        DisplayLabel {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getDisplayLabel();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setDisplayLabel((String)value);
            }
        },
        DisplayLabelPlural {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getDisplayLabelPlural();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setDisplayLabelPlural((String)value);
            }
        },
        ParentViewDefFullName {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getParentViewDefFullName();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setParentViewDefFullName((String)value);
            }
        },
        IsChildObject {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsChildObject();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsChildObject((Boolean)value);
            }
        },
        ChildAccessorName {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getChildAccessorName();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setChildAccessorName((String)value);
            }
        },
        ChildAccessorLabel {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getChildAccessorLabel();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setChildAccessorLabel((String)value);
            }
        },
        Description {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getDescription();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setDescription((String)value);
            }
        },
        ViewDefFullNameBeingEdited {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getViewDefFullNameBeingEdited();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setViewDefFullNameBeingEdited((String)value);
            }
        },
        ApiName {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getApiName();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                // ApiName has no public setter, so a value written here goes straight into the
                // attribute. getApiName never reads that stored value.
                obj.setAttributeInternal(index(), value);
            }
        },
        IsAutoNumber {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsAutoNumber();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsAutoNumber((Boolean)value);
            }
        },
        AutoNumberPattern {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getAutoNumberPattern();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setAutoNumberPattern((String)value);
            }
        },
        IsCustomObject {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsCustomObject();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsCustomObject((Boolean)value);
            }
        },
        IsRESTWebServicePublished {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsRESTWebServicePublished();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsRESTWebServicePublished((Boolean)value);
            }
        },
        IsRESTPublishedForGet {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsRESTPublishedForGet();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsRESTPublishedForGet((Boolean)value);
            }
        },
        IsRESTPublishedForPost {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsRESTPublishedForPost();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsRESTPublishedForPost((Boolean)value);
            }
        },
        IsRESTPublishedForPut {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsRESTPublishedForPut();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsRESTPublishedForPut((Boolean)value);
            }
        },
        IsRESTPublishedForDelete {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsRESTPublishedForDelete();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsRESTPublishedForDelete((Boolean)value);
            }
        },
        EOCustomProperties {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getEOCustomProperties();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setEOCustomProperties((Map)value);
            }
        },
        IsEnforceUniqueRecordName {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsEnforceUniqueRecordName();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsEnforceUniqueRecordName((Boolean)value);
            }
        },
        IsRecordNameUniquenessCaseSensitive {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsRecordNameUniquenessCaseSensitive();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsRecordNameUniquenessCaseSensitive((Boolean)value);
            }
        },
        IsNew {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getIsNew();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setIsNew((Boolean)value);
            }
        },
        Id {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getId();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setId((Long)value);
            }
        },
        templateName {
            public Object get(NewCustomObjectImpl obj) {
                return obj.gettemplateName();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        displayRecordNameFields {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getdisplayRecordNameFields();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        StandardObjects {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getStandardObjects();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        },
        CalculateStringLength {
            public Object get(NewCustomObjectImpl obj) {
                return obj.getCalculateStringLength();
            }

            public void put(NewCustomObjectImpl obj, Object value) {
                obj.setAttributeInternal(index(), value);
            }
        };
        private static AttributesEnum[] vals = null;
        private static int firstIndex = 0;

        public abstract Object get(NewCustomObjectImpl object);

        public abstract void put(NewCustomObjectImpl object, Object value);

        /**
         * An attribute index is firstIndex plus the constant's position in this enum. The order of
         * the constants must therefore match the attribute order of the entity definition.
         * Inserting, removing or moving a constant shifts every index after it, including the
         * static index constants below.
         */
        public int index() {
            return firstIndex() + ordinal();
        }

        public static int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            return firstIndex() + staticValues().length;
        }

        public static AttributesEnum[] staticValues() {
            // values() returns a new array on each call, so the array is cached. Concurrent first
            // calls can at worst each store an equal array.
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /** This is the attribute index of NewCustomObject.Name
     * @see #getName
     * @see #setName
     */
    public static final int NAME = AttributesEnum.Name.index();

    /** This is the attribute index of NewCustomObject.RecordNameDisplayName
     * @see #getRecordNameDisplayName
     * @see #setRecordNameDisplayName
     */
    public static final int RECORDNAMEDISPLAYNAME = AttributesEnum.RecordNameDisplayName.index();

    /** This is the attribute index of NewCustomObject.DisplayLabel
     * @see #getDisplayLabel
     * @see #setDisplayLabel
     */
    public static final int DISPLAYLABEL = AttributesEnum.DisplayLabel.index();

    /** This is the attribute index of NewCustomObject.DisplayLabelPlural
     * @see #getDisplayLabelPlural
     * @see #setDisplayLabelPlural
     */
    public static final int DISPLAYLABELPLURAL = AttributesEnum.DisplayLabelPlural.index();

    /** This is the attribute index of NewCustomObject.ParentViewDefFullName
     * @see #getParentViewDefFullName
     * @see #setParentViewDefFullName
     */
    public static final int PARENTVIEWDEFFULLNAME = AttributesEnum.ParentViewDefFullName.index();

    /** This is the attribute index of NewCustomObject.IsChildObject
     * @see #getIsChildObject
     * @see #setIsChildObject
     */
    public static final int ISCHILDOBJECT = AttributesEnum.IsChildObject.index();

    /** This is the attribute index of NewCustomObject.ChildAccessorName
     * @see #getChildAccessorName
     * @see #setChildAccessorName
     */
    public static final int CHILDACCESSORNAME = AttributesEnum.ChildAccessorName.index();

    /** This is the attribute index of NewCustomObject.ChildAccessorLabel
     * @see #getChildAccessorLabel
     * @see #setChildAccessorLabel
     */
    public static final int CHILDACCESSORLABEL = AttributesEnum.ChildAccessorLabel.index();

    /** This is the attribute index of NewCustomObject.Description
     * @see #getDescription
     * @see #setDescription
     */
    public static final int DESCRIPTION = AttributesEnum.Description.index();

    /** This is the attribute index of NewCustomObject.ViewDefFullNameBeingEdited
     * @see #getViewDefFullNameBeingEdited
     * @see #setViewDefFullNameBeingEdited
     */
    public static final int VIEWDEFFULLNAMEBEINGEDITED = AttributesEnum.ViewDefFullNameBeingEdited.index();

    /** This is the attribute index of NewCustomObject.ApiName
     * @see #getApiName
     */
    public static final int APINAME = AttributesEnum.ApiName.index();

    /** This is the attribute index of NewCustomObject.IsAutoNumber
     * @see #getIsAutoNumber
     * @see #setIsAutoNumber
     */
    public static final int ISAUTONUMBER = AttributesEnum.IsAutoNumber.index();

    /** This is the attribute index of NewCustomObject.AutoNumberPattern
     * @see #getAutoNumberPattern
     * @see #setAutoNumberPattern
     */
    public static final int AUTONUMBERPATTERN = AttributesEnum.AutoNumberPattern.index();

    /** This is the attribute index of NewCustomObject.IsCustomObject
     * @see #getIsCustomObject
     * @see #setIsCustomObject
     */
    public static final int ISCUSTOMOBJECT = AttributesEnum.IsCustomObject.index();

    /** This is the attribute index of NewCustomObject.IsRESTWebServicePublished
     * @see #getIsRESTWebServicePublished
     * @see #setIsRESTWebServicePublished
     */
    public static final int ISRESTWEBSERVICEPUBLISHED = AttributesEnum.IsRESTWebServicePublished.index();

    /** This is the attribute index of NewCustomObject.IsRESTPublishedForGet
     * @see #getIsRESTPublishedForGet
     * @see #setIsRESTPublishedForGet
     */
    public static final int ISRESTPUBLISHEDFORGET = AttributesEnum.IsRESTPublishedForGet.index();

    /** This is the attribute index of NewCustomObject.IsRESTPublishedForPost
     * @see #getIsRESTPublishedForPost
     * @see #setIsRESTPublishedForPost
     */
    public static final int ISRESTPUBLISHEDFORPOST = AttributesEnum.IsRESTPublishedForPost.index();

    /** This is the attribute index of NewCustomObject.IsRESTPublishedForPut
     * @see #getIsRESTPublishedForPut
     * @see #setIsRESTPublishedForPut
     */
    public static final int ISRESTPUBLISHEDFORPUT = AttributesEnum.IsRESTPublishedForPut.index();

    /** This is the attribute index of NewCustomObject.IsRESTPublishedForDelete
     * @see #getIsRESTPublishedForDelete
     * @see #setIsRESTPublishedForDelete
     */
    public static final int ISRESTPUBLISHEDFORDELETE = AttributesEnum.IsRESTPublishedForDelete.index();

    /** This is the attribute index of NewCustomObject.EOCustomProperties
     * @see #getEOCustomProperties
     * @see #setEOCustomProperties
     */
    public static final int EOCUSTOMPROPERTIES = AttributesEnum.EOCustomProperties.index();

    /** This is the attribute index of NewCustomObject.IsEnforceUniqueRecordName
     * @see #getIsEnforceUniqueRecordName
     * @see #setIsEnforceUniqueRecordName
     */
    public static final int ISENFORCEUNIQUERECORDNAME = AttributesEnum.IsEnforceUniqueRecordName.index();

    /** This is the attribute index of NewCustomObject.IsRecordNameUniquenessCaseSensitive
     * @see #getIsRecordNameUniquenessCaseSensitive
     * @see #setIsRecordNameUniquenessCaseSensitive
     */
    public static final int ISRECORDNAMEUNIQUENESSCASESENSITIVE = AttributesEnum.IsRecordNameUniquenessCaseSensitive.index();

    /** This is the attribute index of NewCustomObject.IsNew
     * @see #getIsNew
     * @see #setIsNew
     */
    public static final int ISNEW = AttributesEnum.IsNew.index();

    /** This is the attribute index of NewCustomObject.Id
     * @see #getId
     * @see #setId
     */
    public static final int ID = AttributesEnum.Id.index();

    /** This is the attribute index of NewCustomObject.templateName
     */
    public static final int TEMPLATENAME = AttributesEnum.templateName.index();

    /** This is the attribute index of NewCustomObject.displayRecordNameFields
     * @see #getdisplayRecordNameFields
     */
    public static final int DISPLAYRECORDNAMEFIELDS = AttributesEnum.displayRecordNameFields.index();

    /** This is the attribute index of NewCustomObject.StandardObjects
     */
    public static final int STANDARDOBJECTS = AttributesEnum.StandardObjects.index();

    /** This is the attribute index of NewCustomObject.CalculateStringLength
     */
    public static final int CALCULATESTRINGLENGTH = AttributesEnum.CalculateStringLength.index();


    /*=========================================================================
     = Entity Definition
     =========================================================================*/

    /** Returns the EntityDef associated with this EntityImpl.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // This string must equal the entity definition's full name. Renaming the definition
        // requires changing it here too.
        return EntityDefImpl.findDefObject("oracle.adf.businesseditor.model.entities.NewCustomObject");
    }

    /*=========================================================================
     = Accessors
     =========================================================================*/

    /** Gets the Name entity attribute.
     * @return the Name
     */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }

    /** Sets <code>value</code> as attribute value for Name.
     * @param value value to set the Name
     */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

    /** Gets the RecordNameDisplayName entity attribute.
     * @return the RecordNameDisplayName
     */
    public String getRecordNameDisplayName() {
        return (String)getAttributeInternal(RECORDNAMEDISPLAYNAME);
    }

    /** Sets <code>value</code> as attribute value for RecordNameDisplayName.
     * @param value value to set the RecordNameDisplayName
     */
    public void setRecordNameDisplayName(String value) {
        setAttributeInternal(RECORDNAMEDISPLAYNAME, value);
    }

    /** Gets the DisplayLabel entity attribute.
     * @return the DisplayLabel
     */
    public String getDisplayLabel() {
        return (String)getAttributeInternal(DISPLAYLABEL);
    }

    /** Sets <code>value</code> as attribute value for DisplayLabel.
     * @param value value to set the DisplayLabel
     */
    public void setDisplayLabel(String value) {
        setAttributeInternal(DISPLAYLABEL, value);
        // Only a non-null label drives the defaults below. Each default is written only while its
        // attribute is still null, so values already entered are never overwritten. Setting the
        // label again later leaves every filled attribute unchanged.
        if (value != null) {
            // initialize the plural display label to be the same if not already set
            if (getDisplayLabelPlural() == null) {
                setDisplayLabelPlural(value);
            }

            // initialize the object name if not set
            String validName = Helper.getValidNameFromDisplayLabel(value);
            if (getName() == null) {
                // truncate if too long
                int maxNameLength = BusinessEditorSettings.getInstance().getMaximumObjectNameLength();
                // Truncation uses the configured maximum object name length and the database
                // transaction. It is skipped when no valid name could be derived, and Name is then
                // set to null.
                if (validName != null) {
                    validName = Helper.truncateAliasIfTooLong(validName, maxNameLength, getDBTransaction());
                }
                setName(validName);
            }

            // initialize the record name if not set
            if (getRecordNameDisplayName() == null) {
                // Example: the label "Sales Order" gives the record name "Sales Order Name".
                setRecordNameDisplayName(getDefaultRecordName(value));
            }

            // initialize the child accessor name if not set
            if (getIsChildObject() && (getChildAccessorName() == null)) {
                setChildAccessorName(validName + "Collection");
            }
        }
    }

    // generates a default 'Name' field
    private String getDefaultRecordName(String baseName) {
        String ret = baseName;
        if (ret != null) {
            // if the default name for the object name exceeds the maximum allowed length for the 'Name' field,
            // truncate and append ' Name' to it
            if (ret.length() > 75) {
                ret = ret.substring(0, 75);
            }
        }
        ret = ret + " Name";

        return ret;
    }

    /** Gets the DisplayLabelPlural entity attribute.
     * @return the DisplayLabelPlural
     */
    public String getDisplayLabelPlural() {
        return (String)getAttributeInternal(DISPLAYLABELPLURAL);
    }

    /** Sets <code>value</code> as attribute value for DisplayLabelPlural.
     * @param value value to set the DisplayLabelPlural
     */
    public void setDisplayLabelPlural(String value) {
        setAttributeInternal(DISPLAYLABELPLURAL, value);
    }

    /** Gets the ParentViewDefFullName entity attribute.
     * @return the ParentViewDefFullName
     */
    public String getParentViewDefFullName() {
        return (String)getAttributeInternal(PARENTVIEWDEFFULLNAME);
    }

    /** Sets <code>value</code> as attribute value for ParentViewDefFullName.
     * @param value value to set the ParentViewDefFullName
     */
    public void setParentViewDefFullName(String value) {
        setAttributeInternal(PARENTVIEWDEFFULLNAME, value);
    }

    /** Gets the IsChildObject entity attribute.
     * @return the IsChildObject
     */
    public Boolean getIsChildObject() {
        return (Boolean)getAttributeInternal(ISCHILDOBJECT);
    }

    /** Sets <code>value</code> as attribute value for IsChildObject.
     * @param value value to set the IsChildObject
     */
    public void setIsChildObject(Boolean value) {
        setAttributeInternal(ISCHILDOBJECT, value);
    }

    /** Gets the ChildAccessorName entity attribute.
     * @return the ChildAccessorName
     */
    public String getChildAccessorName() {
        return (String)getAttributeInternal(CHILDACCESSORNAME);
    }

    /** Sets <code>value</code> as attribute value for ChildAccessorName.
     * @param value value to set the ChildAccessorName
     */
    public void setChildAccessorName(String value) {
        setAttributeInternal(CHILDACCESSORNAME, value);
    }

    /** Gets the ChildAccessorLabel entity attribute.
     * @return the ChildAccessorLabel
     */
    public String getChildAccessorLabel() {
        return (String)getAttributeInternal(CHILDACCESSORLABEL);
    }

    /** Sets <code>value</code> as attribute value for ChildAccessorLabel.
     * @param value value to set the ChildAccessorLabel
     */
    public void setChildAccessorLabel(String value) {
        setAttributeInternal(CHILDACCESSORLABEL, value);
    }

    /** Gets the Description entity attribute.
     * @return the Description
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }

    /** Sets <code>value</code> as attribute value for Description.
     * @param value value to set the Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /** Gets the ViewDefFullNameBeingEdited entity attribute.
     * @return the ViewDefFullNameBeingEdited
     */
    public String getViewDefFullNameBeingEdited() {
        return (String)getAttributeInternal(VIEWDEFFULLNAMEBEINGEDITED);
    }

    /** Sets <code>value</code> as attribute value for ViewDefFullNameBeingEdited.
     * @param value value to set the ViewDefFullNameBeingEdited
     */
    public void setViewDefFullNameBeingEdited(String value) {
        setAttributeInternal(VIEWDEFFULLNAMEBEINGEDITED, value);
    }

    /** Gets the ApiName entity attribute.
     * @return the ApiName
     */
    public String getApiName() {
        // The result is derived on every call from ViewDefFullNameBeingEdited and Name, so it
        // follows changes to either one.
        return Helper.objectApiName(getViewDefFullNameBeingEdited(), getName());
    }

    /** Gets the IsAutoNumber entity attribute.
     * @return the IsAutoNumber
     */
    public Boolean getIsAutoNumber() {
        return (Boolean)getAttributeInternal(ISAUTONUMBER);
    }

    /** Sets <code>value</code> as attribute value for IsAutoNumber.
     * @param value value to set the IsAutoNumber
     */
    public void setIsAutoNumber(Boolean value) {
        setAttributeInternal(ISAUTONUMBER, value);
    }

    /** Gets the AutoNumberPattern entity attribute.
     * @return the AutoNumberPattern
     */
    public String getAutoNumberPattern() {
        return (String)getAttributeInternal(AUTONUMBERPATTERN);
    }

    /** Sets <code>value</code> as attribute value for AutoNumberPattern.
     * @param value value to set the AutoNumberPattern
     */
    public void setAutoNumberPattern(String value) {
        setAttributeInternal(AUTONUMBERPATTERN, value);
    }

    /** Gets the IsCustomObject entity attribute.
     * @return the IsCustomObject
     */
    public Boolean getIsCustomObject() {
        // The result is computed once per instance from ViewDefFullNameBeingEdited and then kept
        // in the field. A later change to that attribute is not seen, and this getter never reads
        // the stored IsCustomObject attribute. When no view definition is being edited, the object
        // counts as custom.
        if (isCustomObject == null) {
            isCustomObject = Boolean.TRUE;
            String scFullName = getViewDefFullNameBeingEdited();
            if (scFullName != null) {
                isCustomObject = Helper.isCustomObject(scFullName);
            }
        }
        return isCustomObject;
    }

    /** Sets <code>value</code> as attribute value for IsCustomObject.
     * @param value value to set the IsCustomObject
     */
    public void setIsCustomObject(Boolean value) {
        setAttributeInternal(ISCUSTOMOBJECT, value);
    }

    /** Gets the IsRESTWebServicePublished entity attribute.
     * @return the IsRESTWebServicePublished
     */
    public Boolean getIsRESTWebServicePublished() {
        return (Boolean)getAttributeInternal(ISRESTWEBSERVICEPUBLISHED);
    }

    /** Sets <code>value</code> as attribute value for IsRESTWebServicePublished.
     * @param value value to set the IsRESTWebServicePublished
     */
    public void setIsRESTWebServicePublished(Boolean value) {
        setAttributeInternal(ISRESTWEBSERVICEPUBLISHED, value);
    }

    /** Gets the IsRESTPublishedForGet entity attribute.
     * @return the IsRESTPublishedForGet
     */
    public Boolean getIsRESTPublishedForGet() {
        return (Boolean)getAttributeInternal(ISRESTPUBLISHEDFORGET);
    }

    /** Sets <code>value</code> as attribute value for IsRESTPublishedForGet.
     * @param value value to set the IsRESTPublishedForGet
     */
    public void setIsRESTPublishedForGet(Boolean value) {
        setAttributeInternal(ISRESTPUBLISHEDFORGET, value);
    }

    /** Gets the IsRESTPublishedForPost entity attribute.
     * @return the IsRESTPublishedForPost
     */
    public Boolean getIsRESTPublishedForPost() {
        return (Boolean)getAttributeInternal(ISRESTPUBLISHEDFORPOST);
    }

    /** Sets <code>value</code> as attribute value for IsRESTPublishedForPost.
     * @param value value to set the IsRESTPublishedForPost
     */
    public void setIsRESTPublishedForPost(Boolean value) {
        setAttributeInternal(ISRESTPUBLISHEDFORPOST, value);
    }

    /** Gets the IsRESTPublishedForPut entity attribute.
     * @return the IsRESTPublishedForPut
     */
    public Boolean getIsRESTPublishedForPut() {
        return (Boolean)getAttributeInternal(ISRESTPUBLISHEDFORPUT);
    }

    /** Sets <code>value</code> as attribute value for IsRESTPublishedForPut.
     * @param value value to set the IsRESTPublishedForPut
     */
    public void setIsRESTPublishedForPut(Boolean value) {
        setAttributeInternal(ISRESTPUBLISHEDFORPUT, value);
    }

    /** Gets the IsRESTPublishedForDelete entity attribute.
     * @return the IsRESTPublishedForDelete
     */
    public Boolean getIsRESTPublishedForDelete() {
        return (Boolean)getAttributeInternal(ISRESTPUBLISHEDFORDELETE);
    }

    /** Sets <code>value</code> as attribute value for IsRESTPublishedForDelete.
     * @param value value to set the IsRESTPublishedForDelete
     */
    public void setIsRESTPublishedForDelete(Boolean value) {
        setAttributeInternal(ISRESTPUBLISHEDFORDELETE, value);
    }

    /** Gets the EOCustomProperties entity attribute.
     * @return the EOCustomProperties
     */
    public Map getEOCustomProperties() {
        return (Map)getAttributeInternal(EOCUSTOMPROPERTIES);
    }

    /** Sets <code>value</code> as attribute value for EOCustomProperties.
     * @param value value to set the EOCustomProperties
     */
    public void setEOCustomProperties(Map value) {
        setAttributeInternal(EOCUSTOMPROPERTIES, value);
    }

    /** Gets the IsEnforceUniqueRecordName entity attribute.
     * @return the IsEnforceUniqueRecordName
     */
    public Boolean getIsEnforceUniqueRecordName() {
        return (Boolean)getAttributeInternal(ISENFORCEUNIQUERECORDNAME);
    }

    /** Sets <code>value</code> as attribute value for IsEnforceUniqueRecordName.
     * @param value value to set the IsEnforceUniqueRecordName
     */
    public void setIsEnforceUniqueRecordName(Boolean value) {
        setAttributeInternal(ISENFORCEUNIQUERECORDNAME, value);
    }

    /** Gets the IsRecordNameUniquenessCaseSensitive entity attribute.
     * @return the IsRecordNameUniquenessCaseSensitive
     */
    public Boolean getIsRecordNameUniquenessCaseSensitive() {
        return (Boolean)getAttributeInternal(ISRECORDNAMEUNIQUENESSCASESENSITIVE);
    }

    /** Sets <code>value</code> as attribute value for IsRecordNameUniquenessCaseSensitive.
     * @param value value to set the IsRecordNameUniquenessCaseSensitive
     */
    public void setIsRecordNameUniquenessCaseSensitive(Boolean value) {
        setAttributeInternal(ISRECORDNAMEUNIQUENESSCASESENSITIVE, value);
    }

    /** Gets the IsNew entity attribute.
     * @return the IsNew
     */
    public Boolean getIsNew() {
        return (Boolean)getAttributeInternal(ISNEW);
    }

    /** Sets <code>value</code> as attribute value for IsNew.
     * @param value value to set the IsNew
     */
    public void setIsNew(Boolean value) {
        setAttributeInternal(ISNEW, value);
    }

    /** Gets the Id entity attribute.
     * @return the Id
     */
    public Long getId() {
        return (Long)getAttributeInternal(ID);
    }

    /** Sets <code>value</code> as attribute value for Id.
     * @param value value to set the Id
     */
    public void setId(Long value) {
        setAttributeInternal(ID, value);
    }

    /** Gets the templateName attribute.
     * @return the templateName
     */
    public String gettemplateName() {
        EntityDefImpl eDef = getEntityDef();
        CustomObjectTypeStrategy strategy = CustomObjectTypeManager.getObjectStrategy(eDef);
        // A strategy's display name takes precedence. The stored templateName is returned only
        // when the entity definition has no strategy.
        if (strategy != null) {
            return strategy.getDisplayName();
        }
        return (String)getAttributeInternal(TEMPLATENAME);
    }

    /** Gets the displayRecordNameFields attribute.
     * @return the displayRecordNameFields
     */
    public Boolean getdisplayRecordNameFields() {
        return (Boolean)getAttributeInternal(DISPLAYRECORDNAMEFIELDS);
    }

    /** getAttrInvokeAccessor: generated method. Used to invoke attribute accessors from the generated class. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // With firstIndex 0 and 28 constants, indexes 0 through 27 are served by the enum, and any
        // other index falls through to the superclass. Example: index 24 maps to Id.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            return AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].get(this);
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /** setAttrInvokeAccessor: generated method. Used to invoke attribute mutators from the generated class. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // The range rule is the same as in the getter. A write handled by the enum returns at
        // once, so the superclass is not called as well.
        if ((index >= AttributesEnum.firstIndex()) &&
            (index < AttributesEnum.count())) {
            AttributesEnum.staticValues()[index - AttributesEnum.firstIndex()].put(this, value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    /** Gets the StandardObjects attribute.
     * @return the StandardObjects
     */
    public RowSet getStandardObjects() {
        return (RowSet)getAttributeInternal(STANDARDOBJECTS);
    }

    /** Gets the CalculateStringLength attribute.
     * @return the CalculateStringLength
     */
    public RowSet getCalculateStringLength() {
        return (RowSet)getAttributeInternal(CALCULATESTRINGLENGTH);
    }

    /*=========================================================================
     = BEGIN: Custom Java Code
     =========================================================================*/

    public String objPrefix() {
        return BusinessEditorSettings.getInstance().getCustomObjectPrefix();
    }

    public String objSuffix() {
        return BusinessEditorSettings.getInstance().getCustomObjectSuffix();
    }

    public boolean customObjectNameAlreadyRegistered() {
        String objectName = Helper.objectApiName(getName());

        String applicationId = null;
        // The application id is passed only when the same custom object name is allowed in
        // distinct applications, so the check is scoped to that application. Otherwise the check
        // is made with a null application id.
        if (BusinessEditorSettings.getInstance().isAllowSameCustomObjectNameInDistinctApps()) {
            applicationId = Helper.getExtensibleTableManagerApplicationId();
        }
        return AllocationManager.getInstance().isContextColumnValueRegistered(
            applicationId, objectName, true);
    }

    // if true, then a name clash has occurred
    public boolean childAccessorAttributeNameExists() {
        boolean ret = false;

        // if there is a clash with existing attributes then this new accessor name clashes
        String parentViewDef = getParentViewDefFullName();
        String childAccessorName = getChildAccessorName();

        // A null accessor name reports no clash. The lookup signals absence by throwing
        // NoDefException. Reaching the next line therefore means an attribute with that name
        // already exists, and the new accessor would clash with it.
        if (childAccessorName != null) {
            ViewDefImpl viewDef = ViewDefImpl.findDefObject(parentViewDef);
            try {
                viewDef.findAttrDefIncludingPDef(Helper.attrApiName(childAccessorName));
                ret = true;
            } catch (NoDefException e) {
                // no such attribute, so no clash
            }
        }

        return ret;
    }

    // if true, then name does not match a box object
    public boolean validateNameOfNewObjectDoesNotMatchOutOfBoxObject() {
        boolean ret = true;
        // Only a brand-new object is checked. When an existing definition is being edited, the
        // method returns true without running a query.
        if (getViewDefFullNameBeingEdited() == null) {
            // prepare data for querying
            String newViewDefName = Helper.defNameForNewObjectVO(getName());
            String strippedName = Helper.objectNameFromApiName(newViewDefName, getName());
            RowSet stdObjs = getStandardObjects();
            ViewCriteria vc = stdObjs.getViewObject().getViewCriteriaManager().getViewCriteria("FindByLogicalObjectName");
            // The bind variable must be set before findByViewCriteria runs the query, or the
            // criteria would not search for this name.
            stdObjs.setNamedWhereClauseParam("VarLogicalObjectName", strippedName);
            RowSetIterator rsi = (RowSetIterator)stdObjs.findByViewCriteria(vc, 1, 4);
            // Only whether any row matches matters. first() is null when the name matches no
            // standard object, which makes the result true.
            try {
                ret = (rsi.first() == null);
            } finally {
                ((RowSet)rsi).closeRowSet();
            }
        }
        return ret;
    }

    // validates the format of auto number and throws an exception if invalid
    // returns false if no token is found that is a number type
    public boolean validateAutoNumberToken() {
        // Returns true when the pattern is null. Throws AttrSetValException naming the first
        // invalid token. Returns false when no valid token is a numeric run.
        boolean ret = true;

        String newValue = getAutoNumberPattern();
        String invalidToken = null;
        if (newValue != null) {
            List<String> validTokens = new ArrayList<String>();
            List<String> invalidTokens = new ArrayList<String>();
            Helper.parseForAutoNumberTokens(newValue, validTokens, invalidTokens);

            if (invalidTokens.size() > 0) {
                invalidToken = invalidTokens.get(0);
            }

            // Only the first invalid token is reported, even when the parser found several.
            if (invalidToken != null) {
                AttrSetValException err = new AttrSetValException(
                                              121, getResourceBundleDef(),
                                              "INVALID_AUTO_NUMBER_TOKEN", getEntityDef().getFullName(), "AutoNumberPattern",
                                              newValue, null);
                err.setErrorParameters(new Object[] { invalidToken });
                throw err;
            }

            boolean hasAtLeastOneNumberToken = false;
            for (String token : validTokens) {
                // token is a run of 0, u or U
                if (token.matches("0+") || token.matches("u+") || token.matches("U+")) {
                    hasAtLeastOneNumberToken = true;
                    break;
                }
            }

            if (!hasAtLeastOneNumberToken) {
                ret = false;
            }
        }

        return ret;
    }

    public String errorStringForPrefixOrSuffixViolation() {
        String errorString = null;
        String prefix = objPrefix();
        String suffix = objSuffix();
        // An empty prefix or suffix counts as not configured. The method returns a message key, or
        // null when there is no violation, when Name is null, or when neither a prefix nor a
        // suffix is configured.
        boolean requiresPrefix = (prefix != null) && (prefix.length() > 0);
        boolean requiresSuffix = (suffix != null) && (suffix.length() > 0);

        if (getName() != null) {
            // Example: with prefix "ab" and no suffix, the name "abc" yields
            // CANNOT_START_WITH_PREFIX, while "cab" passes.
            if (requiresPrefix && !requiresSuffix) {
                // entity name cannot begin with prefix
                if (getName().startsWith(prefix)) {
                    errorString = "CANNOT_START_WITH_PREFIX";
                }
            } else if (!requiresPrefix && requiresSuffix) {
                // entity name cannot end with suffix
                if (getName().endsWith(suffix)) {
                    errorString = "CANNOT_END_WITH_SUFFIX";
                }
            } else if (requiresPrefix && requiresSuffix) {
                // error if the name either starts or ends with the prefix/suffix
                if (getName().startsWith(prefix) || getName().endsWith(suffix)) {
                    errorString = "CANNOT_USE_PREFIX_OR_SUFFIX";
                }
            }
        }

        return errorString;
    }

    // examines the name for any violation
    public String isLongerThanMaxLengthInBytesOrContainsIllegalCharacters(String s) {

        // Returns the message key OBJECT_NAME_ILLEGAL_CHAR or OBJECT_NAME_TOO_LONG, or null when
        // the name passes both checks. It examines the argument s, not the Name attribute.
        DBCharSetInfo info;

        // does it exceed the maximum name length in bytes
        int maxNameLengthBytes = BusinessEditorSettings.getInstance().getMaximumObjectNameLength();
        info = Helper.getDBCharSetInfoFor(s, MAX_LEN_BYTES_SQL_IDENTIFIER, getDBTransaction());
        // The character-set check runs first. A name with unconvertible characters therefore
        // reports OBJECT_NAME_ILLEGAL_CHAR even when it is also too long.
        if (info.isDBCharSetConversionProblems()) {
            // a failed conversion into the database character set
            // means the name has illegal characters
            return "OBJECT_NAME_ILLEGAL_CHAR";
        }

        int lenInBytesInDBCS = info.getLengthInDBCharsetBytes();

        // reserve one byte when the prefix does not start with a letter
        if (Helper.nonEmptyAndDoesNotStartWithLetter(BusinessEditorSettings.getInstance().getCustomObjectPrefix())) {
            // One byte is reserved when the helper reports the prefix as non-empty and not
            // starting with a letter. Example: a configured limit of 30 bytes with a prefix such
            // as "1_" leaves 29 bytes for the name.
            --maxNameLengthBytes;
        }

        // The limit is counted in database character-set bytes, not characters. A name made of
        // multibyte characters can fail while having fewer characters than the limit.
        if (lenInBytesInDBCS > maxNameLengthBytes) {
            return "OBJECT_NAME_TOO_LONG";
        }

        return null;
    }

    /**
     * Source of ids for newly created objects.
     */
    private static final AtomicLong ID_SEQ = new AtomicLong(0);

    /**
     * Increments before returning, so the first id handed out is 1, never 0.
     */
    private Long nextId() {
        return ID_SEQ.incrementAndGet();
    }

    protected void create(AttributeList nameValuePair) {
        super.create(nameValuePair);
        // Ids come from one static counter shared by every instance. The first row created gets 1,
        // the next gets 2, and so on. Ids are therefore distinct only among rows created since the
        // class was loaded, and they start again at 1 after a restart. The id is written only
        // after super.create has initialized the row.
        populateAttribute(ID, nextId(), false, true, true);
    }
    /*=========================================================================
     = END: Custom Java Code
     =========================================================================*/

}
