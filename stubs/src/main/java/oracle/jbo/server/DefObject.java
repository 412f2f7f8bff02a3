// Stand-in for the host's DefObject: anything that is a named definition with a full name.
package oracle.jbo.server;

public interface DefObject {
    String getFullName();
}
