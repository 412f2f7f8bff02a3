// Stand-in for the host's NullValue: an explicit "no value" marker in key and parameter arrays.
package oracle.jbo.domain;

public final class NullValue implements java.io.Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "null";
    }
}
