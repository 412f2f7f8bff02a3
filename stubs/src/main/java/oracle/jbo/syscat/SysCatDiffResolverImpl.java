// Stand-in for the host's SysCatDiffResolverImpl: the catalog of definition merge conflicts awaiting a
// resolution. The stand-in's merges raise no conflicts, so it lists none; it keeps the name of the class that
// gives hints for resolving conflicting attributes.
package oracle.jbo.syscat;

public class SysCatDiffResolverImpl extends SysCatVOBaseImpl {

    private String mConfResolveAttrHintsMgr;

    public SysCatDiffResolverImpl() {
    }

    public void setConfResolveAttrHintsMgr(String className) {
        mConfResolveAttrHintsMgr = className;
    }
}
