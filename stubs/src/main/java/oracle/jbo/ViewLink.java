// Stand-in for the host's ViewLink: a link instance between a master and a detail view object.
package oracle.jbo;

public interface ViewLink {
    String getName();

    void remove();
}
