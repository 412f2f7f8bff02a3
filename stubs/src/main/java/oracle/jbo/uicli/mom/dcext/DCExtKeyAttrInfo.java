// Stand-in for the host's DCExtKeyAttrInfo: one key attribute of a list source and the foreign-key attribute
// that holds it.
package oracle.jbo.uicli.mom.dcext;

public class DCExtKeyAttrInfo {

    public final int index;
    public final String name;
    public final String type;
    public final String javaType;
    public final int precision;
    public final int scale;
    public final String fkAttrName;

    public DCExtKeyAttrInfo(int index, String name, String type, String javaType, int precision, int scale,
                            String fkAttrName) {
        this.index = index;
        this.name = name;
        this.type = type;
        this.javaType = javaType;
        this.precision = precision;
        this.scale = scale;
        this.fkAttrName = fkAttrName;
    }
}
