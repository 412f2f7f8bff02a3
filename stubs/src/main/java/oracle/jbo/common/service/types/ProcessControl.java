// Stand-in for the host's ProcessControl: options of a service process operation (passed through, not interpreted here).
package oracle.jbo.common.service.types;

public class ProcessControl {
}
