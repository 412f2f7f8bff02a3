// Stand-in for the host's ScrollableDataFilter: what a programmatic view object is asked to fetch.
package oracle.jbo;

public class ScrollableDataFilter {
    public ScrollableDataFilter() {
    }
}
