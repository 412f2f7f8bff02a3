/*
 * Checks two helpers: RefactorUtils.getReferencesInGroovyScript returns one "[line,column] line
 * text" entry for each script line that uses the field. AttributeReferenceFinder.findWholeWord
 * matches a name only where it stands as a whole word, with dots and ?. taken literally.
 */
package oracle.adf.businesseditor.refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import oracle.adfinternal.businesseditor.refactor.AttributeReferenceFinder;
import oracle.adfinternal.businesseditor.refactor.declarations.AttributeDeclaration;
import oracle.adfinternal.businesseditor.refactor.declarations.ObjectDeclaration;

import org.junit.Test;

/**
 * The rules the reference finders rest on: where a field is used in a Groovy script, and what
 * counts as a whole word (the usages found and the delete through the editor: BusinessEditorUsagesTest).
 */
public class RefactorUtilsTest {
    private static final String VO = "testdefs.customization.Emp";

    @Test
    public void findsEachUseOfTheFieldInAScript() {
        Declaration salary = new AttributeDeclaration(new ObjectDeclaration(VO), "Salary");
        String script = "def yearly = Salary * 12\nreturn yearly + Bonus +\n  Salary";
        assertEquals(Arrays.asList("[1,14] def yearly = Salary * 12", "[3,3]   Salary"),
                     RefactorUtils.getReferencesInGroovyScript(salary, script, VO));
        Declaration other = new AttributeDeclaration(new ObjectDeclaration(VO), "EmpId");
        // EmpId is absent from the script, so the result is an empty list, not null.
        assertEquals(Collections.emptyList(), RefactorUtils.getReferencesInGroovyScript(other, script, VO));
    }

    @Test
    public void wholeWordRules() {
        assertTrue(AttributeReferenceFinder.findWholeWord("Dept.Name == 'x'", "Name"));
        // Name inside DeptName is not a whole word, while Name after "Dept." is.
        assertFalse(AttributeReferenceFinder.findWholeWord("DeptName == 'x'", "Name"));
        assertTrue(AttributeReferenceFinder.findWholeWord("a + Dept.Name", "Dept.Name"));
        assertFalse("the dot is literal", AttributeReferenceFinder.findWholeWord("a + DeptxName", "Dept.Name"));
        // Groovy's null-propagating ?. is matched as written, as part of the word.
        assertTrue(AttributeReferenceFinder.findWholeWord("Dept?.Name", "Dept?.Name"));
        assertTrue("an empty word is always found", AttributeReferenceFinder.findWholeWord("anything", ""));
    }
}
