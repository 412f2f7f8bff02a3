/*
 * Checks how PolyglotFactory.process fills Polyglot fields from @PolyglotSetup annotations, or
 * from the field name alone when a field has no annotation. The factory's own bundle and key
 * prefix apply unless an annotation names a bundle or an absolute key. Resolved fields give
 * localized text with parameters, fall back from a country locale to its language, and use a
 * default template when the key is missing. Processing can target an object or a class only; with
 * overwrite off, fields that are already set are left alone.
 */
package oracle.adfinternal.businesseditor.i18n.polyglot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

/**
 * Translations. Polyglot fields set up by PolyglotFactory.process from @PolyglotSetup,
 * resolved through the project's bundles with parameters, locale fallback and default templates.
 */
public class PolyglotFactoryTest {

    /**
     * Default bundle handed to the factory and used for the preset field.
     */
    private static final String MODEL = "oracle.adf.businesseditor.model.ModelBundle";
    /**
     * Bundle that holds ID_LABEL, named directly in some annotations to override the default
     * bundle.
     */
    private static final String RUNTIME = "oracle.adf.businesseditor.model.util.BaseRuntimeResourceBundle";

    /**
     * Captured when the test object is built, before any test changes the default locale, so
     * restore() can put it back.
     */
    private final Locale savedLocale = Locale.getDefault();

    @After
    public void restore() {
        Locale.setDefault(savedLocale);
        // process sets this static field and nothing else clears it, so it is reset to keep later
        // tests from seeing a value already set.
        Texts.CreateCustomObject = null;
    }

    static class BaseTexts {
        Polyglot Deprecate; // unannotated, inherited: the field name under the prefix
    }

    static class Texts extends BaseTexts {
        @PolyglotSetup(".EnforceSandbox") Polyglot sandbox;            // relative key
        @PolyglotSetup("error.FeatureDisabled") Polyglot disabled;     // absolute key, default bundle
        @PolyglotSetup(bundle = RUNTIME, key = "ID_LABEL") Polyglot id;
        @PolyglotSetup(key = "ATTRIBUTE_NAME_ALREADY_EXISTS", defaultTemplate = "No text for {0}") Polyglot templated;
        @PolyglotSetup(bundle = RUNTIME, key = "ID_LABEL", cache = true) Polyglot cachedId;
        @PolyglotSetup(key = "NO_SUCH_KEY", defaultTemplate = "No text for {0}") Polyglot missing;
        @PolyglotSetup(key = "NO_SUCH_KEY", defaultTemplate = "No text for {0}", cache = true) Polyglot cachedMissing;
        /**
         * Already set when the object is built; without overwrite mode process keeps it pointing
         * at RELATED_OBJECT instead of the annotated RELATED_COLLECTION.
         */
        @PolyglotSetup("RELATED_COLLECTION") Polyglot preset = PolyglotFactory.create(MODEL, "RELATED_OBJECT");
        /**
         * Static, so process fills it whether it is given an instance or the class.
         */
        static Polyglot CreateCustomObject;
    }

    @Test
    public void processSetsUpFieldsThatResolveThroughTheBundles() {
        PolyglotFactory factory = new PolyglotFactory(MODEL);
        // Prefix applied to unannotated fields and to relative keys starting with "."; absolute
        // keys such as error.FeatureDisabled ignore it.
        factory.setBundleKeyPrefix("feature.displayName");
        Texts t = new Texts();
        // Keep the reference to check that process leaves an already set field as the same object.
        Polyglot preset = t.preset;
        factory.process(t);

        Locale ja = Locale.JAPANESE;
        assertEquals("Deprecate objects and fields", t.Deprecate.getLocalizedMessage(ja));
        assertEquals("Enforce use of sandbox", t.sandbox.getLocalizedMessage(ja));
        assertEquals("Operation not allowed since feature \"Create\" is disabled", t.disabled.getLocalizedMessage(ja, "Create"));
        assertEquals("ID enregistrement", t.id.getLocalizedMessage(Locale.CANADA_FRENCH));
        // No fr_BE entry exists, so the lookup falls back to plain French rather than Canadian
        // French.
        assertEquals("fr_BE falls back to fr", "ID d'enregistrement", t.id.getLocalizedMessage(new Locale("fr", "BE")));
        assertEquals("A field named X already exists", t.templated.getLocalizedMessage(ja, "X"));
        assertEquals("No text for X", t.templated.getDefaultMessage("X"));
        // Fields declared without a defaultTemplate have no default message, so null is returned.
        assertNull(t.id.getDefaultMessage());
        assertSame("a set field is kept", preset, t.preset);
        assertEquals("Related Object", t.preset.getLocalizedMessage(ja));
        assertEquals("Create custom objects", Texts.CreateCustomObject.getLocalizedMessage(ja));

        // the user's locale decides; the cached text follows a change of locale
        Locale.setDefault(Locale.FRENCH);
        // The no-locale form reads Locale.getDefault() on each call, so a cached field still
        // follows a change of default locale.
        assertEquals("ID d'enregistrement", t.cachedId.getLocalizedMessage());
        Locale.setDefault(Locale.CANADA_FRENCH);
        assertEquals("ID enregistrement", t.cachedId.getLocalizedMessage());

        // a second object of the class is set up from the cached scan; overwrite replaces set fields
        Texts t2 = new Texts();
        // Overwrite mode makes process replace the preset field with its annotated key, so preset
        // now reads "Related Collection".
        factory.setOverwriteMode(true);
        factory.process(t2);
        assertEquals("Enforce use of sandbox", t2.sandbox.getLocalizedMessage(ja));
        assertEquals("Related Collection", t2.preset.getLocalizedMessage(ja));

        // Cleared so the next assertion can only pass if processing the class alone fills static
        // fields.
        Texts.CreateCustomObject = null;
        factory.process(Texts.class);
        assertEquals("static fields alone", "Create custom objects", Texts.CreateCustomObject.getLocalizedMessage(ja));
    }

    @Test
    public void aKeyMissingFromTheBundleShowsTheDefaultTemplate() {
        Texts t = new Texts();
        new PolyglotFactory(MODEL).process(t);
        // NO_SUCH_KEY is absent from the bundle, so both the cached and the uncached field format
        // the default template with the parameter.
        assertEquals("No text for X", t.missing.getLocalizedMessage(Locale.JAPANESE, "X"));
        assertEquals("No text for X", t.cachedMissing.getLocalizedMessage("X"));
    }
}
