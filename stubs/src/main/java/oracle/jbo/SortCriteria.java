// Stand-in for the host's SortCriteria: one sort key (attribute, direction, case sensitivity).
package oracle.jbo;

public interface SortCriteria {
    String getAttributeName();

    boolean isDescending();

    boolean isCaseSensitive();
}
