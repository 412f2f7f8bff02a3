// Stand-in for the host's DCExtHelper: the application's side of dynamic choice-list configuration; the
// configuration hands the attribute's list settings to it.
package oracle.jbo.uicli.mom.dcext;

public abstract class DCExtHelper {

    protected DCExtHelper() {
    }

    public abstract void setVOAttrLOVName(DCExtContext context, String lovName);

    public abstract void setVOAttrProperty(DCExtContext context, String name, Object value);

    public abstract String attrApiName(String attrName);

    public abstract String attrNameFromApiName(String apiName);

    public abstract String objectNameFromApiName(String objFullName, String objName);

    /** A name for a new accessor of the attribute that no attribute of the object's personalizations has. */
    public abstract String generateAccessorName(DCExtContext context, String attrName);

    public abstract String defNameForNewAssociation(DCExtContext context, String srcName, String destName, String attrName);

    public abstract String defNameForNewViewLinkFromAssociation(DCExtContext context, String assocDefFullName);

    public abstract oracle.jbo.server.EntityReference getPrimaryEntityReferenceForViewDef(DCExtContext context,
                                                                                         String viewDefFullName);

    /** Saves the definitions made (with the application's pending changes). */
    public abstract void saveDefs(DCExtContext context, Object[] defs);

    /** The data filter criteria made for the attribute's list, or null. */
    public abstract oracle.jbo.ViewCriteria getDataFilterViewCriteriaFor(DCExtContext context, String lovViewDefFullName,
                                                                         String viewDefFullName, String attributeName);

    public abstract void setLOVPVODirty(DCExtContext context, String viewDefBeingEdited, String lovViewDef);

    public abstract void handleRowFinder(DCExtContext context, String lovViewDefFullName, String viewDefFullName,
                                         String attributeName);
}
