package oracle.adf.businesseditor.model.sandbox;

import oracle.adf.businesseditor.model.DCExtHelperImpl;
import oracle.adf.model.BindingContext;
import oracle.adf.model.bc4j.DCJboDataControl;
import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adf.share.merge.ADFDiffResolver;
import oracle.adf.share.merge.DiffMergeMgrEntry;
import oracle.adf.share.merge.MDSMergeHandler;
import oracle.javatools.annotations.Exported;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.mom.mdsmerge.DefAutoMergePluginFactory;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.defmerge.BCDiffMergeManager;
import oracle.jbo.syscat.SysCatDiffResolverImpl;
import oracle.jbo.uicli.mom.defmerge.JUDiffResolver;
import oracle.jbo.uicli.mom.defmerge.JUMergeConflictResolver;

/**
 * The <code>MergeConflictResolver</code> class collects definition merge conflicts and processes the
 * resolution details if user interaction is required to resolve the conflicts.
 * @see JUMergeConflictResolver
*/
@Exported
public class MergeConflictResolver
    extends JUMergeConflictResolver
{
    /**
     * The construct that determines the def types for merge conflict processing.
     */
    public static final DiffMergeMgrEntry[] JEDI_DOCTYPES_FOR_MERGE     = {
                                                                            new DiffMergeMgrEntry(
                                                                                "Definitions",
                                                                                900) };

    /**
     * Constructor that configures the Business Editor's custom extension helper. See
     * {@link JUMergeConflictResolver#JUMergeConflictResolver(ApplicationModule, String, String, int)}
     * for details.
     *
     * @param appMod The <code>ApplicationModule</code> instance.
     * @param voName The name of the view object.
     * @param viewDefName The name of the view object definition.
     * @param resolveMode The resolve mode.
     */
    public MergeConflictResolver(final ApplicationModule appMod,
                                 final String voName,
                                 final String viewDefName,
                                 final int resolveMode)
    {
        // The parent constructor must run first. The Business Editor helper is installed only
        // afterwards.
        super(appMod, voName, viewDefName, resolveMode);

        // use the Business Editor's custom ExtHelper implementation
        setDCExtHelper(new DCExtHelperImpl());
    }

    /**
     * The other constructor that takes in a <code>ViewObject</code> reference
     * and configures the Business Editor's custom extension
     * helper. See
     * {@link JUMergeConflictResolver#JUMergeConflictResolver(ViewObject,int)}
     * for details.
     *
     * @param voRef The <code>ViewObject</code> reference.
     * @param resolveMode
     */
    public MergeConflictResolver(ViewObject voRef, int resolveMode)
    {
        // Same as the four-argument constructor: delegate to the parent, then install
        // DCExtHelperImpl.
        super(voRef, resolveMode);
        setDCExtHelper( new DCExtHelperImpl() );
    }

    /**
     * No-arg constructor; delegates with a null view object and resolve mode 0.
     */
    public MergeConflictResolver()
    {
        // Starts with no view object. beginMerge later assigns the DiffResolver view object when a
        // binding context is current.
        this(null, 0);
    }

    /**
     * Registers the business components diff merge managers for the Business Editor,
     * unless they are already registered.
     */
    public static void jediRegisterDiffMergeManagers()
    {
        // The generic JU managers are registered first, then the single Business Editor entry.
        JUDiffResolver.juRegisterDiffMergeManagers();
        MDSMergeHandler handler = MDSMergeHandler.getSingleton();
        // Only the first entry's def type is checked. The array holds exactly one entry, so
        // repeated calls never register it twice.
        if (!handler.isDiffMergeManagersRegistered(JEDI_DOCTYPES_FOR_MERGE[0].getDefTypeName()))
        {
            handler.registerDiffMergeManager(
                JEDI_DOCTYPES_FOR_MERGE, BCDiffMergeManager.getSingleton(),
                                     DefAutoMergePluginFactory.getSingleton());
        }
    }

    /**
     * This method registers the diffmerge managers for the BC module.
     * @see BCDiffMergeManager
     * @see MDSMergeHandler
     */
    public void registerDiffMergeManagers()
    {
        // Delegates to the static registration, which its guard makes safe to call repeatedly.
        jediRegisterDiffMergeManagers();
    }

    /**
     * Over-ridden method from super class. This is used to identify the origin
     * of the merge definition.
     * @param origin the origin of the merge definition.
     */
    @Override
    public void beginMerge(int origin)
    {
        super.beginMerge(origin);
        // Without a current binding context, only the parent's work happens. The view object,
        // prefixes and suffixes are left as they are, and no plan clean-up runs.
        BindingContext bctx = BindingContext.getCurrent();
        if (bctx != null)
        {
            DCBindingContainer bctr =
                bctx.findBindingContainer("oracle_adf_businesseditor_view_showObjectsPageDef");
            DCBindingContainer currentBctr = (DCBindingContainer)bctx.getCurrentBindingsEntry();
            try
            {
                // If the showObjects page definition is already the current entry (names compared
                // ignoring case), no switch is made.
                if (bctr != null && currentBctr != null && 
                    bctr.getFullName().equalsIgnoreCase(currentBctr.getFullName()))
                {
                    bctr = null;
                }
                if (bctr != null)
                {
                    // Temporarily makes the showObjects page definition current. The finally block
                    // puts the previous entry back, even if that entry was null.
                    bctx.setCurrentBindingsEntry(bctr);
                }
                // A missing link anywhere in this chain leaves the resolver view object null.
                DCJboDataControl beDataControl = 
                    (DCJboDataControl)bctx.get("BusinessEditorDataControl");
                ApplicationModule am         = 
                    beDataControl != null ? beDataControl.getApplicationModule() : null;
                ViewObject voResolver      =
                    am != null ? am.findViewObject("DiffResolver") : null;
                // Called even with null, so any view object from an earlier merge is replaced.
                setViewObject(voResolver);
                ViewObject voResolverEdit  =
                    am != null ? am.findViewObject("DiffResolverEdit") : null;
                // Assumes DiffResolverEdit is a SysCatDiffResolverImpl. Any other class throws
                // ClassCastException.
                if (voResolverEdit != null)
                {
                    ((SysCatDiffResolverImpl)voResolverEdit).setConfResolveAttrHintsMgr(
                        "oracle.adf.businesseditor.view.flows.sandbox.DiffResolverAttrHintsMgr");
                }
                BusinessEditorSettings settings = BusinessEditorSettings.getInstance();
                // With no settings instance, the custom prefixes and suffixes keep their current
                // values.
                if (settings != null)
                {
                    setCustomAttrPrefix(settings.getCustomAttributePrefix());
                    setCustomAttrSuffix(settings.getCustomAttributeSuffix());
                    setCustomObjectPrefix(settings.getCustomObjectPrefix());
                    setCustomObjectSuffix(settings.getCustomObjectSuffix());
                }
                MDSMergeHandler handler = MDSMergeHandler.getSingleton();
                // The plan view object is cleared only when running in USB, no user resolution is
                // pending, and the resolver's mode is 0.
                if (handler != null && handler.isRunningInUSB() && !handler.isUserResolutionNeeded())
                {
                    ADFDiffResolver resolver = handler.getADFResolver();
                    if (resolver != null && resolver.getResolveMode() == 0)
                    {
                        // clean the plan VO of any conflict rows left from a prior merge
                        cleanUpPlanVO();
                    }
                }
            }
            finally
            {
                // Restores the original bindings entry even when a step above throws.
                bctx.setCurrentBindingsEntry(currentBctr);
            }
        }
    }
    
    /**
     * Removes every row of the DiffResolver view object and commits. Does nothing if there is no
     * application module or no such view object.
     */
    public void cleanUpPlanVO() {
        ApplicationModule am         = getApplicationModule();
        if (am != null)
        {
            ViewObject voResolver      = am.findViewObject("DiffResolver");
            if (voResolver != null)
            {
                // A range size of -1 makes getAllRowsInRange return all rows, not just one page.
                voResolver.setRangeSize(-1);
                Row[] rows = voResolver.getAllRowsInRange();
                for (Row row : rows)
                {
                    row.remove();
                }
                // Commits so the removals persist. Unlike the rollback in endMerge, this keeps the
                // changes.
                am.getTransaction().commit();
            }
        }
    }

    /**
     * This is overridden from the superclass in order to put additional
     * processing in addition to the resolution.
     * @param isOnError
     */
    @Override
    public void endMerge(boolean isOnError)
    {
        // The parent finishes its resolution processing before any of the clean-up below.
        super.endMerge(isOnError);
        // On error, the transaction, the application module and the view object are all left
        // untouched.
        if (!isOnError)
        {
            // rollback any changes made for conflict tracking resolution
            ApplicationModule am = getApplicationModule();
            if (am != null)
            {
                // The rollback must come before cleanUpPlanVO. Its commit of the row removals
                // would otherwise be undone.
                am.getTransaction().rollback();
            }
            // clean up the plan VO only when running in USB without the
            // unified sandbox enabled
            MDSMergeHandler handler = MDSMergeHandler.getSingleton();
            if (handler != null &&
                !handler.isDataComposerUnifiedSandboxEnabled() && 
                handler.isRunningInUSB())
            {
                ADFDiffResolver resolver = handler.getADFResolver();
                if (resolver != null)
                {
                    // clean the plan VO
                    cleanUpPlanVO();
                }
            }
            // clean up for save/load
            setApplicationModule(null);
            setViewObject(null);
        }
    }

    /**
     * Deallocates the given table column of the attribute's entity.
     * @param attr The attribute definition.
     * @param alias The column name to deallocate.
     */
    protected void execDeallocateColumn(AttributeDefImpl attr, String alias)
    {
        // Any RuntimeException from deallocation is printed to standard output with one fixed text
        // and not rethrown, so the merge continues.
        try
        {
            MergeHelper.deallocateColumn(attr, alias);
        }
        catch (RuntimeException rtex)
        {
            System.out.println("Column Not Allocated");
        }

    }
}
