/*
 * A new function is built in two views before the finish call. Its name, return type, body and
 * help text go on the current NewOperation row, and each parameter is a row inserted into
 * NewOperationParams. Finishing the add flow compiles and stores the function and returns its id.
 * The edit flow loads a stored function back into the same views by id, and the list flow fills
 * ViewRowOperation. The fixture supplies the editor module and the object name VO.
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
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.PDefViewObject;

import org.junit.Test;

/**
 * Object functions (row operations) are added, edited and removed through the BusinessEditor
 * module, stored in the object's view personalization under an id made of the method name and its
 * parameter types, with their help text in the global bundle.
 */
public class BusinessEditorObjectFunctionsTest extends OrderEditorFixture {

    @Test
    public void functionIsAddedEditedAndRemoved() {
        editor.initObjectRowFunctionAddFlow(VO);
        Row function = editor.getNewOperation().first();
        function.setAttribute("MethodName", "discounted");
        function.setAttribute("ReturnType", "BigDecimal");
        function.setAttribute("Body", "return Amount * rate");
        function.setAttribute("HelpText", "Amount after the rate");
        // A parameter row must be inserted into the row set, not only created, to count as part of
        // the function.
        Row param = editor.getNewOperationParams().createRow();
        editor.getNewOperationParams().insertRow(param);
        param.setAttribute("Name", "rate");
        param.setAttribute("Type", "BigDecimal");
        // Here the id is the method name, an underscore and the parameter's type, so discounted
        // with a BigDecimal parameter gives discounted_BigDecimal.
        assertEquals("discounted_BigDecimal", editor.finishObjectRowFunctionAddFlow());
        // The signature shows the return type and the parameter types as they were stored.
        assertEquals("[discounted_BigDecimal: BigDecimal discounted(BigDecimal)]", listed().toString());

        editor.initObjectRowFunctionEditFlow(VO, "discounted_BigDecimal");
        function = editor.getNewOperation().getCurrentRow();
        assertEquals("return Amount * rate", function.getAttribute("Body"));
        assertEquals("Amount after the rate", function.getAttribute("HelpText"));
        // The edit flow reloads the parameters, so the first row is the stored rate.
        param = editor.getNewOperationParams().first();
        assertEquals("rate", param.getAttribute("Name"));
        function.setAttribute("Body", "return Amount - rate");
        // Changing the parameter type to Integer renames the id on finish to discounted_Integer,
        // and the signature then shows the full class name java.lang.Integer.
        param.setAttribute("Type", "Integer");
        editor.finishObjectRowFunctionEditFlow();
        assertEquals("a changed parameter type changes the id",
                     "[discounted_Integer: BigDecimal discounted(java.lang.Integer)]", listed().toString());
        assertEquals("return Amount - rate", stored("discounted_Integer").getMethodBody());

        // Removing by the new id empties both the list and the object's stored operation
        // definitions.
        editor.removeRowFunction("discounted_Integer");
        assertTrue(listed().isEmpty());
        assertTrue(PDefViewObject.findDefObject(VO).getScriptRowOperationDefinitions().getOperations().isEmpty());
    }

    @Test
    public void invalidFunctionsAreRejected() {
        editor.initObjectRowFunctionAddFlow(VO);
        Row function = editor.getNewOperation().first();
        function.setAttribute("MethodName", "broken");
        function.setAttribute("ReturnType", "String");
        // An unfinished expression makes the finish call fail with the parser's message, and
        // nothing is stored.
        function.setAttribute("Body", "return (");
        try {
            editor.finishObjectRowFunctionAddFlow();
            fail("a body that does not compile is not saved");
        } catch (ValidationException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("unexpected token"));
        }
        assertTrue(listed().isEmpty());
        try {
            // Editing an id that is not stored throws a JboException that names the id and the
            // object.
            editor.initObjectRowFunctionEditFlow(VO, "missing_String");
            fail();
        } catch (JboException expected) {
            assertEquals("Operation 'missing_String' not found in object Order", expected.getMessage());
        }
    }

    @Test
    public void functionIsRemovedAfterAFailedEditStart() {
        editor.initObjectRowFunctionAddFlow(VO);
        Row function = editor.getNewOperation().first();
        function.setAttribute("MethodName", "kept");
        function.setAttribute("ReturnType", "String");
        function.setAttribute("Body", "return 'x'");
        // The returned id is kept for the removal below.
        String id = editor.finishObjectRowFunctionAddFlow();
        try {
            // A failed edit start must not block removing the function that does exist.
            editor.initObjectRowFunctionEditFlow(VO, "missing_String");
            fail();
        } catch (JboException expected) {
        }
        editor.removeRowFunction(id);
        assertTrue(listed().isEmpty());
    }

    /**
     * Reads a stored operation directly from the object's definition, bypassing the editor's
     * views.
     */
    private static OperationDefinitionImpl stored(String id) {
        return PDefViewObject.findDefObject(VO).getScriptRowOperationDefinitions().getOperations().get(id);
    }

    /** "id: signature" of each function the object's function list shows. */
    private List<String> listed() {
        // The list flow runs and the view is re-queried on each call, so functions added or
        // removed since the last call are shown.
        editor.initObjectRowFunctionListFlow(VO);
        editor.getViewRowOperation().executeQuery();
        List<String> list = new ArrayList<String>();
        for (Row r : editor.getViewRowOperation().getAllRowsInRange()) {
            list.add(r.getAttribute("SCId") + ": " + r.getAttribute("SCSignature"));
        }
        return list;
    }
}
