// Stand-in for the host's Category: a named group of attributes with properties (e.g. a label).
package oracle.jbo;

public interface Category {
    String getName();

    Object getProperty(String name);
}
