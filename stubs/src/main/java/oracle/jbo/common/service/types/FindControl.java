// Stand-in for the host's FindControl: what part of a find result to return (passed through, not interpreted here).
package oracle.jbo.common.service.types;

public class FindControl {
}
