// Stand-in for the host's Transaction: the unit of work of an application module.
package oracle.jbo;

public interface Transaction {
    void commit();

    void rollback();
}
