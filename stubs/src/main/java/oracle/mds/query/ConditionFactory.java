// Stand-in for the host's ConditionFactory: builds the conditions of metadata store queries.
package oracle.mds.query;

/**
 * Builds query conditions; the and/or combinations skip null entries, so an empty array matches
 * everything under and, nothing under or.
 */
public class ConditionFactory {
    private ConditionFactory() {
    }

    public static NameCondition createNameCondition(String packagePath, String namePattern, boolean includeSubPackages) {
        return new NameCondition(packagePath, namePattern, includeSubPackages);
    }

    public static MOTypeCondition createMOTypeCondition(QueryItem type) {
        return new MOTypeCondition(type);
    }

    public static Condition createAndCondition(final Condition[] conditions) {
        return new Condition() {
            boolean matches(ResourceQuery.Candidate c) {
                for (Condition x : conditions) {
                    if (x != null && !x.matches(c)) {
                        return false;
                    }
                }
                return true;
            }
        };
    }

    public static Condition createOrCondition(final Condition[] conditions) {
        return new Condition() {
            boolean matches(ResourceQuery.Candidate c) {
                for (Condition x : conditions) {
                    if (x != null && x.matches(c)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
