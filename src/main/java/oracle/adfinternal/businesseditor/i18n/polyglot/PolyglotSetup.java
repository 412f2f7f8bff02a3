package oracle.adfinternal.businesseditor.i18n.polyglot;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to annotate {@link Polyglot} references in a class to support localization.
 * Use this annotation in cases where the classes can be enabled for injecting
 * localization methods that may be done as late as runtime by the application developer.
 * <p>
 * {@code Polyglot} supports the {@link PolyglotFactory} approach for dynamic localization.
 * A {@code Polyglot} instance encapsulates all information necessary to resolve
 * a text message to be displayed to the user. It supports 2 paths for resolution:
 * <div>
 * <ul>
 * <li>A static declaration providing resource bundle name and key for localization.</li>
 * <li>Creation through {@link oracle.adfinternal.businesseditor.i18n.polyglot.PolyglotFactory#create(java.lang.String, java.lang.String) factory}.</li>
 * </ul>
 * </div>
 * <dl>
 * <dt>Simple Example</dt>
 * <dd>
 * <pre>
 *  public static final class Delicious {
 * 
 *      private static final String BUNDLE = "my.meaningful.name.ResourceBundle";
 * 
 *      {@literal @}PolyglotSetup(bundle=BUNDLE, key="donut")
 *      private Polyglot sweetTreat;
 * 
 *      {@literal @}PolyglotSetup(bundle=BUNDLE, key="sweets.BUNDLE")
 *      private Polyglot publicWarning;
 * 
 *  }
 * </pre>
 * </dd>
 * </div>
 * There are several attributes that can be used to customize the behavior:
 * <div>
 * <ul>
 * <li>{@link #bundle()} - Default name of the source Resource Bundle to resolve the localized message into a String the user can understand.</li>
 * <li>{@link #key()} or {@link #value()} - Default key of the source Resource Bundle.</li>
 * <li>{@link #defaultTemplate()} - Simple message text with place holders for variables that is used as a fallback if a proper localized message cannot be resolved.</li>
 * <li>{@link #cache()} - If enabled, the text will be cached based on the {@link oracle.adf.businesseditor.model.util.Helper#getLocaleForCustomResourceStrings() user's locale}.</li>
 * </ul>
 * </div>
 * <dl>
 * <dt>Advanced Example</dt>
 * <dd>
 * <pre>
 *  public static final class Delicious {
 * 
 *      private static final String BUNDLE = "my.meaningful.name.ResourceBundle";
 * 
 *      {@literal @}PolyglotSetup(bundle=BUNDLE, key="donut")
 *      private Polyglot sweetTreat;
 * 
 *      {@literal @}PolyglotSetup(bundle=BUNDLE, key="sweets.BUNDLE")
 *      private Polyglot publicWarning;
 * 
 *      {@literal @}PolyglotSetup(defaultTemplate="Eating some delicious sweets takes the bitters away...", cache=true)
 *      private Polyglot caching;
 * 
 *      {@literal @}PolyglotSetup(bundle=BUNDLE, defaultTemplate="I love {0}. They are {1}", cache=true)
 *      private Polyglot advancedExample;
 * 
 *      {@literal @}PolyglotSetup(bundle = BUNDLE, key="DonutDetails", defaultTemplate="This is {0} has {1} {2}", cache=true)
 *      private Polyglot donutDetails;
 *  }
 * </pre>
 * </dd>
 * </div>
 * 
 * @see Polyglot
 * @see PolyglotFactory
 * @see oracle.adfinternal.businesseditor.i18n.BundledMessage
 * 
 */
@Retention(RetentionPolicy.RUNTIME) 
@Target(ElementType.FIELD)
public @interface PolyglotSetup {
    
    String value() default "";

    /**
     * The bundle key. A leading dot makes it relative to the factory key prefix, and without a dot
     * it is used as is. When both this and value() are empty, the field name is used under the
     * prefix.
     */
    String key()    default  "";

    /**
     * Fallback text with MessageFormat placeholders, parsed with Locale.US. Empty means no
     * fallback.
     */
    String defaultTemplate() default "";

    /**
     * The resource bundle name. Empty means the factory's default bundle.
     */
    String bundle() default "";

    /**
     * When true, the factory builds a variant that keeps the parsed text until the resource-string
     * locale changes.
     */
    boolean cache() default false;
}
