// Stand-in for the host's DefaultVOCategoryImpl: the built-in default attribute category of a view definition.
package oracle.jbo.common;

import java.util.HashMap;
import java.util.Map;

import oracle.jbo.Category;

public class DefaultVOCategoryImpl implements Category {
    private final String mName;
    private final Map<String, Object> mProperties = new HashMap<String, Object>();

    public DefaultVOCategoryImpl(String name) {
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public Object getProperty(String name) {
        return mProperties.get(name);
    }

    public void setProperty(String name, Object value) {
        mProperties.put(name, value);
    }
}
