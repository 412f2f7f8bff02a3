// Stand-in for the host's NameValuePairs: an ordered list of attribute names with their values.
package oracle.jbo;

import java.util.ArrayList;
import java.util.List;

public class NameValuePairs implements AttributeList {
    private final List<String> mNames = new ArrayList<String>();
    private final List<Object> mValues = new ArrayList<Object>();

    public NameValuePairs() {
    }

    @Override
    public Object getAttribute(int index) {
        return mValues.get(index);
    }

    @Override
    public Object getAttribute(String name) {
        int i = mNames.indexOf(name);
        return i < 0 ? null : mValues.get(i);
    }

    @Override
    public void setAttribute(int index, Object value) {
        mValues.set(index, value);
    }

    @Override
    public void setAttribute(String name, Object value) {
        int i = mNames.indexOf(name);
        if (i < 0) {
            mNames.add(name);
            mValues.add(value);
        } else {
            mValues.set(i, value);
        }
    }

    @Override
    public int getAttributeCount() {
        return mNames.size();
    }

    @Override
    public String[] getAttributeNames() {
        return mNames.toArray(new String[mNames.size()]);
    }

    @Override
    public Object[] getAttributeValues() {
        return mValues.toArray();
    }
}
