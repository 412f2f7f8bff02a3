// Stand-in for the host's RestDCDefinition: a REST data control over a described (or OData) service;
// keeps its connection and service type. Its resources come from the remote description, which is not
// read here, so its structure is empty.
package oracle.adf.model.rest;

import oracle.adf.model.adapter.AbstractDefinition;
import oracle.adf.model.adapter.dataformat.StructureDef;
import oracle.binding.meta.StructureDefinition;

public class RestDCDefinition extends AbstractDefinition {
    private String connectionName;
    private boolean useSharedLayerConn;
    private RestDCServiceType serviceType;
    private String describeURL;

    public RestDCDefinition(String name) {
        super(name);
    }

    public String getConnectionName() {
        return connectionName;
    }

    public void setConnectionName(String connectionName) {
        this.connectionName = connectionName;
    }

    public void setUseSharedLayerConn(boolean useSharedLayerConn) {
        this.useSharedLayerConn = useSharedLayerConn;
    }

    public void configureRestDCServiceType(String describeURL, boolean lazy, RestDCServiceType serviceType,
                                           Object options) {
        this.describeURL = describeURL;
        this.serviceType = serviceType;
    }

    public RestDCServiceType getServiceType() {
        return serviceType;
    }

    public StructureDefinition getStructure() {
        return new StructureDef(getName());
    }
}
