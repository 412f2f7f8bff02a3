/*
 * Decides two custom UI hints for a row describing a new object attribute: whether the field is
 * visible and whether it is disabled in edit mode. Both hints are worked out from the object type
 * and mode in page-flow scope, the subtype in session scope, and the row's IsStandardAttribute,
 * IsReference and ApiName values. The type's registered DataTypeHandler supplies which properties
 * are visible or disabled, and the allow-lists at the end of the class narrow this further. All
 * other hints are resolved by the superclass.
 */
package oracle.adf.businesseditor.model.views;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.businesseditor.model.DataTypeHandler;
import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.SupportsSubtypeSpecificHints;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.adf.share.ADFContext;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewRowAttrHintsImpl;
import oracle.jbo.server.ViewRowImpl;

public class NewObjectAttributeRowAttributeHintsImpl extends ViewRowAttrHintsImpl {
    /**
     * The hint values are returned as the strings "false" and "true", not as booleans.
     */
    private static final String FALSE = Boolean.FALSE.toString();
    private static final String TRUE = Boolean.TRUE.toString();
    private static final String COMMA = ",";
    private static final String VISIBLE_FOR_TYPES_PROPNAME = "VisibleForTypes";
    private static final String DISABLED_FOR_EDIT = "DisabledForEdit";


    protected NewObjectAttributeRowAttributeHintsImpl(AttributeDefImpl attr,
                                                      ViewRowImpl viewRow) {
        super(attr, viewRow);
    }

    private String getType() {
        return (String)ADFContext.getCurrent().getPageFlowScope().get("type");
    }

    private String getSubtype() {
        return (String)ADFContext.getCurrent().getSessionScope().get("oracle.adf.businesseditor.subtype");
    }

    private String getMode() {
        return (String)ADFContext.getCurrent().getPageFlowScope().get("mode");
    }

    private boolean isEditMode() {
        // The comparison ignores case, and a missing mode gives false, since equalsIgnoreCase
        // returns false for null.
        return "Edit".equalsIgnoreCase(getMode());
    }

    /**
     * Computes the custom "disabledForEdit" and "visibleForType" hints from the current
     * type, subtype and edit mode; all other hints are resolved by the superclass.
     */
    @Override
    public String getHint(LocaleContext locale, String hintName) {
        if ("disabledForEdit".equals(hintName)) {
            // The result is "true" if either check reports the attribute as disabled. For example,
            // in Edit mode, if the type's handler lists Name as disabled for edit, the Name row
            // gets "true".
            return !disabledForEdit() && !disabledIfEditForStandardAttributeOrLimitedEdit() ? FALSE : TRUE;
        }
        if ("visibleForType".equals(hintName)) {
            // All three checks must pass. For a plain custom attribute outside limited edit, the
            // second and third checks return true, so only the handler's visible-property list
            // decides.
            return ((visibleForType() && visibleIfStandardAttributeOrLimitedEditMode()) && visibleIfReferenceAttributeOrLimitedEditMode()) ? TRUE : FALSE;
        }
        return super.getHint(locale, hintName);
    }

    /**
     * If the type has no registered handler, the attribute stays hidden. Handlers that support
     * subtypes are asked for the list that matches the session subtype.
     */
    private boolean visibleForType() {
        boolean ret = false;
        DataTypeHandler dataTypeHandler =
            DataTypeLogic.getInstance().getTypeHandlers().get(getType());
        if (dataTypeHandler != null) {
            AttributeDef attributeDef = super.getViewAttributeDef();
            if (dataTypeHandler instanceof SupportsSubtypeSpecificHints) {
                ret =
                    ((SupportsSubtypeSpecificHints)dataTypeHandler).getPropertiesVisibleForAddEdit(getSubtype()).contains(attributeDef.getName());
            }
            else {
                ret = dataTypeHandler.getPropertiesVisibleForAddEdit().contains(attributeDef.getName());
            }
        }
        return ret;
    }


    private boolean disabledForEdit() {
        boolean ret = false;
        // Only Edit mode can disable a property, so during Add every field stays enabled as far as
        // this check goes.
        if (isEditMode()) {
            DataTypeHandler dataTypeHandler =
                DataTypeLogic.getInstance().getTypeHandlers().get(getType());
            if (dataTypeHandler != null) {
                AttributeDef attributeDef = super.getViewAttributeDef();
                ret = dataTypeHandler.getPropertiesDisabledForEdit().contains(attributeDef.getName());
            }
        }
        return ret;
    }

    private boolean isStandardAttribute() {
        // Boolean.TRUE.equals treats a null or non-Boolean attribute value as false.
        return Boolean.TRUE.equals(getViewRow().getAttribute("IsStandardAttribute"));
    }

    private boolean isReferenceAttribute() {
        return  Boolean.TRUE.equals(getViewRow().getAttribute("IsReference"));
    }

    private boolean disabledIfEditForStandardAttributeOrLimitedEdit() {
        if (!isStandardAttribute() && !isLimitedEditMode()) {
            return false;
        }
        super.getViewAttributeDef();
        return false;
    }

    private boolean visibleIfStandardAttributeOrLimitedEditMode() {
        // Standard non-reference attributes and every row in limited edit are limited to the
        // standard allow-list. All other rows are not restricted here.
        if ((isStandardAttribute() && !isReferenceAttribute()) || isLimitedEditMode()) {
            return STD_ATTR_PROPS_SUPPORTED_FOR_ADD_EDIT.contains(getViewAttributeDef().getName());
        } else {
            return true;
        }
    }

    private boolean visibleIfReferenceAttributeOrLimitedEditMode() {
        // In limited edit, a row must pass both allow-lists. For example, Description is only on
        // the reference list, so it is hidden there.
        if (isReferenceAttribute() || isLimitedEditMode()) {
            return REF_ATTR_PROPS_SUPPORTED_FOR_ADD_EDIT.contains(getViewAttributeDef().getName());
        } else {
            return true;
        }
    }

    private boolean isLimitedEditMode() {
        // Limited edit needs Edit mode, and the settings helper then decides it per object from
        // the row's ApiName.
        return isEditMode() && BusinessEditorSettingsHelper.isEnforceLimitedEdit((String)getViewRow().getAttribute("ApiName"));
    }

    /**
     * These are the property names that may be shown when adding or editing a standard attribute.
     */
    public static final List<String> STD_ATTR_PROPS_SUPPORTED_FOR_ADD_EDIT = Collections.unmodifiableList(Arrays.asList(
        "DisplayLabel", "HelpText", NewObjectAttributeImpl.LOOKUPTYPEMEANING,
        "Name", "LookupInfo",
        "DependencyAttributes", "ParentChoiceList",
        NewObjectAttributeImpl.PARENTLOOKUPTYPEMEANING, "Required", "FormulaType", "Searchable",
        "Updateable", NewObjectAttributeImpl.ISCASCADINGPICKLIST));

    /**
     * This reference list matches the standard list except that it also allows Description.
     */
    public static final List<String> REF_ATTR_PROPS_SUPPORTED_FOR_ADD_EDIT = Collections.unmodifiableList(Arrays.asList(
        "DisplayLabel", "HelpText", "Description", NewObjectAttributeImpl.LOOKUPTYPEMEANING,
        "Name", "LookupInfo",
        "DependencyAttributes", "ParentChoiceList",
        NewObjectAttributeImpl.PARENTLOOKUPTYPEMEANING, "Required", "FormulaType", "Searchable",
        "Updateable", NewObjectAttributeImpl.ISCASCADINGPICKLIST));

}
