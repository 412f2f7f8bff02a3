/*
 * Calls GroovyUtils.validate, GroovyUtils.getSecurityViolations and Utils.validate with small
 * scripts and checks the severity, line, column and text of what they report. The strict-mode
 * system property, whose name Utils supplies, is cleared after every test so a test that sets it
 * does not change the others.
 */
package oracle.adf.businesseditor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.businesseditor.groovy.GroovyDef;
import oracle.adf.businesseditor.groovy.GroovyValidatorMessage;
import oracle.adfinternal.businesseditor.util.Utils;

import org.junit.After;
import org.junit.Test;

/**
 * Script validation: GroovyUtils and Utils.validate report compile errors (function lines
 * counted from the body) and the security violations of untrusted scripts, which are warnings unless
 * strict mode is on.
 */
public class GroovyUtilsTest {
    private static final String STRICT = Utils.getEnableGroovyStrictModePropertyName();

    @After
    public void clearStrictMode() {
        System.clearProperty(STRICT);
    }

    @Test
    public void compileErrorsAreReportedAtTheirBodyLine() {
        // validate takes a function name, body, return type and a list of parameter maps with
        // "name" and "type" keys; a valid body gives an empty list.
        List<Map<String, String>> ok = GroovyUtils.validate("taxFor", "return amount * 0.2", "BigDecimal",
                                                            params("amount", "BigDecimal"), null);
        assertTrue(ok.toString(), ok.isEmpty());
        List<Map<String, String>> bad = GroovyUtils.validate("taxFor", "def rate = 0.2\nreturn amount *) rate",
                                                             "BigDecimal", params("amount", "BigDecimal"), null);
        assertEquals(1, bad.size());
        assertEquals("ERROR", bad.get(0).get(GroovyUtils.SEVERITY));
        assertEquals("the wrapping method header is not counted", "2", bad.get(0).get(GroovyUtils.STARTLINE));
        assertEquals("16", bad.get(0).get(GroovyUtils.STARTCOLUMN));

        List<Map<String, String>> cls = GroovyUtils.validate("class Rates {\n  def vat( }", "Class", null, null);
        assertEquals("2", cls.get(0).get(GroovyUtils.STARTLINE));
    }

    @Test
    public void securityViolationsOfUntrustedScriptsAreReported() {
        List<GroovyValidatorMessage> found = GroovyUtils.getSecurityViolations(
            "def x = 1\nSystem.exit(x)", GroovyUtils.ExpressionType.Expression, null, null);
        assertEquals(1, found.size());
        assertEquals("java.lang.System.exit is not allowed in an untrusted script", found.get(0).getMessageText());
        assertEquals(2, found.get(0).getStartLine());
        assertTrue(GroovyUtils.getSecurityViolations("return 1 + 2", GroovyUtils.ExpressionType.Expression,
                                                     null, null).isEmpty());
        assertTrue("a compile error is no security violation",
                   GroovyUtils.getSecurityViolations("return (", GroovyUtils.ExpressionType.Expression,
                                                     null, null).isEmpty());
    }

    @Test
    public void securityErrorsAreWarningsUnlessStrict() {
        GroovyDef def = new GroovyDef("new File('x').delete()", "Expression", null, null);
        // Without strict mode, false yields no messages and true yields the File violation as a
        // WARNING; once the strict property is "true", even false gives it as an ERROR.
        assertTrue(Utils.validate(def, false, null, null).isEmpty());
        List<GroovyValidatorMessage> warned = Utils.validate(def, true, null, null);
        assertEquals("WARNING", warned.get(0).getMessageLevel().name());
        assertEquals("java.io.File is not allowed in an untrusted script", warned.get(0).getMessageText());

        System.setProperty(STRICT, "true");
        List<GroovyValidatorMessage> strict = Utils.validate(def, false, null, null);
        assertEquals("ERROR", strict.get(0).getMessageLevel().name());
    }

    /**
     * Builds the one-parameter list in the map form validate expects.
     */
    private static List<Map<String, String>> params(String name, String type) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("name", name);
        param.put("type", type);
        return Collections.singletonList(param);
    }
}
