package oracle.adfinternal.model.businesseditor.fieldTypes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The e-mail field validator accepts a well-formed address (surrounding blanks ignored)
 * and rejects null, blank, non-text and malformed values.
 */
public class EmailValidatorTest {

    @Test
    public void validateValue() {
        EmailValidator v = new EmailValidator();
        assertTrue(v.validateValue("jane.doe@example.com"));
        assertTrue(v.validateValue("  jane@example.com "));
        assertFalse(v.validateValue(null));
        assertFalse(v.validateValue("   "));
        assertFalse(v.validateValue(new StringBuilder("jane@example.com")));
        assertFalse(v.validateValue("jane@@example.com"));
        assertFalse(v.validateValue("jane doe@example.com"));
        assertFalse(v.validateValue("jane@example.com, joe@example.com"));
    }
}
