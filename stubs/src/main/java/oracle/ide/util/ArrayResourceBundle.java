// Stand-in for the host's ArrayResourceBundle: a resource bundle whose entries are an array indexed by
// int keys (string keys are the indexes in decimal); entries missing in a locale variant come from its parent.
package oracle.ide.util;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

public abstract class ArrayResourceBundle extends ResourceBundle {

    protected ArrayResourceBundle() {
    }

    protected abstract Object[] getContents();

    private Object entry(int key) {
        Object[] c = getContents();
        Object v = c != null && key >= 0 && key < c.length ? c[key] : null;
        if (v == null && parent instanceof ArrayResourceBundle) {
            return ((ArrayResourceBundle)parent).entry(key);
        }
        if (v == null) {
            throw new java.util.MissingResourceException("No entry " + key, getClass().getName(), String.valueOf(key));
        }
        return v;
    }

    protected Object handleGetObject(String key) {
        try {
            Object[] c = getContents();
            int i = Integer.parseInt(key);
            return c != null && i >= 0 && i < c.length ? c[i] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Enumeration<String> getKeys() {
        Vector<String> keys = new Vector<String>();
        Object[] c = getContents();
        for (int i = 0; c != null && i < c.length; i++) {
            keys.add(String.valueOf(i));
        }
        if (parent != null) {
            for (String k : Collections.list(parent.getKeys())) {
                if (!keys.contains(k)) {
                    keys.add(k);
                }
            }
        }
        return keys.elements();
    }

    public String getStringImpl(int key) {
        return entry(key).toString();
    }

    public char getCharImpl(int key) {
        Object v = entry(key);
        return v instanceof Character ? (Character)v : v.toString().charAt(0);
    }

    public Integer getIntegerImpl(int key) {
        Object v = entry(key);
        return v instanceof Integer ? (Integer)v : Integer.valueOf(v.toString().trim());
    }

    public String formatImpl(int key, Object... arguments) {
        MessageFormat f = getLocale() == null ? new MessageFormat(getStringImpl(key))
            : new MessageFormat(getStringImpl(key), getLocale());
        return f.format(arguments);
    }
}
