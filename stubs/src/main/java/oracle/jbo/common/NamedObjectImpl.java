// Stand-in for the host's NamedObjectImpl: base of named framework objects (name, parent, properties).
package oracle.jbo.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class NamedObjectImpl {
    /** Suffix of a property that holds the resource id of another property's text ("LABEL" + suffix). */
    public static final String RESID_SUFFIX = "_ResId";

    protected String mName;
    protected NamedObjectImpl mParent;
    private Map<String, Object> mProperties;

    public NamedObjectImpl() {
    }

    public NamedObjectImpl(String name, NamedObjectImpl parent) {
        mName = name;
        mParent = parent;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /** The name that identifies the object; plain named objects use their name. */
    public String getFullName() {
        return mName;
    }

    public NamedObjectImpl getParent() {
        return mParent;
    }

    public void setParent(NamedObjectImpl parent) {
        mParent = parent;
    }

    /** The object's own properties (a live map). */
    public Map getProperties() {
        if (mProperties == null) {
            mProperties = new LinkedHashMap<String, Object>();
        }
        return mProperties;
    }

    public Object getProperty(String name) {
        return mProperties == null ? null : mProperties.get(name);
    }

    public void setProperty(String name, Object value) {
        getProperties().put(name, value);
    }

    public Object removeProperty(String name) {
        return mProperties == null ? null : mProperties.remove(name);
    }

    @Override
    public String toString() {
        return mName;
    }
}
