// Stand-in for the host's DCDataRow: a row of a bean data control (none is made here; callers only test for it).
package oracle.adf.model.bean;

public class DCDataRow {
}
