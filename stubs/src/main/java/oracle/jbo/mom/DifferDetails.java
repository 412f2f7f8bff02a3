// Stand-in for the host's DifferDetails: the differences found for one definition, applied back through it.
package oracle.jbo.mom;

public class DifferDetails {

    private Object mDef;
    private final DifferChangeMap mDetailMap = new DifferChangeMap();

    public DifferDetails(Object def) {
        mDef = def;
    }

    public Object getDef() {
        return mDef;
    }

    public void setDef(Object def) {
        mDef = def;
    }

    public DifferChangeMap getDetailMap() {
        return mDetailMap;
    }

    /**
     * Applies the recorded changes to the held definition: its own values first, then its children.
     */
    public void applyDiffChanges(DiffResolver resolver) {
        if (mDef instanceof PersistableDefObject) {
            PersistableDefObject def = (PersistableDefObject)mDef;
            def.applyDiffContents(this, resolver);
            def.applyDiffChildren(this, resolver);
        }
    }
}
