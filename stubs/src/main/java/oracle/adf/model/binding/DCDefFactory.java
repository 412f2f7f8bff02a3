// Stand-in for the host's DCDefFactory: creates binding definitions by type name (e.g. "DCTree").
package oracle.adf.model.binding;

public interface DCDefFactory {
    Object createControlDef(String type);
}
