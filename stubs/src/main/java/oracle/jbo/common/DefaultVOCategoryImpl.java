// Stand-in for the host's DefaultVOCategoryImpl: the built-in default attribute category of a view definition.
package oracle.jbo.common;

import oracle.jbo.Category;

public class DefaultVOCategoryImpl implements Category {
    private final String mName;

    public DefaultVOCategoryImpl(String name) {
        mName = name;
    }

    @Override
    public String getName() {
        return mName;
    }

    /** The default category sets no properties. */
    @Override
    public Object getProperty(String name) {
        return null;
    }
}
