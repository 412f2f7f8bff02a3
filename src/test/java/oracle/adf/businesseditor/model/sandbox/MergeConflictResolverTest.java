/*
 * Checks how MergeConflictResolver finds the editor's application module during a sandbox merge,
 * and how it gives back columns through the allocation manager. Each test creates the editor's
 * root module and wraps it in a data control. The data control goes into a fresh BindingContext in
 * session scope, and the session is put in the "promo" sandbox. tearDown undoes these steps in
 * reverse order and releases the module.
 */
package oracle.adf.businesseditor.model.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.ColumnNotAllocatedException;
import oracle.adf.model.BindingContext;
import oracle.adf.model.DataControlFrame;
import oracle.adf.model.bc4j.DCJboDataControl;
import oracle.adf.share.ADFContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.AppDatabase;

/**
 * A sandbox merge of a user whose session holds the editor's data control works in the editor's
 * module (its DiffResolver view object) until a successful merge ends, and during the merge a column the
 * merge gives back goes to the allocation manager. (The stand-in runs no merge engine, so conflicts
 * themselves are never detected here.)
 */
public class MergeConflictResolverTest {
    private static final String INVOICE = "testdefs.alloc.Invoice";
    private ApplicationModule editor;

    @Before
    public void setUp() {
        editor = Configuration.createRootApplicationModule("oracle.adf.businesseditor.model.BusinessEditor",
                                                           "BusinessEditorLocal");
        BindingContext bctx = new BindingContext();
        // The resolver can only reach the module through this data control, stored under the name
        // used here, in the session's binding context.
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

    @Test
    public void aMergeWorksInTheEditorsModuleUntilItSucceeds() {
        MergeConflictResolver resolver = new MergeConflictResolver();
        // beginMerge locates the editor's module, the same instance created in setUp.
        resolver.beginMerge(0);
        assertSame(editor, resolver.getApplicationModule());
        // After endMerge(true) the module is kept; only endMerge(false) clears it to null.
        resolver.endMerge(true);
        assertSame("a failed merge keeps its module", editor, resolver.getApplicationModule());
        resolver.endMerge(false);
        assertNull(resolver.getApplicationModule());
    }

    @Test
    public void aColumnGivenBackDuringTheMergeIsDeallocatedOnceThenReported() throws Exception {
        // The Id attribute of Invoice is enough as the field whose column is given back.
        AttributeDefImpl field = (AttributeDefImpl)EntityDefImpl.findDefObject(INVOICE).findAttributeDef("Id");
        String notAllocated = ColumnNotAllocatedException.class.getName() + ": Entity: " + INVOICE
            + " - Column Name: ATTRIBUTE_CHAR1";
        AppDatabase.exec("create table invoice_ext (id number primary key, attribute_char1 varchar2(100))");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            AllocationManager.getInstance().registerTable("BusinessEditor", "<Table Name=\"INVOICE_EXT\">"
                + "<Column Name=\"ATTRIBUTE_CHAR1\" Indexed=\"N\" LogicalDatatype=\"TEXT\"/></Table>");
            // The only column of the table, so this allocation returns ATTRIBUTE_CHAR1.
            String column = AllocationManager.getInstance().allocateColumn("BusinessEditor", INVOICE, "TEXT", false);
            // Called with a null column; the test goes on, so this call does not throw.
            MergeHelper.deallocateColumn(field, null);
            MergeConflictResolver resolver = new MergeConflictResolver();
            resolver.execDeallocateColumn(field, column);
            // The resolver removed the field's column usage.
            assertEquals(Arrays.asList(), AppDatabase.rows("select column_id from adf_extension_column_usage"));

            // Captures standard output so the second give-back can be seen to print rather than
            // throw.
            System.setOut(new PrintStream(printed, true));
            resolver.execDeallocateColumn(field, column);
            assertEquals("Column Not Allocated", printed.toString().trim());
            try {
                // Calling MergeHelper directly for a column that is no longer allocated throws,
                // with a message naming the object and the column.
                MergeHelper.deallocateColumn(field, column);
                fail("the column was given back already");
            } catch (RuntimeException expected) {
                assertEquals(notAllocated, expected.getMessage());
            }
        } finally {
            // Restores standard output and removes the table registration and the table even when
            // an assertion fails.
            System.setOut(out);
            AllocationManager.getInstance().unregisterTable("BusinessEditor", "INVOICE_EXT", true);
            AppDatabase.exec("drop table invoice_ext");
        }
    }
}
