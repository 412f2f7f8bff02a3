// Stand-in for the host's DCIteratorBinding: a named iterator binding of a container over a data control.
package oracle.adf.model.binding;

public class DCIteratorBinding {
    private final String name;
    private final DCDataControl dataControl;

    /** Creates the binding and adds it to the container under its name. */
    public DCIteratorBinding(DCBindingContainer container, String name, DCDataControl dataControl) {
        this.name = name;
        this.dataControl = dataControl;
        if (container != null) {
            container.addIteratorBinding(this);
        }
    }

    public String getName() {
        return name;
    }

    public DCDataControl getDataControl() {
        return dataControl;
    }
}
