// Stand-in for the host's DCDefBase: base of binding definitions; knows its full name.
package oracle.adf.model.binding;

public class DCDefBase {
    private final String fullName;

    public DCDefBase(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public String toString() {
        return fullName;
    }
}
