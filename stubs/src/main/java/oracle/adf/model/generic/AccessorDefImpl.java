// Stand-in for the host's AccessorDefImpl (generic bean structures): a named accessor of a bean structure to the
// structure of another bean class.
package oracle.adf.model.generic;

public class AccessorDefImpl extends StructureDefImpl {
    private final String name;

    public AccessorDefImpl(String name, String beanClassName) {
        super(beanClassName);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
