// Stand-in for the host's FindCriteria: the filter of a service find operation (passed through, not interpreted here).
package oracle.jbo.common.service.types;

public class FindCriteria {
}
