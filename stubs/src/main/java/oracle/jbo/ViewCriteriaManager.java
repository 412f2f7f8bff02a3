// Stand-in for the host's ViewCriteriaManager: named view criteria and the names currently applied.
package oracle.jbo;

public interface ViewCriteriaManager {
    ViewCriteria getViewCriteria(String name);

    void putViewCriteria(String name, ViewCriteria criteria);

    ViewCriteria removeViewCriteria(String name);

    void clearViewCriterias();

    String[] getApplyViewCriteriaNames();

    void setApplyViewCriteriaName(String name);

    void setApplyViewCriteriaName(String name, boolean append);

    void removeApplyViewCriteriaName(String name);
}
