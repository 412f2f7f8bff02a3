// Stand-in for the host's SparseArray: the values of one provider row by attribute index (gaps allowed).
package oracle.jbo.server;

public class SparseArray {
}
