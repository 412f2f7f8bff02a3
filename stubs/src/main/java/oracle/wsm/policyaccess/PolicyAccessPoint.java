// Stand-in for the host's PolicyAccessPoint: keeps policy subjects in memory, one per resource pattern.
package oracle.wsm.policyaccess;

import java.util.HashMap;
import java.util.Map;

import oracle.wsm.metadata.model.PolicySubject;
import oracle.wsm.metadata.model.PolicySubjectDefinition;
import oracle.wsm.policy.util.ResourcePattern;

public class PolicyAccessPoint {
    private static final PolicyAccessPoint INSTANCE = new PolicyAccessPoint();

    private final Map<ResourcePattern, PolicySubject> subjects = new HashMap<ResourcePattern, PolicySubject>();
    private final Map<ResourcePattern, Object> assemblies = new HashMap<ResourcePattern, Object>();

    public static PolicyAccessPoint getInstance(ResourcePattern pattern) {
        return INSTANCE;
    }

    /** Remembers the storage the pattern's subjects belong to. */
    public synchronized void registerAssembly(ResourcePattern pattern, Object storageProvider) {
        assemblies.put(pattern, storageProvider);
    }

    /** Adds a subject for each definition whose pattern has none yet. */
    public synchronized void addSubjects(PolicySubjectDefinition[] definitions) {
        for (PolicySubjectDefinition def : definitions) {
            if (!subjects.containsKey(def.getResourcePattern())) {
                subjects.put(def.getResourcePattern(), new PolicySubject(def.getResourcePattern()));
            }
        }
    }

    /** The subject of the pattern (none, or one). */
    public synchronized PolicySubject[] getPolicySubjects(ResourcePattern pattern, int start, int count) {
        PolicySubject s = subjects.get(pattern);
        return s == null ? new PolicySubject[0] : new PolicySubject[] { s };
    }
}
