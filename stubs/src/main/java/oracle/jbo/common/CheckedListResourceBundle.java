// Stand-in for the host's CheckedListResourceBundle: a list resource bundle of message texts keyed by code.
package oracle.jbo.common;

import java.util.ListResourceBundle;

public abstract class CheckedListResourceBundle extends ListResourceBundle {
    public CheckedListResourceBundle() {
    }
}
