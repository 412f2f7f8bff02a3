// Stand-in for the host's LOVResource: the versioned path of a REST list-of-values resource, kept as
// the "LOVResource" property of a view attribute. Its text form is "version:res1,res2,...".
package oracle.adf.model.rest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.server.ViewAttributeDefImpl;

public class LOVResource {
    private static final String PROPERTY = "LOVResource";

    private final String version;
    private final List<LOVResourcePathItem> items;

    public LOVResource(String version, String[] resources) {
        this.version = version;
        this.items = new ArrayList<LOVResourcePathItem>();
        for (String r : resources) {
            items.add(new LOVResourcePathItem(r));
        }
    }

    public LOVResource(String version, List<LOVResourcePathItem> items) {
        this.version = version;
        this.items = new ArrayList<LOVResourcePathItem>(items);
    }

    /** The parent's path with one more resource appended. */
    public LOVResource(LOVResource parent, String resource) {
        this.version = parent.version;
        this.items = new ArrayList<LOVResourcePathItem>(parent.items);
        this.items.add(new LOVResourcePathItem(resource));
    }

    public String getVersion() {
        return version;
    }

    public List<LOVResourcePathItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    /** The attribute's LOV resource: the property value, or its text form parsed; null when unset. */
    public static LOVResource lookupLOVResource(AttributeDef attr) {
        Object value = attr.getProperty(PROPERTY);
        if (value instanceof LOVResource) {
            return (LOVResource)value;
        }
        if (value instanceof String && ((String)value).indexOf(':') > 0) {
            String text = (String)value;
            int colon = text.indexOf(':');
            List<LOVResourcePathItem> parsed = new ArrayList<LOVResourcePathItem>();
            for (String part : text.substring(colon + 1).split(",")) {
                String p = part.trim();
                if (!p.isEmpty()) {
                    int semi = p.indexOf(';');
                    parsed.add(semi < 0 ? new LOVResourcePathItem(p)
                                        : new LOVResourcePathItem(p.substring(0, semi), p.substring(semi + 1)));
                }
            }
            return new LOVResource(text.substring(0, colon), parsed);
        }
        return null;
    }

    public static void setLOVResource(ViewAttributeDefImpl attr, LOVResource resource) {
        attr.setProperty(PROPERTY, resource);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LOVResource && LOVResourcePathItem.eq(version, ((LOVResource)o).version) &&
            items.equals(((LOVResource)o).items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder().append(version).append(':');
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(items.get(i));
        }
        return sb.toString();
    }
}
