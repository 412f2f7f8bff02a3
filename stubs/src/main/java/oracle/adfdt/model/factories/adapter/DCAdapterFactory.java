// Stand-in for the host's DCAdapterFactory: makes the design-time data control for an adapter
// definition, filed under the given configuration ("package.DataControls").
package oracle.adfdt.model.factories.adapter;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.datacontrols.JUDTAdapterDataControl;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.DataControl;

public class DCAdapterFactory {
    public DCAdapterFactory() {
    }

    /** The data control is named after the definition unless an id is given. */
    public DataControl createDataControl(ModelDesignTimeContext ctx, AbstractDefinition definition,
                                         String configurationFullName, String id) {
        definition.setConfigurationFullName(configurationFullName);
        Configuration config = ctx.getConfigurationService().findConfiguration(configurationFullName);
        JUDTAdapterDataControl dc = new JUDTAdapterDataControl(id != null ? id : definition.getName(), definition, config);
        dc.setDesigntimeContext(ctx);
        return dc;
    }
}
