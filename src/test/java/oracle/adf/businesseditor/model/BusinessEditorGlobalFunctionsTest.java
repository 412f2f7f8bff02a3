/*
 * Tests drive the editor's Groovy function flows. Each flow is started with an init call, the
 * function row and its parameter rows are filled in through the editor's view objects, and the
 * finish call saves the function and returns its id. The id is the method name followed by each
 * parameter type, so taxFor with one BigDecimal parameter becomes taxFor_BigDecimal. The listed
 * helper requeries the function list after each change so that the assertions see stored state.
 * The refused helper expects the compiler's "unexpected token" message. Tests that save a function
 * delete it in a finally block so the next test starts from an empty list.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ValidationException;

import org.junit.Test;

/**
 * Edit and error paths (adding and deleting is covered by CallbackManagerTest): editing a global
 * function replaces it under the id its new name and parameters give, with its texts in the global
 * bundle; an unknown id is reported.
 */
public class BusinessEditorGlobalFunctionsTest extends OrderEditorFixture {

    /**
     * Covers the full round trip: add a function, edit it under a new name, check that the old id
     * is unknown, then delete it.
     */
    @Test
    public void editingReplacesTheFunctionUnderItsNewId() {
        editor.initGroovyFunctionAddFlow();
        Row function = editor.getNewOperation().first();
        function.setAttribute("MethodName", "taxFor");
        function.setAttribute("ReturnType", "BigDecimal");
        function.setAttribute("Body", "return amount * 0.2");
        function.setAttribute("HelpText", "Tax of an amount");
        // The parameter row is inserted into the params view, not only created, so the finish step
        // sees it; its BigDecimal type supplies the _BigDecimal suffix of the id.
        Row param = editor.getNewOperationParams().createRow();
        editor.getNewOperationParams().insertRow(param);
        param.setAttribute("Name", "amount");
        param.setAttribute("Type", "BigDecimal");
        assertEquals("taxFor_BigDecimal", editor.finishGroovyFunctionAddFlow());
        // The id is held in a variable so the finally block deletes whatever id exists at that
        // point: taxFor_BigDecimal if the edit fails before it finishes, vatFor_BigDecimal after
        // it.
        String id = "taxFor_BigDecimal";
        try {
            editor.initGroovyFunctionEditFlow(id);
            // The edit flow loads the stored function as the current row, so the test reads it
            // with getCurrentRow rather than first.
            function = editor.getNewOperation().getCurrentRow();
            assertEquals("return amount * 0.2", function.getAttribute("Body"));
            assertEquals("Tax of an amount", function.getAttribute("HelpText"));
            // The test never sets Category, so the stored function reports the category it is
            // filed under.
            assertEquals("Global Functions", function.getAttribute("Category"));
            assertEquals("amount", editor.getNewOperationParams().first().getAttribute("Name"));
            // The rename goes through MethodDisplayName; the parameter is unchanged, so the new id
            // is vatFor plus _BigDecimal.
            function.setAttribute("MethodDisplayName", "vatFor");
            function.setAttribute("Body", "return amount * 0.25");
            function.setAttribute("HelpText", "VAT of an amount");
            id = editor.finishGroovyFunctionEditFlow();
            assertEquals("vatFor_BigDecimal", id);

            // The list holds exactly one entry, so the edit replaced the function and kept no copy
            // under the old id.
            assertEquals("[vatFor_BigDecimal: return amount * 0.25]", listed().toString());
            editor.initGroovyFunctionEditFlow(id);
            assertEquals("VAT of an amount", editor.getNewOperation().getCurrentRow().getAttribute("HelpText"));
            try {
                editor.initGroovyFunctionEditFlow("taxFor_BigDecimal");
                fail("the old function is gone");
            } catch (JboException expected) {
                assertEquals("Cannot find the existing row with the id taxFor_BigDecimal", expected.getMessage());
            }
        } finally {
            editor.deleteGlobalFunction(id);
        }
        assertEquals("[]", listed().toString());
    }

    /** Saves the function the flow holds with that body: refused with the compiler's message. */
    private void refused(String body, Runnable finish) {
        // Needs an open add or edit flow, since it writes the body into that flow's current row.
        editor.getNewOperation().getCurrentRow().setAttribute("Body", body);
        try {
            finish.run();
            fail("a body that does not compile is not saved");
        } catch (ValidationException expected) {
            // The actual message is passed as the assertion text, so a failure shows what the
            // compiler reported.
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("unexpected token"));
        }
    }

    /** Starts adding the function "broken" returning a String. */
    private void addBroken() {
        // No body is set here; functionWithoutABodyIsRefused relies on that.
        editor.initGroovyFunctionAddFlow();
        Row function = editor.getNewOperation().first();
        function.setAttribute("MethodName", "broken");
        function.setAttribute("ReturnType", "String");
    }

    @Test
    public void bodyWithASyntaxErrorIsRefusedWithTheCompilersMessage() {
        addBroken();
        // A failed add saves nothing, so the list stays empty.
        refused("return (", () -> editor.finishGroovyFunctionAddFlow());
        assertEquals("[]", listed().toString());

        addBroken();
        // This function has no parameters, so its id is just the method name "broken", as the
        // listing at 97 shows.
        editor.getNewOperation().getCurrentRow().setAttribute("Body", "return 'x'");
        String id = editor.finishGroovyFunctionAddFlow();
        try {
            editor.initGroovyFunctionEditFlow(id);
            refused("return (", () -> editor.finishGroovyFunctionEditFlow());
            // The refused edit leaves the stored body "return 'x'" unchanged.
            assertEquals("[broken: return 'x']", listed().toString());
        } finally {
            editor.deleteGlobalFunction(id);
        }
    }

    @Test
    public void functionWithoutABodyIsRefused() {
        addBroken();
        try {
            // addBroken never sets Body, so this save has no body at all.
            editor.finishGroovyFunctionAddFlow();
            fail("a function without a body is not saved");
        } catch (ValidationException expected) {
        }
        assertEquals("[]", listed().toString());
    }

    /** "id: body" of each global function the function list shows. */
    private List<String> listed() {
        // Requeries first so that the rows reflect saves and deletes made since the last query.
        editor.getUtilityFunctions1().executeQuery();
        List<String> list = new ArrayList<String>();
        for (Row r : editor.getUtilityFunctions1().getAllRowsInRange()) {
            list.add(r.getAttribute("Id") + ": " + r.getAttribute("FunctionBody"));
        }
        return list;
    }
}
