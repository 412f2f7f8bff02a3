// Stand-in for the host's DefAutoMergePluginFactory: the single factory handed to the merge handler with the
// diff-merge managers; the stand-in merges nothing automatically.
package oracle.jbo.mom.mdsmerge;

public class DefAutoMergePluginFactory {

    private static final DefAutoMergePluginFactory SINGLETON = new DefAutoMergePluginFactory();

    public static DefAutoMergePluginFactory getSingleton() {
        return SINGLETON;
    }
}
