/*
 * Checks the expression builder of the module editor for the object VO. initExpressionBuilder
 * fills the FunctionSelected1 row, the expression row and the FieldsMode tree. The catalog views
 * FuncCat1 and FuncName1 are read by binding the object name and, for functions, a category, and
 * then executing them.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.ViewObject;

import org.junit.Test;

/**
 * The expression builder is set up for an object (its fields, the function category suited to
 * the field's type, the keywords of a validator) or for global scripts, and its function catalog lists
 * the standard functions by category with their texts, followed by the object's own functions.
 */
public class BusinessEditorExpressionBuilderTest extends OrderEditorFixture {

    @Test
    public void builderIsSetUpForAnObjectOrForGlobalScripts() {
        // The second argument is a field type: Percentage selects the Number category, and
        // Boolean.TRUE selects the validator keyword list.
        editor.initExpressionBuilder(VO, "Percentage", "Amount * 2", Boolean.TRUE);
        Row selection = editor.findViewObject("FunctionSelected1").getCurrentRow();
        assertEquals(VO, selection.getAttribute("BaseDefName"));
        assertEquals("Number", selection.getAttribute("SelectedCategory"));
        assertEquals("LOV_KeywordDisplayNameValidator", selection.getAttribute("KeywordDisplayNameLOV"));
        assertEquals("Amount * 2", editor.getExpressionBuilderExpression().getCurrentRow().getAttribute("Expression"));
        // The field tree's first row is the object itself, labelled Order.
        Row root = editor.findViewObject("FieldsMode").first();
        assertEquals("Order", root.getAttribute("AttributeName"));
        assertEquals(VO, root.getAttribute("RelatedDefFullName"));

        // With no object the base becomes the global-script name, Datetime selects Date, a null
        // flag selects the plain keyword list, and the field tree is empty.
        editor.initExpressionBuilder(null, "Datetime", "", null);
        selection = editor.findViewObject("FunctionSelected1").getCurrentRow();
        assertEquals("__globalGroovy__", selection.getAttribute("BaseDefName"));
        assertEquals("Date", selection.getAttribute("SelectedCategory"));
        assertEquals("LOV_KeywordDisplayName", selection.getAttribute("KeywordDisplayNameLOV"));
        assertEquals(0, editor.findViewObject("FieldsMode").getRowCount());
    }

    @Test
    public void functionCatalogListsStandardAndObjectFunctions() {
        // Adds a row function so the catalog has an object function to list; finally removes it so
        // other tests start without it, and the last check confirms none is left.
        editor.initObjectRowFunctionAddFlow(VO);
        Row function = editor.getNewOperation().first();
        function.setAttribute("MethodName", "doubled");
        function.setAttribute("ReturnType", "BigDecimal");
        function.setAttribute("Body", "return Amount * 2");
        function.setAttribute("HelpText", "Twice the amount");
        editor.finishObjectRowFunctionAddFlow();
        try {
            editor.initExpressionBuilder(VO, "Number", null, Boolean.FALSE);
            ViewObject categories = editor.findViewObject("FuncCat1");
            // The bind value must be set before executeQuery; the categories come in the asserted
            // order, with the object's functions last.
            categories.setNamedWhereClauseParam("Bind_BaseDefName", VO);
            categories.executeQuery();
            List<String> names = new ArrayList<String>();
            for (Row r : categories.getAllRowsInRange()) {
                names.add((String)r.getAttribute("Category"));
            }
            assertEquals(Arrays.asList("Text", "Number", "Date", "User Profile", "Other", "Operators", "Keywords",
                                       "Object Functions"), names);

            ViewObject functions = editor.findViewObject("FuncName1");
            functions.setNamedWhereClauseParam("Bind_BaseDefName", VO);
            functions.setNamedWhereClauseParam("Bind_Category", "Text");
            functions.executeQuery();
            Row contains = functions.first();
            assertEquals("contains", contains.getAttribute("DisplayName"));
            // InsertText is what gets inserted into the expression: a call template for a standard
            // function, and the signature with its return type for an object function.
            assertEquals("contains(str1,str2)", contains.getAttribute("InsertText"));
            assertEquals("Returns true if the first text contains the second text.", contains.getAttribute("Description"));
            // Every row returned carries the bound category.
            for (Row r : functions.getAllRowsInRange()) {
                assertEquals("Text", r.getAttribute("Category"));
            }

            functions.setNamedWhereClauseParam("Bind_Category", "Object Functions");
            functions.executeQuery();
            // Only the function added above is in its category.
            assertEquals(1, functions.getRowCount());
            Row doubled = functions.first();
            assertEquals("doubled", doubled.getAttribute("DisplayName"));
            assertEquals("BigDecimal doubled()", doubled.getAttribute("InsertText"));
            assertEquals("Twice the amount", doubled.getAttribute("Description"));
        } finally {
            editor.removeRowFunction("doubled");
        }
        assertTrue(editor.getViewRowOperation().getRowCount() == 0);
    }
}
