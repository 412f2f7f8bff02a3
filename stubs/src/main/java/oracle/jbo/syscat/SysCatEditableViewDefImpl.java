// Stand-in for the host's SysCatEditableViewDefImpl: the catalog of view definitions that can be edited
// (customized); in the stand-in every held view definition can be.
package oracle.jbo.syscat;

public class SysCatEditableViewDefImpl extends SysCatViewDefImpl {

    public SysCatEditableViewDefImpl() {
    }
}
