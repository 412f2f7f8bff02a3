// Stand-in for the host's DefaultDefObjectListener: a definition-object listener whose callbacks do nothing
// until a subclass overrides them.
package oracle.jbo.mom;

public class DefaultDefObjectListener {

    public DefaultDefObjectListener() {
    }

    public void defObjSaved(DefObjectEvent event) {
    }
}
