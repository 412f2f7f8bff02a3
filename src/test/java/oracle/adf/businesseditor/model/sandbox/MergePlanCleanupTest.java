package oracle.adf.businesseditor.model.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControlFrame;
import oracle.adf.model.bc4j.DCJboDataControl;
import oracle.adf.share.ADFContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Job 33: a sandbox merge of a user whose session holds the editor's data control tracks its conflicts
 * in the editor's DiffResolver view object (the resolver works in that view object's module); a merge
 * begins by clearing the rows an earlier merge left there, and a successful one ends by clearing its own.
 */
public class MergePlanCleanupTest {
    private ApplicationModule editor;
    private ViewObject plan;

    @Before
    public void setUp() {
        editor = Configuration.createRootApplicationModule("oracle.adf.businesseditor.model.BusinessEditor",
                                                           "BusinessEditorLocal");
        plan = editor.findViewObject("DiffResolver");
        BindingContext bctx = new BindingContext();
        bctx.put("BusinessEditorDataControl", new DCJboDataControl("BusinessEditorDataControl", new DataControlFrame(), editor));
        ADFContext.getCurrent().getSessionScope().put(BindingContext.class.getName(), bctx);
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("promo", 20);
    }

    @After
    public void tearDown() {
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName(null, 20);
        ADFContext.getCurrent().getSessionScope().remove(BindingContext.class.getName());
        Configuration.releaseRootApplicationModule(editor, true);
    }

    private void conflicts() {
        plan.insertRow(plan.createRow());
        plan.insertRow(plan.createRow());
        editor.getTransaction().commit();
        assertEquals(2, plan.getAllRowsInRange().length);
    }

    @Test
    public void aMergeBeginsByClearingTheConflictRowsOfTheMergeBefore() {
        conflicts();
        MergeConflictResolver resolver = new MergeConflictResolver();
        resolver.beginMerge(0);
        assertSame(editor, resolver.getApplicationModule());
        assertEquals(0, plan.getAllRowsInRange().length);
    }

    @Test
    public void aSuccessfulMergeEndsWithoutConflictRows() {
        MergeConflictResolver resolver = new MergeConflictResolver();
        resolver.beginMerge(0);
        conflicts();
        resolver.endMerge(false);
        assertEquals(0, plan.getAllRowsInRange().length);
        assertNull(resolver.getApplicationModule());
    }
}
