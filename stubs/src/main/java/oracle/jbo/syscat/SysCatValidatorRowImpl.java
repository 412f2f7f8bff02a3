// Stand-in for the host's SysCatValidatorRowImpl: a row of a validator catalog.
package oracle.jbo.syscat;

import oracle.jbo.server.ViewRowImpl;

public class SysCatValidatorRowImpl extends ViewRowImpl {

    public SysCatValidatorRowImpl() {
    }

    public String getSCValidatingAttributeName() {
        return (String)getAttribute("SCValidatingAttributeName");
    }
}
