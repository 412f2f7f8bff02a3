// Stand-in for the host's PersDefBase: base of personalization definitions, each tied to the static
// definition it personalizes; its properties override the static definition's.
package oracle.jbo.mom;

import oracle.jbo.LocaleContext;

public class PersDefBase extends PersistableDefObject {

    private PersistableDefObject mStaticDef;

    public PersDefBase() {
    }

    public PersistableDefObject getStaticDef() {
        return mStaticDef;
    }

    protected void setStaticDef(PersistableDefObject staticDef) {
        mStaticDef = staticDef;
    }

    /** The property's value here; the stand-in keeps one value for every locale. */
    public Object getProperty(String name, LocaleContext locale) {
        return getProperty(name);
    }
}
