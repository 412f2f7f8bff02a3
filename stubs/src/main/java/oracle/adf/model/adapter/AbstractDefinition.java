// Stand-in for the host's AbstractDefinition: base of the adapter data control definitions (SOAP and
// REST); knows its name, the data-control configuration it is filed under, and its structure.
package oracle.adf.model.adapter;

import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.StructureDefinition;

public abstract class AbstractDefinition implements DataControlDefinition {
    private final String name;
    private String configurationFullName;

    protected AbstractDefinition(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Full name of the configuration (package + ".DataControls") the data control is filed under. */
    public String getConfigurationFullName() {
        return configurationFullName;
    }

    public void setConfigurationFullName(String configurationFullName) {
        this.configurationFullName = configurationFullName;
    }

    public abstract StructureDefinition getStructure();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + name + "]";
    }
}
