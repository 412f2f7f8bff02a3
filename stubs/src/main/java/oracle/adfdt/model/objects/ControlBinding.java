// Stand-in for the host's ControlBinding (design time): a binding of a page definition, known by its id.
package oracle.adfdt.model.objects;

public class ControlBinding {
    private final String id;

    public ControlBinding(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
