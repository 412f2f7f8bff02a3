package oracle.adfinternal.businesseditor.util;

import java.util.EnumSet;
import java.util.Locale;

import oracle.adf.businesseditor.model.FeatureDisabledException;
import oracle.adf.businesseditor.model.OperationContext.Operation;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.i18n.bundle.FeatureNameBundle;
import oracle.adfinternal.businesseditor.i18n.polyglot.Polyglot;
import oracle.adfinternal.businesseditor.i18n.polyglot.PolyglotFactory;

/**
 * Enumeration of Business Editor features and their states
 * (enabled/disabled), as read from the BusinessEditorSettings.
 * Each feature also lists the operations it relates to.
 *
 * @see oracle.adf.model.businesseditor.settings.BusinessEditorSettings
 */
public enum Feature
{
    /**
     * Deprecation and undeprecation of custom objects and custom attributes.
     */
    Deprecate(
        BusinessEditorSettings.getInstance().deprecationEnabled(),
            EnumSet.of(Operation.DeprecateCustomAttribute,
                       Operation.DeprecateCustomObject,
                       Operation.UndeprecateCustomAttribute,
                       Operation.UndeprecateCustomObject)),
    
    /**
     * Removal of custom objects.
     */
    RemoveCustomObject(
        BusinessEditorSettings.getInstance().removeCustomObjectEnabled(),
        EnumSet.of(Operation.RemoveObject)),
    
    /**
     * Removal of custom attributes.
     */
    RemoveCustomField(
        BusinessEditorSettings.getInstance().removeCustomFieldEnabled(),
        EnumSet.of(Operation.RemoveAttribute)),
    
    /**
     * Publishing of business objects as REST web services.
     */
    PublishRESTWebService(
        BusinessEditorSettings.getInstance().isRESTWebServiceEnabled(),
        EnumSet.of(Operation.NewCustomObject, Operation.EditObject)),
    
    /**
     * Creation of custom objects.
     */
    CreateCustomObject(
        BusinessEditorSettings.getInstance().allowCustomObjectCreation(),
        EnumSet.of(Operation.NewCustomObject)),
    
    /**
     * Enforcement of a sandbox; relates to all operations.
     */
    EnforceSandbox(
        BusinessEditorSettings.getInstance().enforceSandbox(),
        EnumSet.allOf(Operation.class)),
    
    /**
     * Multi-level child objects when creating custom objects.
     */
    AllowMultiLevelChildObjects(
        BusinessEditorSettings.getInstance().allowMultiLevelChildObjects(),
        EnumSet.of(Operation.NewCustomObject));
    
    
    private static final long serialVersionUID = 2L;
    
    private final boolean enabled;
    private final EnumSet<Operation> relatedOperations;
    private final Polyglot displayName;

    /**
     * The enabled flag comes from BusinessEditorSettings once, when the enum constants are
     * created, so later changes to the settings are not reflected here.
     */
    Feature(boolean enabled, EnumSet<Operation> relatedOps)
    {
        this.enabled = enabled;
        this.relatedOperations = relatedOps;
        // Each constant name must also exist in FeatureNameBundle. Enum valueOf throws
        // IllegalArgumentException otherwise, which makes initialization of this enum fail.
        displayName = PolyglotFactory.create((FeatureNameBundle.valueOf(this.name())));
    }
    
    /**
     * Returns false if this feature has been disabled,
     * true if it is allowed.
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Throw a FeatureDisabledException if Feature has been disabled, otherwise do nothing.
     */
    public void assertEnabled()
    {
        if(!isEnabled())
        {
            throw new FeatureDisabledException(this);
        }
    }
    
    public String getDisplayName()
    {
        return displayName.getLocalizedMessage();
    }
    
    public String getDisplayName(Locale locale)
    {
        // Empty argument array because feature display names take no substitutions.
        return displayName.getLocalizedMessage(locale, new Object[0]);
    }
    
    
    /**
     * String concatenation of a Feature shows the localized display name, not the constant name.
     * Use name() where a stable identifier is needed.
     */
    @Override
    public String toString()
    {
        return getDisplayName();
    }

    /**
     * Returns the Operation enum values related to this Feature.
     * @return EnumSet<Operation> containing any relevant Operation enum constants.
     */
    public EnumSet<Operation> getRelatedOperations()
    {
        // Returns the stored set itself, not a copy. EnumSet is mutable, so a caller that changes
        // it changes this feature's operations for every user. EnforceSandbox uses allOf, so it
        // also covers any Operation constant added later.
        return relatedOperations;
    }
}
