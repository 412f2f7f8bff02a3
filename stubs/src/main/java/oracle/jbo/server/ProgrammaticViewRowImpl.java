// Stand-in for the host's ProgrammaticViewRowImpl: a row of a programmatic view object (values converted to
// and from the provider's data by the row's conversion hooks).
package oracle.jbo.server;

public class ProgrammaticViewRowImpl extends ViewRowImpl {
    public ProgrammaticViewRowImpl() {
    }
}
