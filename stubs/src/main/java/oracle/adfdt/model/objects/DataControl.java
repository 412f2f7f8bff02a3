// Stand-in for the host's DataControl (design time): a data control with its id, definition and the
// configuration it is filed under.
package oracle.adfdt.model.objects;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.binding.meta.DataControlDefinition;

public abstract class DataControl {
    private final String id;
    private final Configuration configurationParent;
    private ModelDesignTimeContext designtimeContext;

    protected DataControl(String id, Configuration configurationParent) {
        this.id = id;
        this.configurationParent = configurationParent;
    }

    public String getId() {
        return id;
    }

    public Configuration getConfigurationParent() {
        return configurationParent;
    }

    /** The configuration's package followed by the id, or the id alone without a configuration. */
    public String getReferencePath() {
        return configurationParent != null ? configurationParent.getPackageName() + "." + id : id;
    }

    public abstract DataControlDefinition getDataControlDefinition();

    public void setDesigntimeContext(ModelDesignTimeContext context) {
        this.designtimeContext = context;
    }

    @Override
    public String toString() {
        return getReferencePath();
    }
}
