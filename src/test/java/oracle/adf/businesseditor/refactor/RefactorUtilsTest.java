package oracle.adf.businesseditor.refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.businesseditor.model.BusinessEditorImpl;
import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.refactor.AttributeReferenceFinder;
import oracle.adfinternal.businesseditor.refactor.declarations.AttributeDeclaration;
import oracle.adfinternal.businesseditor.refactor.declarations.ObjectDeclaration;
import oracle.adfinternal.businesseditor.refactor.refs.AttrDepReference;
import oracle.jbo.Row;
import oracle.jbo.client.Configuration;

import org.junit.After;
import org.junit.Test;

import testsupport.MetadataStore;

/**
 * Job 26: find usages of a field in a Groovy script, and a delete in the editor driving the
 * registered reference providers through the refactoring manager.
 */
public class RefactorUtilsTest {
    private static final String VO = "testdefs.customization.Emp";
    private static final String FUNCTION = "raiseFor";

    private final List<String> calls = new ArrayList<String>();
    private ADFContext previous;
    private BusinessEditorImpl editor;

    @After
    public void tearDown() {
        if (editor != null) {
            if (GlobalOperationsHelper.findGlobalFunction(FUNCTION) != null) {
                editor.deleteGlobalFunction(FUNCTION);
            }
            Configuration.releaseRootApplicationModule(editor, true);
            ADFContext.resetADFContext(previous);
        }
    }

    @Test
    public void findsEachUseOfTheFieldInAScript() {
        Declaration salary = new AttributeDeclaration(new ObjectDeclaration(VO), "Salary");
        String script = "def yearly = Salary * 12\nreturn yearly + Bonus +\n  Salary";
        assertEquals(Arrays.asList("[1,14] def yearly = Salary * 12", "[3,3]   Salary"),
                     RefactorUtils.getReferencesInGroovyScript(salary, script, VO));
        Declaration other = new AttributeDeclaration(new ObjectDeclaration(VO), "EmpId");
        assertEquals(Collections.emptyList(), RefactorUtils.getReferencesInGroovyScript(other, script, VO));
    }

    @Test
    public void wholeWordRules() {
        assertTrue(AttributeReferenceFinder.findWholeWord("Dept.Name == 'x'", "Name"));
        assertFalse(AttributeReferenceFinder.findWholeWord("DeptName == 'x'", "Name"));
        assertTrue(AttributeReferenceFinder.findWholeWord("a + Dept.Name", "Dept.Name"));
        assertFalse("the dot is literal", AttributeReferenceFinder.findWholeWord("a + DeptxName", "Dept.Name"));
        assertTrue(AttributeReferenceFinder.findWholeWord("Dept?.Name", "Dept?.Name"));
        assertTrue("an empty word is always found", AttributeReferenceFinder.findWholeWord("anything", ""));
    }

    @Test
    public void findsTheFormulaThatDependsOnTheField() {
        String order = "testdefs.rules.views.Order";
        Map<String, byte[]> store = MetadataStore.snapshot();
        previous = ADFContext.initADFContext(null, null, null, null);
        editor = (BusinessEditorImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessEditor", "BusinessEditorLocal");
        try {
            editor.initObjectAttrAddFlow(order, "Formula");
            Row field = editor.findViewObject("NewObjectAttribute").getCurrentRow();
            field.setAttribute("Name", "Doubled");
            field.setAttribute("DisplayLabel", "Doubled");
            field.setAttribute("FormulaType", "Text");
            field.setAttribute("Expression", "Status + Status");
            field.setAttribute("DependencyAttributes", Arrays.asList("Status"));
            editor.finishObjectAttrAddFlow();
            // the dependency is read from the entity personalization's document in the metadata store
            List<String> found = new ArrayList<String>();
            for (Reference r : new AttributeReferenceFinder(order, "Status", false).getReferences()) {
                if (r instanceof AttrDepReference) {
                    found.add(((AttrDepReference)r).getAttrName());
                }
            }
            assertEquals(Arrays.asList("Doubled_c"), found);
        } finally {
            MetadataStore.dropPersonalizations(order, "testdefs.rules.entities.OrderEO");
            MetadataStore.restore(store);
        }
    }

    @Test
    public void deletingAFunctionHasEveryProviderRemoveItsReferences() {
        startEditorWithFunction();
        Provider first = new Provider("first", false);
        Provider second = new Provider("second", false);
        ReferenceProviderManager.registereProvider(first);
        ReferenceProviderManager.registereProvider(second);
        try {
            editor.deleteGlobalFunction(FUNCTION);
        } finally {
            ReferenceProviderManager.unregisterProvider(first);
            ReferenceProviderManager.unregisterProvider(second);
        }
        assertEquals(Arrays.asList("first.begin", "second.begin",
                                   "first.get GlobalFunction raiseFor of null", "first.remove first-1", "first.remove first-2",
                                   "second.get GlobalFunction raiseFor of null", "second.remove second-1", "second.remove second-2",
                                   "first.success", "second.success"), calls);
        assertNull(GlobalOperationsHelper.findGlobalFunction(FUNCTION));
    }

    @Test
    public void aFailedRemovalIsReportedToEveryProviderAndCancelsTheDelete() {
        startEditorWithFunction();
        Provider first = new Provider("first", false);
        Provider failing = new Provider("failing", true);
        ReferenceProviderManager.registereProvider(first);
        ReferenceProviderManager.registereProvider(failing);
        try {
            editor.deleteGlobalFunction(FUNCTION);
            fail("the provider's failure is not reported");
        } catch (IllegalStateException expected) {
            // the failed removal ends the delete and reaches the caller
        } finally {
            ReferenceProviderManager.unregisterProvider(first);
            ReferenceProviderManager.unregisterProvider(failing);
        }
        assertTrue(calls.toString(), calls.containsAll(Arrays.asList("first.exception", "failing.exception")));
        assertFalse(calls.toString(), calls.contains("first.success"));
        assertNotNull("the function stays", GlobalOperationsHelper.findGlobalFunction(FUNCTION));
        calls.clear();
        editor.deleteGlobalFunction(FUNCTION);
        assertEquals("unregistered providers are left alone", Collections.emptyList(), calls);
        assertNull(GlobalOperationsHelper.findGlobalFunction(FUNCTION));
    }

    /**
     * Starts the editor in a request whose header turns the script usage check on, and adds a
     * global function to it.
     */
    private void startEditorWithFunction() {
        HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { HttpServletRequest.class }, new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    return "getHeader".equals(m.getName()) &&
                           "oracle.adf.businesseditor.enableGroovyScriptUsageCheck".equals(args[0]) ? "true" : null;
                }
            });
        previous = ADFContext.initADFContext(null, null, request, null);
        editor = (BusinessEditorImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessEditor", "BusinessEditorLocal");
        editor.initGroovyFunctionAddFlow();
        Row function = editor.findViewObject("NewOperation").first();
        function.setAttribute("MethodName", FUNCTION);
        function.setAttribute("ReturnType", "String");
        function.setAttribute("Body", "return 'x'");
        assertEquals(FUNCTION, editor.finishGroovyFunctionAddFlow());
    }

    /** A provider that knows two references to whatever is deleted, and logs what it is asked. */
    private final class Provider implements BusinessReferenceProvider {
        private final String name;
        private final boolean failOnRemove;

        Provider(String name, boolean failOnRemove) {
            this.name = name;
            this.failOnRemove = failOnRemove;
        }

        public List<Reference> getReferences(Declaration d) {
            Declaration owner = d.getOwningDeclaration();
            calls.add(name + ".get " + d.getType() + " " + d.getName() + " of " + (owner == null ? null : owner.getName()));
            return Arrays.asList(ref(name + "-1"), ref(name + "-2"));
        }

        public void beginRefactoring() {
            calls.add(name + ".begin");
        }

        public void remove(Reference reference) {
            if (failOnRemove) {
                throw new IllegalStateException("cannot remove " + reference);
            }
            calls.add(name + ".remove " + reference);
        }

        public void postRefactoringSuccess() {
            calls.add(name + ".success");
        }

        public void postRefactoringException() {
            calls.add(name + ".exception");
        }

        private Reference ref(final String id) {
            return (Reference)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Reference.class },
                                                     new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    return "toString".equals(m.getName()) ? id : null;
                }
            });
        }
    }
}
