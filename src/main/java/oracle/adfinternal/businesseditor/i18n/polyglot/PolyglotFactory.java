/*
 * Creates Polyglot instances and injects them by reflection into the Polyglot-typed fields of a
 * class or object. A first process call walks the class and its superclasses and turns each such
 * field, with or without PolyglotSetup, into a ProcessedTarget. It injects each target and caches
 * the list per class in a static, size-bounded, least-recently-used map shared by all factories.
 * Later calls only inject from that list. The bundle name and key prefix are applied at injection
 * time from this factory's settings, so set the prefix and overwrite mode before calling process.
 */
package oracle.adfinternal.businesseditor.i18n.polyglot;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.i18n.BundledMessage;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.Utils;

/**
 * Factory class to create {@link Polyglot} object instances.
 * <p>
 * This class is also used to process annotation-enabled {@code Polyglot}
 * references in classes.
 * 
 * @see Polyglot
 * @see PolyglotSetup
 */
public final class PolyglotFactory {

    private static final ADFLogger LOGGER = 
        BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Global);

    private static final String BUNDLE_KEY_SEPARATOR = ".";

    /**
     * Upper bound on cached classes; beyond it the least recently used class is evicted and is
     * rescanned on its next process call.
     */
    private static final int MAX_CACHE_SIZE = 100;

    /**
     * Static, so targets scanned by one factory are reused by every other factory, each applying
     * its own bundle name and prefix.
     */
    private static final Cache CACHE = new Cache(MAX_CACHE_SIZE);

    private final String defaultBundleName;

    private String keyPrefix;
    /**
     * When false, fields that already hold a value are left unchanged.
     */
    private boolean overwrite;

    
    public PolyglotFactory(final String defaultBundleName) {
        Utils.validateArgumentNotNullOrEmpty("Default Resource Bundle Name", defaultBundleName);
        this.defaultBundleName = defaultBundleName;
    }

    
    /**
     * Unlike the three-argument form, this always builds an uncached PolyglotImpl with no default
     * template.
     */
    public static Polyglot create(final String bundleName, final String bundleKey) {
        return new PolyglotImpl(bundleName, bundleKey, null);       
    }

    public static Polyglot create(final String bundleName, final String bundleKey, final String defaultTemplate) {
        return create(bundleName, bundleKey, defaultTemplate, false);
    }

    /**
     * Copies the bundle name, key and default text from an enumerated message, always without
     * locale caching.
     */
    public static Polyglot create(final BundledMessage message) {
        Utils.validateArgumentNotNull("message", message);
        return create(
                message.getBundleName(), 
                message.getMessageKey(), 
                message.getDefaultMessage(), 
                false);
    }
    
    /**
     * cacheText chooses CachedPolyglotImpl, which keeps a parsed pattern per locale; only the
     * annotation path can set it to true.
     */
    private static Polyglot create(final String bundleName, final String bundleKey, final String defaultTemplate, final boolean cacheText) {
        return 
            !cacheText 
                    ? 
                new PolyglotImpl            (bundleName, bundleKey, defaultTemplate)
                    :
                new CachedPolyglotImpl      (bundleName, bundleKey, defaultTemplate);
    }

    
    private Polyglot create(final ProcessedTarget target, final String defaultBundleName, final String keyPrefix) {

        final String bundleName = 
            target.bundleName == null 
            ? 
            defaultBundleName
            : 
            target.bundleName;
        
        String bundleKey = target.bundleKey;
        
        // Only unannotated fields, or keys that were empty or began with a dot, take the prefix.
        // For example, prefix " ui " and key label give ui.label, and prefix ui. gives the same
        // result without doubling the dot.
        if (target.takesPrefix && !Utils.isNullOrEmpty(keyPrefix)) {
            final String prefix = keyPrefix.trim();
            bundleKey = 
                prefix 
                + (prefix.endsWith(BUNDLE_KEY_SEPARATOR) ? "" : BUNDLE_KEY_SEPARATOR ) 
                + bundleKey;
        }
        
        return create(bundleName, bundleKey, target.defaultTemplate, target.cache);
    }


    /**
     * Processes {@code Polyglot} fields in the specified class.
     * The fields of a class are scanned only once; later calls reuse the
     * cached targets found by the first scan.
     * @param clazz base class to process.
     */
    public void process(final Class<?> clazz) {
        if (clazz != null) {
            process(clazz, null);
        }
    }  

    /**
     * Processes (including setup) {@code Polyglot} fields in the specified object.
     * The fields of the object's class are scanned only once; later calls reuse
     * the cached targets found by the first scan.
     * @param object object to process.
     */
    public void process(final Object object) {
        if (object != null) {
            // The unchecked cast lets the generic helper take the runtime class together with its
            // instance.
            @SuppressWarnings("unchecked")
            Class<Object> c = (Class<Object>) object.getClass();
            process(c, object);
        }
    } 
  
    
    private <T> void process(final Class<T> clazz, final T object) {

        // get also marks the class as most recently used.
        Collection<ProcessedTarget> targets = CACHE.get(clazz);        
        try {
            if (targets != null) {
                inject(object, targets);
            } 
            else {
                processClassHierarchy(clazz, object);
            }
        }
        catch (IllegalAccessException ex) {
            // A failed first scan is not cached, because the put happens only after the whole
            // hierarchy has been walked, so the next call scans the class again.
            if (LOGGER.isSevere()) {
                final String msg = 
                    object != null 
                    ?
                    "Could not process Polyglot fields on instance " + object + " of " + clazz
                    :
                    "Could not process static Polyglot fields on " + clazz;
                LOGGER.severe(msg, ex);
            }
        }
    } 


    /**
     * Fields are collected from the given class up through its superclasses, subclass fields
     * first, and each one is injected as it is found.
     */
    private void processClassHierarchy(Class clazz, final Object object) throws IllegalAccessException {

        final Collection<ProcessedTarget> targets = new LinkedList<ProcessedTarget>();
        final Class scannedClass = clazz;

        // Stops at the first class whose name starts with java., so Object and other platform
        // superclasses are never scanned.
        while (clazz != null && !clazz.getName().startsWith("java.")) {
            processFields(clazz, object, targets);
            clazz = clazz.getSuperclass();
        }
        // The list is cached only once the scan has filled it, so later calls for this class
        // reuse a complete list.
        CACHE.put(scannedClass, targets);
    }


    private void processFields(final Class clazz, final Object object, final Collection<ProcessedTarget> targets) 
                throws IllegalAccessException {
        final Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            // Every field of type Polyglot or a subtype is taken, whether or not it carries
            // PolyglotSetup; unannotated ones use the field name as key.
            if (Polyglot.class.isAssignableFrom(f.getType())) {
                PolyglotSetup info = f.getAnnotation(PolyglotSetup.class);
                ProcessedTarget target = inject(object, f, info);
                targets.add(target);
            }
        }
    }


    private ProcessedTarget inject(final Object object, final Field field, final PolyglotSetup info) throws IllegalAccessException {
        ProcessedTarget target = info != null ? new ProcessedTarget(field, info) : new ProcessedTarget(field);
        inject(object, target);
        return target;
    }
    
    
    private void inject(final Object object, final Collection<ProcessedTarget> targets) 
                throws IllegalAccessException {
        if (targets != null) {
            for (final ProcessedTarget t : targets) {
                inject(object, t);
            }
        }
    }   

    // Handles injection for a single {@link ProcessedTarget}.
    private void inject(final Object object, final ProcessedTarget target) 
                throws IllegalAccessException {
        // An existing value is kept unless overwrite mode is on. With no instance, getTargetValue
        // reports instance fields as null, but setTargetValue then skips them.
        if (overwrite || getTargetValue(object, target.field) == null) {
            final Polyglot text = create(target, defaultBundleName, keyPrefix);
            setTargetValue(object, target, text);
        }
    }


    private static boolean isStatic(final Field field) {
        return Modifier.isStatic(field.getModifiers());
    }


    /**
     * Returns null for an instance field when no object is given, instead of calling Field.get
     * with null, which would throw.
     */
    private static Polyglot getTargetValue(final Object object, final Field field) 
                throws IllegalAccessException {
        if (object == null && !isStatic(field)) {
            return null;
        }
        field.setAccessible(true);
        return (Polyglot) field.get(object);
    } 


    private static void setTargetValue(final Object object, final ProcessedTarget target, final Polyglot text) 
                throws IllegalAccessException {
        // Static fields are set even without an instance; instance fields need one.
        if (object != null || target.staticField) {
            target.field.setAccessible(true);
            target.field.set(object, text);
        }
    } 


    public String getDefaultBundleName() {
        return defaultBundleName;
    }


    /**
     * Affects only injections after this call; fields already injected keep their keys unless
     * overwrite mode is on and process runs again.
     */
    public void setBundleKeyPrefix(final String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }


    public String getBundleKeyPrefix() {
        return keyPrefix;
    }


    public void setOverwriteMode(final boolean overwrite) {
        this.overwrite = overwrite;
    }


    public boolean isOverwriteMode() {
        return overwrite;
    }   
   

    // Handles cache of "processed" classes so that we only process them once.
    private final static class Cache extends LinkedHashMap<Class, Collection<ProcessedTarget>> {
        
        private static final long serialVersionUID = 1L;

        public Cache(final int initialCapacity) {
            super(initialCapacity);
        }


        /**
         * Called by LinkedHashMap after each insertion; returning true drops the eldest entry,
         * keeping at most 100 classes.
         */
        @Override
        protected boolean removeEldestEntry(final Map.Entry<Class, Collection<ProcessedTarget>> eldest) {
            return size() > MAX_CACHE_SIZE;
        }


        @Override
        public synchronized Collection<ProcessedTarget> put(final Class key, final Collection<ProcessedTarget> value) {
            return super.put(key, value);
        }


        /**
         * Removing and reinserting a hit moves it to the end of the insertion order, so the eldest
         * entry is the least recently used class; a miss leaves the map unchanged.
         */
        @Override
        public synchronized Collection<ProcessedTarget> get(final Object key) {
            final Collection<ProcessedTarget> value = remove(key);
            if (value != null) {
                super.put((Class) key, value);
            }
            return value;
        }
    }   
    

    // Internal model to represent what will be injected into "processed" classes.
    // Each processed class has one or more of these Targets (which are injected).
    private final static class ProcessedTarget {

        private final boolean cache;
        /**
         * True when the factory's key prefix should be prepended at injection time.
         */
        private final boolean takesPrefix;
        private final boolean staticField;

        private final String bundleName;
        private final String bundleKey;
        private final String defaultTemplate;
        private final Field field;
        
        /**
         * Unannotated field: the key is the field name, the prefix applies, and there is no
         * bundle, template or caching.
         */
        private ProcessedTarget(final Field field) {
            this.field = field;
            this.staticField = isStatic(field);
            this.takesPrefix = true;
            this.cache = false;
            this.bundleKey = field.getName();
            this.bundleName = null;
            this.defaultTemplate = null;
        }
        
        private ProcessedTarget(final Field field, final PolyglotSetup info) {
            this.field = field;
            this.staticField = isStatic(field);
            this.cache = info.cache();

            // key wins over value; both are trimmed, and when both are empty the field name
            // becomes the key.
            String key = 
                !Utils.isEmpty(info.key()) 
                ? 
                info.key().trim() 
                : (!Utils.isEmpty(info.value()) ? info.value().trim() : null);
            
            final boolean initialDot = key != null && key.startsWith(BUNDLE_KEY_SEPARATOR);
            
            this.takesPrefix = initialDot || key == null;
            // For example, key ".title" becomes title and takes the prefix, while "a.b" is used as
            // is, with no prefix.
            this.bundleKey = key != null ? (!initialDot ? key : key.substring(1)) : field.getName();
            this.bundleName = Utils.isEmpty(info.bundle()) ? null : info.bundle().trim();
            // An empty template means none, so the resulting Polyglot has no default text.
            this.defaultTemplate = info.defaultTemplate().isEmpty() ? null : info.defaultTemplate();
        }
    }
    
}
