// Stand-in for the host's PolicySubjectDefinition: declares a policy subject for a resource pattern.
package oracle.wsm.metadata.model;

import oracle.wsm.metadata.feature.AbstractPolicyFeature;
import oracle.wsm.policy.util.ResourcePattern;

public class PolicySubjectDefinition {
    private final ResourcePattern pattern;
    private final AbstractPolicyFeature[] features;

    public PolicySubjectDefinition(ResourcePattern pattern, AbstractPolicyFeature[] features) {
        this.pattern = pattern;
        this.features = features;
    }

    public ResourcePattern getResourcePattern() {
        return pattern;
    }
}
