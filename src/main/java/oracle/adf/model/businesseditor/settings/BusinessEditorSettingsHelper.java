package oracle.adf.model.businesseditor.settings;

import java.util.Locale;

import oracle.adf.share.ADFContext;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Static helpers about definitions and locales that go with the business editor settings. The
 * editor's Helper extends this class, so these are usually called through it.
 * <p>
 * The primary entity of a view definition is the entity of its first entity usage.
 */
public class BusinessEditorSettingsHelper {

    /**
     * Prefix of personalization definition names, e.g. "persdef.a.b.Emp".
     */
    private static final String PERSDEF_PREFIX = "persdef.";

    protected BusinessEditorSettingsHelper() {
    }

    /**
     * "persdef.a.b.Emp" becomes "a.b.Emp"; other names, and null, pass through unchanged.
     */
    public static String noPersDef(String fullDefName) {
        if (fullDefName != null && fullDefName.startsWith(PERSDEF_PREFIX)) {
            return fullDefName.substring(PERSDEF_PREFIX.length());
        }
        return fullDefName;
    }

    /**
     * The first entity usage of the view definition, or null when it has none.
     */
    public static EntityReference getPrimaryEntityReferenceForViewDef(String viewDefFullName) {
        ViewDefImpl viewDef = ViewDefImpl.findDefObject(noPersDef(viewDefFullName));
        if (viewDef == null) {
            return null;
        }
        EntityReference[] usages = viewDef.getEntityUsages();
        return (usages != null && usages.length > 0) ? usages[0] : null;
    }

    /**
     * The entity definition of the view definition's primary entity usage, or null.
     */
    public static EntityDefImpl getPrimaryEntityDefForViewDef(String viewDefFullName) {
        EntityReference primary = getPrimaryEntityReferenceForViewDef(viewDefFullName);
        return primary == null ? null : primary.getEntityDef();
    }

    public static String getPrimaryEntityDefFullNameForViewDef(String viewDefFullName) {
        EntityDefImpl entityDef = getPrimaryEntityDefForViewDef(viewDefFullName);
        return entityDef == null ? null : entityDef.getFullName();
    }

    /**
     * Name of the primary entity usage, e.g. "Emp" for "EmpVO", or null.
     */
    public static String getPrimaryEntityUsageForViewDef(String viewDefFullName) {
        EntityReference primary = getPrimaryEntityReferenceForViewDef(viewDefFullName);
        return primary == null ? null : primary.getName();
    }

    /**
     * Whether the view attribute is based on the same entity definition as the view definition's
     * primary entity usage (whichever usage it comes through).
     */
    public static boolean isEntityDefFromPrimaryEntityDefForViewDef(String viewDefFullName,
                                                                     ViewAttributeDefImpl viewAttr) {
        if (viewAttr == null) {
            return false;
        }
        EntityDefImpl attrEntityDef = viewAttr.getEntityDef();
        EntityDefImpl primaryEntityDef = getPrimaryEntityDefForViewDef(viewDefFullName);
        if (attrEntityDef == null || primaryEntityDef == null) {
            return false;
        }
        String attrEntityName = noPersDef(attrEntityDef.getFullName());
        return attrEntityName != null && attrEntityName.equals(noPersDef(primaryEntityDef.getFullName()));
    }

    /**
     * Custom fields are stored on the primary entity, so the view definition needs an updatable
     * primary entity usage, not a reference one.
     */
    public static boolean allowsCustomAttributes(ViewDefImpl viewDef) {
        EntityReference primary = primaryUsage(viewDef);
        return primary != null && primary.getEntityDef() != null && !primary.isReference() &&
               !primary.isReadOnly();
    }

    /**
     * Validation rules and triggers live on the primary entity, so the view definition needs one.
     */
    public static boolean allowsBusinessLogic(ViewDefImpl viewDef) {
        EntityReference primary = primaryUsage(viewDef);
        return primary != null && primary.getEntityDef() != null;
    }

    private static EntityReference primaryUsage(ViewDefImpl viewDef) {
        if (viewDef == null) {
            return null;
        }
        EntityReference[] usages = viewDef.getEntityUsages();
        return (usages != null && usages.length > 0) ? usages[0] : null;
    }

    /**
     * Whether the named item (field, rule, trigger, function) may only be edited in a limited
     * way: its name starts with a partner's decorated short name ("__name__") that is not the
     * short name this application authors under.
     */
    public static boolean isEnforceLimitedEdit(String name) {
        if (!BusinessEditorSettings.hasDecoratedPrefix(name)) {
            return false;
        }
        BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
        return !(settings.isAuthoringSettingsShortNameDefined() &&
                 settings.startsWithDecoratedPartnerShortName(name));
    }

    /**
     * Locale of the current user, or the default locale when there is none.
     */
    public static Locale getLocale() {
        ADFContext ctx = ADFContext.getCurrent();
        Locale locale = ctx == null ? null : ctx.getLocale();
        return locale != null ? locale : Locale.getDefault();
    }

    /**
     * Locale in which custom strings (labels, help texts, messages the user wrote) are stored and
     * read: the user's locale.
     */
    public static Locale getLocaleForCustomResourceStrings() {
        return getLocale();
    }
}
