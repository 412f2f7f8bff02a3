package oracle.adfinternal.model.businesseditor.fieldTypes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The URI field validator accepts absolute and relative URIs (surrounding blanks ignored)
 * and rejects null, blank, non-text and malformed values.
 */
public class URIValidatorTest {

    @Test
    public void validateValue() {
        URIValidator v = new URIValidator();
        assertTrue(v.validateValue("https://example.com/a/b?q=1#top"));
        assertTrue(v.validateValue(" mailto:jane@example.com "));
        assertTrue(v.validateValue("docs/readme.txt"));
        assertFalse(v.validateValue(null));
        assertFalse(v.validateValue(""));
        assertFalse(v.validateValue(java.net.URI.create("https://example.com")));
        assertFalse(v.validateValue("https://example.com/a b"));
        assertFalse(v.validateValue("http://exa mple.com/"));
        assertFalse(v.validateValue("50%off"));
    }
}
