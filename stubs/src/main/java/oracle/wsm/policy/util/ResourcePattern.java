// Stand-in for the host's ResourcePattern: the text naming the resource a policy subject is attached to.
package oracle.wsm.policy.util;

public class ResourcePattern {
    private final String pattern;

    public ResourcePattern(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public String toString() {
        return pattern;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourcePattern && pattern.equals(((ResourcePattern)o).pattern);
    }

    @Override
    public int hashCode() {
        return pattern.hashCode();
    }
}
