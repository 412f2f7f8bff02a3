// Stand-in for the host's AbstractPolicyFeature: a feature of a policy subject (callers pass none).
package oracle.wsm.metadata.feature;

public abstract class AbstractPolicyFeature {
}
