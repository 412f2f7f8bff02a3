// Stand-in for the host's ResourceLOV: a named REST list-of-values resource with its finder, kept as
// the "ResourceLOV" property of a view attribute.
package oracle.adf.model.rest;

import oracle.jbo.server.ViewAttributeDefImpl;

public class ResourceLOV {
    private final String resourceName;
    private final String finderName;

    public ResourceLOV(String resourceName, String finderName) {
        this.resourceName = resourceName;
        this.finderName = finderName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getFinderName() {
        return finderName;
    }

    public static void setResourceLOV(ViewAttributeDefImpl attr, ResourceLOV resource) {
        attr.setProperty("ResourceLOV", resource);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLOV && LOVResourcePathItem.eq(resourceName, ((ResourceLOV)o).resourceName) &&
            LOVResourcePathItem.eq(finderName, ((ResourceLOV)o).finderName);
    }

    @Override
    public int hashCode() {
        return resourceName == null ? 0 : resourceName.hashCode();
    }

    @Override
    public String toString() {
        return resourceName + (finderName != null ? ";" + finderName : "");
    }
}
