/*
 * English-locale subclass of TestTranslation that adds no members of its own.
 */
package oracle.adf.businesseditor.testing;

public class TestTranslation_en extends TestTranslation {
}
