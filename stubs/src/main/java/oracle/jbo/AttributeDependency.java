// Stand-in for the host's AttributeDependency: names an attribute another attribute depends on.
package oracle.jbo;

public interface AttributeDependency {
    String getName();
}
