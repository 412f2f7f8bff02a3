// Stand-in for the host's JboValidationBean: base of bean validators, which judge one value.
package oracle.jbo.rules;

public abstract class JboValidationBean {

    protected JboValidationBean() {
    }

    public abstract boolean validateValue(Object value);
}
