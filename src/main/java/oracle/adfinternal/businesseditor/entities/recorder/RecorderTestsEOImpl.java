/*
 * Backs a programmatic entity with two attributes, a script name and a business object name, whose
 * values are stored by index in the same way as a generated entity. postDataProvider receives an
 * operation code. Codes 1 and 2 only print a message, while code 3 passes the script name to
 * deleteTest. deleteTest removes the named document through the MDS session of the current ADF
 * context. It turns any failure into a RuntimeException, which propagates out of postDataProvider.
 */
package oracle.adfinternal.businesseditor.entities.recorder;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.adf.share.ADFContext;
import oracle.jbo.Key;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ProgrammaticEntityImpl;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;

/**
 * Programmatic entity object for recorder tests; deleting a row removes
 * the script's metadata document.
 */
public class RecorderTestsEOImpl extends ProgrammaticEntityImpl {
    /**
     * AttributesEnum: generated enum for identifying attributes and accessors. DO NOT MODIFY.
     */
    public enum AttributesEnum {
        scriptName {
            public Object get(RecorderTestsEOImpl obj) {
                return obj.getAttributeInternal(SCRIPTNAME);
            }

            public void put(RecorderTestsEOImpl obj, Object value) {
                obj.setAttributeInternal(SCRIPTNAME, value);
            }
        }
        ,
        BusinessObjectName {
            public Object get(RecorderTestsEOImpl obj) {
                return obj.getAttributeInternal(BUSINESSOBJECTNAME);
            }

            public void put(RecorderTestsEOImpl obj, Object value) {
                obj.setAttributeInternal(BUSINESSOBJECTNAME, value);
            }
        }
        ;
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public abstract Object get(RecorderTestsEOImpl object);

        public abstract void put(RecorderTestsEOImpl object, Object value);

        public int index() {
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }
    /**
     * scriptName is ordinal 0 and BusinessObjectName is ordinal 1, so these constants are 0 and 1.
     */
    public static final int SCRIPTNAME = AttributesEnum.scriptName.index();
    public static final int BUSINESSOBJECTNAME =AttributesEnum.BusinessObjectName.index();

    /**
     * @param scriptName key constituent
     * @param businessObjectName key constituent
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(String scriptName, String businessObjectName) {
        return new Key(new Object[] { scriptName, businessObjectName });
    }

    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        return EntityDefImpl.findDefObject("oracle.adfinternal.businesseditor.entities.recorder.RecorderTestsEO");
    }


   
    public RecorderTestsEOImpl() {
    }
  /**
   * Returns null for every operation code, so no attribute values are handed back; an unrecognised
   * code only prints DEFAULT.
   */
  protected HashMap<String, Object> postDataProvider(int operationType, ArrayList retAttrNames) {
    HashMap<String, Object> retMap = null;
    switch (operationType)
    {
    case 1: // insert
        System.out.println("INSERTING");
        break;
    case 2: // update
        System.out.println("UPDATINGING");
        break;
    case 3: // delete
        System.out.println("DELETING");
        // The script name attribute serves as the name of the document to delete; an exception
        // from deleteTest propagates out of this method.
        deleteTest((String)getAttribute(SCRIPTNAME));
        break;
    default:
    System.out.println("DEFAULT");
        break;
    }
    return retMap;
  }
  
  /**
   * Returns only the fixed success text; on any failure, including a missing context or session,
   * it throws instead of returning.
   */
  public static  String deleteTest( String docName){
   String retVal = null;
    MOReference moref = null;   
    MDSSession session = null;
      try {      
          MDSInstance mdsInstance =
              (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();
          session =
                  (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
          // Resolves the document by name first, because deleteMetadataObject takes the reference
          // rather than the name.
          moref = session.getMOReference(docName);
          session.deleteMetadataObject(moref);
          return "DELETE_PASSED; ";
      } catch (Exception ex) {
          retVal = ex.getMessage();
          // Wrapping keeps the original exception as the cause while letting this method declare
          // no checked exceptions.
          throw new RuntimeException(ex);
       }
  }
  
  

}
