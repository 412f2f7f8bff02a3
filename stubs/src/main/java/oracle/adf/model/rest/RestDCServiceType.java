// Stand-in for the host's RestDCServiceType: the kinds of described REST services.
package oracle.adf.model.rest;

public enum RestDCServiceType {
    Describe,
    OData
}
