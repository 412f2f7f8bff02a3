// Stand-in for the host's MetaObject: base of the definitions the definition manager holds by full name
// (full name, XML tag, properties, translatable properties, personalization, metadata reference).
package oracle.jbo.server;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.MissingResourceException;
import java.util.function.Supplier;

import oracle.jbo.LocaleContext;
import oracle.jbo.common.NamedObjectImpl;
import oracle.jbo.common.ResourceBundleDef;
import oracle.jbo.mom.PersDefBase;
import oracle.jbo.mom.PersistableDefObject;
import oracle.jbo.mom.xml.DefElement;

public class MetaObject extends PersistableDefObject implements DefObject {
    private String mFullName;
    private String mXmlTag;
    private Object mMdsReference;
    private DefElement mElement;
    private ResourceBundleDef mResourceBundleDef;

    public MetaObject() {
    }

    MetaObject(String fullName, String xmlTag) {
        setFullName(fullName);
        mXmlTag = xmlTag;
    }

    @Override
    public String getFullName() {
        return mFullName;
    }

    public String getDefFullName() {
        return mFullName;
    }

    /** Sets the full name; the (short) name is its last part. */
    public void setFullName(String fullName) {
        mFullName = fullName;
        if (fullName != null) {
            setName(fullName.substring(fullName.lastIndexOf('.') + 1));
        }
    }

    @Override
    public String getDefXMLElementTag() {
        return mXmlTag;
    }

    void setDefXMLElementTag(String tag) {
        mXmlTag = tag;
    }

    /** The element the definition was read from, when it came from a document. */
    DefElement getDefElement() {
        return mElement;
    }

    void setDefElement(DefElement element) {
        mElement = element;
    }

    /** The metadata-store reference of the definition's document (none for definitions made in code). */
    public Object getMdsReference() {
        return mMdsReference;
    }

    void setMdsReference(Object ref) {
        mMdsReference = ref;
    }

    /** The personalization definition registered for this definition, or null. */
    public PersDefBase getPersDef() {
        return MetaObjectManager.getSingleton().lookupPersDef(mFullName);
    }

    public ResourceBundleDef getResourceBundleDef() {
        return mResourceBundleDef;
    }

    void setResourceBundleDef(ResourceBundleDef def) {
        mResourceBundleDef = def;
    }

    /**
     * The property's value; when only its resource id is held ("LABEL" + RESID_SUFFIX), the text of
     * that id in the definition's bundle for the locale (null when no bundle has it).
     */
    public Object getProperty(String name, LocaleContext locale) {
        return propertyOrResource(this, name, () -> this, locale);
    }

    /**
     * The holder's property; when only its resource id is held (name + RESID_SUFFIX), the text of that id in
     * the bundle of the definition the supplier gives (asked only then), for the locale.
     */
    static Object propertyOrResource(NamedObjectImpl holder, String name, Supplier<MetaObject> bundleOwner,
                                     LocaleContext locale) {
        Object v = holder.getProperty(name);
        if (v != null) {
            return v;
        }
        Object resId = holder.getProperty(name + RESID_SUFFIX);
        if (resId == null) {
            return null;
        }
        MetaObject owner = bundleOwner.get();
        return resolveResource(owner == null ? null : owner.getResourceBundleDef(), resId.toString(),
                               locale == null ? null : locale.getLocale());
    }

    static String resolveResource(ResourceBundleDef bundleDef, String resId, Locale locale) {
        // a reference to a global bundle's entry (${adfBundle['bundle']['id']}) reads that entry, run-time texts first
        java.util.regex.Matcher ref = oracle.jbo.common.JboStringResourceHelper.resIdInGlobalResBundleRefPattern.matcher(resId.trim());
        if (ref.matches()) {
            String s = oracle.jbo.common.JboStringResourceHelper.getResourceString(ref.group(1), ref.group(2), null,
                                                                                  locale == null ? Locale.getDefault() : locale, null);
            return s;
        }
        if (bundleDef != null) {
            ResourceBundle rb = bundleDef.getResourceBundle(locale == null ? Locale.getDefault() : locale);
            if (rb != null) {
                try {
                    return rb.getString(resId);
                } catch (MissingResourceException e) {
                    // not in the bundle: no text
                }
            }
        }
        return null;
    }

    /** Removes the definition from the definition manager. */
    @Override
    public boolean removeAndDelete() {
        return MetaObjectManager.getSingleton().removeDefinition(this);
    }

    /** Writing keeps the definition's current contents; there is no separate document model. */
    public void writeXMLContents() {
    }

    /** Saving registers the definition with the definition manager, so later lookups return it. */
    public void saveXMLContents() {
        MetaObjectManager.getSingleton().registerDefinition(this);
    }

    @Override
    public String toString() {
        return mFullName;
    }
}
