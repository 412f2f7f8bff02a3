// Stand-in for the host's JUDiffResolver: registers the binding layer's diff-merge managers. The stand-in's
// metadata store merges sandboxes by layering documents, so there is nothing to register.
package oracle.jbo.uicli.mom.defmerge;

public class JUDiffResolver {

    public static void juRegisterDiffMergeManagers() {
    }
}
