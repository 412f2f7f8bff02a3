// Stand-in for the host's JUDTAdapterDataControl: a design-time data control over an adapter
// definition (SOAP or REST), filed under a data-control configuration.
package oracle.adfdt.model.datacontrols;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;
import oracle.binding.meta.DataControlDefinition;

public class JUDTAdapterDataControl extends DataControl {
    private final AbstractDefinition definition;

    public JUDTAdapterDataControl(String id, AbstractDefinition definition, Configuration configurationParent) {
        super(id, configurationParent);
        this.definition = definition;
    }

    public AbstractDefinition getNativeDataControlDefinition() {
        return definition;
    }

    public DataControlDefinition getDataControlDefinition() {
        return definition;
    }
}
