// Stand-in for the host's ObjectBuilderCustomizer: called for each definition the object builder creates.
package oracle.jbo.server;

public interface ObjectBuilderCustomizer {
    void customize(MetaObject defObj);
}
