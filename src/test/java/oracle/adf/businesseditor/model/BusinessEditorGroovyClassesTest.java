/*
 * Tests drive the editor's Groovy class flows, addressed by full class name. The add flow seeds
 * the Expression attribute with a skeleton built from the package and simple name, and the finish
 * call saves it and returns the full name. CodeSourceHelper.getCodeSource reads back the stored
 * script text, or null when no class is stored, so the tests check storage directly as well as
 * through the view. The listed helper requeries the class list and collects FullName values. Tests
 * that save a class delete it in a finally block.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.businesseditor.model.util.CodeSourceHelper;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.ValidationException;

import org.junit.Test;

/**
 * Scripted (Groovy) classes are added from a skeleton named after the class, edited and
 * deleted through the BusinessEditor module; a class keeps its name, and an unknown class is reported.
 */
public class BusinessEditorGroovyClassesTest extends OrderEditorFixture {

    /**
     * Covers the whole life cycle: add from the skeleton, edit, a refused rename, delete, and the
     * unknown-name error after deletion.
     */
    @Test
    public void classIsAddedEditedAndDeleted() {
        // "util.Rates" is split into package util and class Rates, which the skeleton checked at
        // 152 uses.
        editor.initGroovyClassAddFlow("util.Rates");
        Row cls = editor.getNewGroovyClassView().first();
        assertEquals("package util;\n\npublic class Rates\n{\n\n}", cls.getAttribute("Expression"));
        cls.setAttribute("Expression", "package util;\npublic class Rates { static BigDecimal vat() { 0.2 } }");
        try {
            // Finishing the add returns the class's full name, which is also the id the edit flow
            // uses.
            assertEquals("util.Rates", editor.finishGroovyClassAddFlow());
            assertEquals("[util.Rates]", listed().toString());

            editor.initGroovyClassEditFlow("util.Rates");
            cls = editor.getNewGroovyClassView().getCurrentRow();
            assertEquals("package util;\npublic class Rates { static BigDecimal vat() { 0.2 } }", cls.getAttribute("Expression"));
            cls.setAttribute("Expression", "package util;\npublic class Rates { static BigDecimal vat() { 0.25 } }");
            assertEquals("util.Rates", editor.finishGroovyClassEditFlow());
            // The edit is checked against the stored code source, not only the view row.
            assertEquals("package util;\npublic class Rates { static BigDecimal vat() { 0.25 } }",
                         CodeSourceHelper.getCodeSource("util.Rates").getScriptText());

            editor.initGroovyClassEditFlow("util.Rates");
            // Renaming is attempted by changing Name; the finish step rejects it with a
            // JboException.
            editor.getNewGroovyClassView().getCurrentRow().setAttribute("Name", "util.Fees");
            try {
                editor.finishGroovyClassEditFlow();
                fail("a class cannot be renamed");
            } catch (JboException expected) {
                assertEquals("Class name and package name can not be changed", expected.getMessage());
            }
            // The refused rename leaves nothing stored under the new name.
            assertNull(CodeSourceHelper.getCodeSource("util.Fees"));
        } finally {
            // Deleting in finally removes the class even if an assertion above fails.
            editor.deleteGroovyClass("util.Rates");
        }
        assertEquals("[]", listed().toString());
        // After the delete, the class is gone from the list, from storage and from the edit flow.
        assertNull(CodeSourceHelper.getCodeSource("util.Rates"));
        try {
            editor.initGroovyClassEditFlow("util.Rates");
            fail();
        } catch (JboException expected) {
            assertEquals("Cannot find the existing row with the id util.Rates", expected.getMessage());
        }
    }

    /** Saves the class the flow holds with that text: refused with the compiler's message. */
    private void refused(String text, Runnable finish) {
        // Needs an open add or edit flow, since it writes the text into that flow's current row.
        editor.getNewGroovyClassView().getCurrentRow().setAttribute("Expression", text);
        try {
            finish.run();
            fail("a class that does not compile is not saved");
        } catch (ValidationException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().startsWith("unexpected token"));
        }
    }

    @Test
    public void classWithASyntaxErrorIsRefusedWithTheCompilersMessage() {
        editor.initGroovyClassAddFlow("util.Broken");
        // first() moves to the skeleton row, so refused's getCurrentRow finds it.
        editor.getNewGroovyClassView().first();
        refused("package util;\npublic class Broken { def x( }", () -> editor.finishGroovyClassAddFlow());
        // A failed add stores no code source.
        assertNull(CodeSourceHelper.getCodeSource("util.Broken"));

        editor.initGroovyClassAddFlow("util.Rates");
        editor.getNewGroovyClassView().first();
        // Saved with the skeleton text untouched; 212 relies on that text.
        editor.finishGroovyClassAddFlow();
        try {
            editor.initGroovyClassEditFlow("util.Rates");
            refused("package util;\npublic class Rates { def x( }", () -> editor.finishGroovyClassEditFlow());
            // The refused edit leaves the stored skeleton unchanged.
            assertEquals("package util;\n\npublic class Rates\n{\n\n}", CodeSourceHelper.getCodeSource("util.Rates").getScriptText());
        } finally {
            editor.deleteGroovyClass("util.Rates");
        }
    }

    private List<String> listed() {
        // Requeries so that added and deleted classes are reflected before the rows are read.
        editor.getCustomGroovyClasses().executeQuery();
        List<String> list = new ArrayList<String>();
        for (Row r : editor.getCustomGroovyClasses().getAllRowsInRange()) {
            list.add((String)r.getAttribute("FullName"));
        }
        return list;
    }
}
