package oracle.adf.businesseditor.model.datatypes;

/**
 * Use this interface to allow picklists to have custom REST Resource definitions for top-level or constrained picklists
 */
public interface RESTLOVResourceDescriber
{
  /**
   * Resource and finder names come in pairs: one pair for top-level use and one for constrained
   * child use.
   */
  String getStaticRESTLOVResourceName();
  String getStaticRESTLOVFinderName();
  String getStaticRESTLOVResourceNameForConstrainedChildUsage();
  String getStaticRESTLOVFinderNameForConstrainedChildUsage();
}
