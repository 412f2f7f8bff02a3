// Stand-in for the host's AttributeDef (adapter data format): a named scalar attribute of an adapter structure.
package oracle.adf.model.adapter.dataformat;

public class AttributeDef {
    private final String name;
    private final String javaType;

    public AttributeDef(String name, String javaType) {
        this.name = name;
        this.javaType = javaType;
    }

    public String getName() {
        return name;
    }

    public String getJavaTypeString() {
        return javaType;
    }
}
