// Stand-in for the host's JboResourceBundle: a list resource bundle whose subclasses merge their entries
// with those they inherit.
package oracle.jbo.common;

import java.util.ListResourceBundle;

public class JboResourceBundle extends ListResourceBundle {
    private static final Object[][] NO_ENTRIES = new Object[0][];

    public JboResourceBundle() {
    }

    @Override
    public Object[][] getContents() {
        return NO_ENTRIES;
    }

    /** Inherited entries first, own entries last, so the own ones win on equal keys. */
    protected Object[][] getMergedArray(Object[][] own, Object[][] inherited) {
        int a = own == null ? 0 : own.length;
        int b = inherited == null ? 0 : inherited.length;
        Object[][] merged = new Object[a + b][];
        if (b > 0) {
            System.arraycopy(inherited, 0, merged, 0, b);
        }
        if (a > 0) {
            System.arraycopy(own, 0, merged, b, a);
        }
        return merged;
    }
}
