// Stand-in for the host's DCExtHelper: the application's side of dynamic choice-list configuration; the
// configuration hands the attribute's list settings to it.
package oracle.jbo.uicli.mom.dcext;

public abstract class DCExtHelper {

    protected DCExtHelper() {
    }

    public abstract void setVOAttrLOVName(DCExtContext context, String lovName);

    /** The data filter criteria made for the attribute's list, or null. */
    public abstract oracle.jbo.ViewCriteria getDataFilterViewCriteriaFor(DCExtContext context, String lovViewDefFullName,
                                                                         String viewDefFullName, String attributeName);

    public abstract void setLOVPVODirty(DCExtContext context, String viewDefBeingEdited, String lovViewDef);

    public abstract void handleRowFinder(DCExtContext context, String lovViewDefFullName, String viewDefFullName,
                                         String attributeName);
}
