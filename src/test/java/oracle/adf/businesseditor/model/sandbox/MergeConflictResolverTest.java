package oracle.adf.businesseditor.model.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.adf.businesseditor.alloc.ColumnNotAllocatedException;
import oracle.adf.share.merge.MDSMergeHandler;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Job 33: the editor's merge conflict resolver registers its definition diff/merge manager, keeps
 * the conflict rows of its DiffResolver view object only for the merge that made them, and hands
 * column deallocations to the allocation manager. (The stand-in runs no merge engine, so conflicts
 * themselves are never detected here.)
 */
public class MergeConflictResolverTest {
    private ApplicationModule am;
    private ViewObject conflicts;

    @Before
    public void setUp() {
        am = Configuration.createRootApplicationModule("testdefs.customization.TestModule", "TestModuleLocal");
        conflicts = am.findViewObject("DiffResolver");
    }

    @After
    public void tearDown() {
        Configuration.releaseRootApplicationModule(am, true);
    }

    @Test
    public void registersTheDefinitionsMergeManager() {
        new MergeConflictResolver().registerDiffMergeManagers();
        assertTrue(MDSMergeHandler.getSingleton().isDiffMergeManagersRegistered("Definitions"));
    }

    @Test
    public void conflictRowsAreClearedAndTheModuleIsReleasedAfterASuccessfulMerge() {
        MergeConflictResolver resolver = new MergeConflictResolver(am, "DiffResolver", null, 0);
        addConflict();
        addConflict();
        resolver.cleanUpPlanVO();
        assertEquals(0, conflicts.getAllRowsInRange().length);

        addConflict();
        resolver.endMerge(true);
        assertSame("a failed merge keeps its module", am, resolver.getApplicationModule());
        resolver.endMerge(false);
        assertNull(resolver.getApplicationModule());
        resolver.cleanUpPlanVO();
        assertEquals("nothing to clean once released", 1, conflicts.getAllRowsInRange().length);
    }

    @Test
    public void deallocatingAColumnDuringTheMergeReportsAllocationErrors() {
        AttributeDefImpl salary =
            (AttributeDefImpl)EntityDefImpl.findDefObject("testdefs.customization.EmpEO").findAttributeDef("Salary");
        MergeHelper.deallocateColumn(salary, null);
        try {
            MergeHelper.deallocateColumn(salary, "ATTRIBUTE_CHAR1");
            fail("the column was never allocated");
        } catch (RuntimeException expected) {
            assertEquals(ColumnNotAllocatedException.class.getName() + ": Entity: testdefs.customization.EmpEO"
                         + " - Column Name: ATTRIBUTE_CHAR1", expected.getMessage());
        }
        new MergeConflictResolver().execDeallocateColumn(salary, "ATTRIBUTE_CHAR1");
    }

    private void addConflict() {
        Row row = conflicts.createRow();
        conflicts.insertRow(row);
    }
}
