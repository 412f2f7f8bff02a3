/*
 * Each test creates TEST_ORDER, registers its extension columns, installs an ADF context whose
 * request carries the usage-check header, and opens the BusinessEditor root module. releaseEditor
 * undoes these steps and restores the metadata store from a snapshot. Fields and validators are
 * added through the editor's add flows. The found helper asks SystemReferenceProvider for the
 * references to a declaration, and the tests compare each reference's class name and summary. A
 * summary holds the line and column where the name starts, counted from 1, and the first line of
 * the script.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.refactor.Declaration;
import oracle.adf.businesseditor.refactor.Reference;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.refactor.SystemReferenceProvider;
import oracle.adfinternal.businesseditor.refactor.declarations.AttributeDeclaration;
import oracle.adfinternal.businesseditor.refactor.declarations.FunctionDeclaration;
import oracle.adfinternal.businesseditor.refactor.declarations.ObjectDeclaration;
import oracle.jbo.Row;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.AppDatabase;
import testsupport.MetadataStore;

/**
 * The editor's own reference provider finds the usages of a field and of a global function, and
 * deleting the field in a request with the script usage check on removes what the references can remove.
 * The order object (testdefs.fields) is stored on TEST_ORDER, registered with one text column.
 */
public class BusinessEditorUsagesTest {
    /**
     * View object of the order; ORDER_EO is its entity, and releaseEditor drops the
     * personalizations of both.
     */
    private static final String ORDER = "testdefs.fields.views.Order";
    private static final String ORDER_EO = "testdefs.fields.entities.OrderEO";

    /**
     * Taken when JUnit builds the instance for a test, before startEditor runs, so the restore
     * brings back the store as it was before that test.
     */
    private final Map<String, byte[]> storeDocuments = MetadataStore.snapshot();
    /**
     * Context that was current before startEditor; releaseEditor puts it back as its last step.
     */
    private ADFContext previous;
    private BusinessEditorImpl editor;

    @Before
    public void startEditor() throws Exception {
        // The x_ columns match the extension columns registered below.
        AppDatabase.exec("create table test_order (order_id number primary key, order_number varchar2(30), "
                         + "customer_id number, x_text1 varchar2(1500), x_foreignkey1 number, x_foreignkey2 number)");
        // Registers the table's extension columns under the BusinessEditor name, each with its
        // logical data type.
        AllocationManager.getInstance().registerTable("BusinessEditor", "<Table Name=\"TEST_ORDER\">"
            + "<Column Name=\"X_TEXT1\" Indexed=\"N\" LogicalDatatype=\"Text\"/>"
            + "<Column Name=\"X_FOREIGNKEY1\" Indexed=\"N\" LogicalDatatype=\"ForeignKey\"/>"
            + "<Column Name=\"X_FOREIGNKEY2\" Indexed=\"N\" LogicalDatatype=\"ForeignKey\"/></Table>");
        // Only the request is given; its getHeader answer turns the script usage check on for this
        // context.
        previous = ADFContext.initADFContext(null, null, usageCheckRequest(), null);
        editor = (BusinessEditorImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessEditor", "BusinessEditorLocal");
    }

    @After
    public void releaseEditor() throws Exception {
        // Cleanup releases the module, unregisters the table, clears the usage rows, drops the
        // table and the personalizations, and restores the documents; the finally block puts the
        // old context back even if a step throws.
        try {
            Configuration.releaseRootApplicationModule(editor, true);
            AllocationManager.getInstance().unregisterTable("BusinessEditor", "TEST_ORDER", true);
            AppDatabase.exec("delete from adf_extension_column_usage", "delete from adf_extensible_table_usage",
                             "drop table test_order");
            MetadataStore.dropPersonalizations(ORDER, ORDER_EO);
            MetadataStore.restore(storeDocuments);
        } finally {
            ADFContext.resetADFContext(previous);
        }
    }

    @Test
    public void deletingAFieldRemovesTheFormulaDependencyAndLeavesTheScripts() throws Exception {
        // Field names get a _c suffix: Cost becomes Cost_c, the name that the formula and the
        // scripts use.
        addField("Text", "Cost");
        // The formula reads Cost_c and lists it as a dependency, which the deletion below removes.
        addField("Formula", "Note", "FormulaType", "Text", "Expression", "OrderNumber + Cost_c",
                 "DependencyAttributes", Arrays.asList("Cost_c"));
        // A trigger script of two lines; its reference summary quotes only the first.
        addValidator("BeforeInsert", "SetCost", "if (Cost_c == null) {\n  setAttribute('OrderNumber', 'NEW')\n}");
        addValidator(null, "CostGiven", "Cost_c != 'none'");
        List<String> found = found(new AttributeDeclaration(new ObjectDeclaration(ORDER), "Cost_c"));
        // The positions trace to where Cost_c starts: "if (" is four characters, so column 5;
        // "OrderNumber + " is fourteen, so column 15; the validator begins with the name, so
        // column 1.
        assertTrue(found.toString(), found.containsAll(Arrays.asList(
            "TriggerReference SetCost [1,5] if (Cost_c == null) {",
            "ObjectValidatorReference CostGiven [1,1] Cost_c != 'none'",
            "AttributeScriptReference Expression [1,15] OrderNumber + Cost_c",
            "AttrDepReference Field Note label of object Order depends on it")));

        // With the usage check on, deleting the field goes through its references and removes what
        // each of them can remove.
        editor.removeCustomAttribute(ORDER, "Cost_c");
        // lookup returns null for the deleted field, while find below returns the surviving
        // Note_c.
        assertNull("the field is deleted", ViewDefImpl.findDefObject(ORDER).lookupAttrDefIncludingPDef("Cost_c"));
        // Note_c's entity attribute holds the formula and its dependency list.
        AttributeDefImpl note = ((ViewAttributeDefImpl)ViewDefImpl.findDefObject(ORDER).findAttrDefIncludingPDef("Note_c"))
            .getEntityAttributeDef();
        // references in scripts have nothing that removes them: the scripts stay as written
        assertEquals("OrderNumber + Cost_c", note.getTransientExpression());
        // Reloading the trigger shows that its script is unchanged.
        editor.initObjectValidatorEditFlow(ORDER, "SetCost", "BeforeInsert");
        assertEquals("if (Cost_c == null) {\n  setAttribute('OrderNumber', 'NEW')\n}",
                     editor.getNewValidator().getCurrentRow().getAttribute("Expression"));
        // the formula's dependency is removed
        assertEquals(Arrays.asList(), note.getBackwardDependencies());
    }

    @Test
    public void aGlobalFunctionUsedInATriggerIsFound() {
        // A global function is added like an object function, but no object is named.
        editor.initGroovyFunctionAddFlow();
        Row function = editor.getNewOperation().first();
        function.setAttribute("MethodName", "numberFor");
        function.setAttribute("ReturnType", "String");
        function.setAttribute("Body", "return 'NEW'");
        // The returned id is used both by the function declaration and by the deletion.
        String id = editor.finishGroovyFunctionAddFlow();
        try {
            addValidator("BeforeInsert", "SetNumber", "setAttribute('OrderNumber', numberFor())");
            // numberFor starts at column 29: "setAttribute(" is 13 characters and "'OrderNumber',
            // " is 15 more.
            assertEquals(Arrays.asList("TriggerReference SetNumber [1,29] setAttribute('OrderNumber', numberFor())"),
                         found(new FunctionDeclaration(id, null, null)));
        } finally {
            // Deleted in the finally block, so the global function never outlives the test.
            editor.deleteGlobalFunction(id);
        }
    }

    @Test
    public void eachLookupFieldIsMatchedToTheObjectOfItsOwnList() {
        // Parent's list is the order object itself, and Buyer's list is Customer.
        addField("Lookup", "Parent", "LookupInfo", ORDER, "ListDisplayAttribute", "OrderNumber");
        addField("Lookup", "Buyer", "LookupInfo", "testdefs.fields.views.Customer", "ListDisplayAttribute", "CustomerName");
        // Only Buyer is reported for Customer; the lookup field whose list is another object does
        // not match.
        assertEquals(Arrays.asList("AttributeReference Dynamic choice list field Buyer label of object Order"),
                     found(new ObjectDeclaration("testdefs.fields.views.Customer")));
    }

    /** Kind and summary of each reference the editor's own provider finds. */
    private static List<String> found(Declaration declaration) {
        List<String> found = new ArrayList<String>();
        // A new provider for each search; the class name of each reference tells its kind.
        for (Reference ref : new SystemReferenceProvider().getReferences(declaration)) {
            found.add(ref.getClass().getSimpleName() + " " + ref.getSummary());
        }
        return found;
    }

    /**
     * Extra inputs come as attribute-name and value pairs; an odd count would index past the
     * array's end.
     */
    private void addField(String type, String name, Object... inputs) {
        editor.initObjectAttrAddFlow(ORDER, type);
        // The add flow leaves the new field as the current row of NewObjectAttribute.
        Row r = editor.findViewObject("NewObjectAttribute").getCurrentRow();
        r.setAttribute("Name", name);
        r.setAttribute("DisplayLabel", name + " label");
        for (int i = 0; i < inputs.length; i += 2) {
            r.setAttribute((String)inputs[i], inputs[i + 1]);
        }
        // The field is stored by the finish call, after every input is set.
        editor.finishObjectAttrAddFlow();
    }

    /** A trigger of the type, or with a null type an object validation rule. */
    private void addValidator(String triggerType, String name, String expression) {
        // With a null type, the flow adds an object validation rule instead of a trigger.
        editor.initObjectValidatorAddFlow(ORDER, triggerType);
        Row validator = editor.getNewValidator().first();
        validator.setAttribute("RuleName", name);
        validator.setAttribute("Expression", expression);
        // The rule's name doubles as its error message.
        validator.setAttribute("ErrorMessage", name);
        // Finishing returns the stored name, which must be the name given.
        assertEquals(name, editor.finishObjectValidatorAddFlow());
    }

    private HttpServletRequest usageCheckRequest() {
        // Builds a request through a dynamic proxy that answers only getHeader for the usage-check
        // header.
        return (HttpServletRequest)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { HttpServletRequest.class },
                                                          new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) {
                // && binds tighter than ?:, so only the usage-check header name gets "true"; every
                // other call and header returns null.
                return "getHeader".equals(m.getName()) &&
                       "oracle.adf.businesseditor.enableGroovyScriptUsageCheck".equals(args[0]) ? "true" : null;
            }
        });
    }
}
