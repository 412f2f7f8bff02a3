// Stand-in for the host's DCControlBinding: a named control binding of a container.
package oracle.adf.model.binding;

public class DCControlBinding {
    private String name;
    private DCBindingContainer container;

    /** Creates the binding and adds it to the container under its name. */
    public DCControlBinding(DCBindingContainer container, String name) {
        this.name = name;
        this.container = container;
        if (container != null) {
            container.addControlBinding(this);
        }
    }

    public String getName() {
        return name;
    }

    /** Renames the binding; its container then holds it under the new name. */
    public void setName(String name) {
        if (container != null) {
            container.removeControlBinding(this);
            this.name = name;
            container.addControlBinding(this);
        } else {
            this.name = name;
        }
    }
}
