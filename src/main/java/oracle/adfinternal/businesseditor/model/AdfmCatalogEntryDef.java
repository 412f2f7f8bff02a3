/*
 * Holds one catalog entry: an element tag taken from the XML element it was read from, a full name
 * and two publish flags. The three values are named in DIFF_STRING_ELEMS and DIFF_BOOLEAN_ELEMS,
 * and every method that reads, compares, applies or writes them picks a value by its index in
 * those arrays. diffContents pairs this entry's values with an original's. applyDiffContents
 * copies any changed values back. writeContents writes only the values that differ from the
 * original, or, when there is no original, only those that are set.
 */
package oracle.adfinternal.businesseditor.model;

import oracle.jbo.common.JboEnvUtil;
import oracle.jbo.common.JboNameUtil;
import oracle.jbo.mom.DiffMergeable;
import oracle.jbo.mom.DiffResolver;
import oracle.jbo.mom.DifferBase;
import oracle.jbo.mom.DifferChangeMap;
import oracle.jbo.mom.DifferDetails;
import oracle.jbo.mom.PersistableDefObject;
import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.mom.xml.DefWriter;

public class AdfmCatalogEntryDef
  extends PersistableDefObject
{

  /**
   * The XML element name, which is written back as this entry's element tag.
   */
  private final String mDefType;
  private String mFullName;
  private boolean mPublishToBusinessEditor;
  private boolean mPublishedAsREST;
  
  
  /**
   * Index order matters: loadFromXML, the value arrays in diffContents, the switch cases in
   * applyDiffContents and writeContents all use these positions. Adding or reordering a name means
   * updating all four.
   */
  private static final String[] DIFF_STRING_ELEMS = 
    new String[] {"fullName" };
  
  private static final String[] DIFF_BOOLEAN_ELEMS =
    new String[] { "publishToBusinessEditor", "publishedAsREST"};

  
  /**
   * Package-private, so entries are made through loadFromXML.
   */
  AdfmCatalogEntryDef(String defType)
  {
    mDefType = defType;
  }

  static AdfmCatalogEntryDef loadFromXML(DefElement elem)
  {
    // The element's own name becomes the def type, so an entry is written back under the tag it
    // was read from.
    String defType = elem.getElementName();
    
    AdfmCatalogEntryDef entryDef = new AdfmCatalogEntryDef(defType);
    
    entryDef.setFullName(elem.readString(DIFF_STRING_ELEMS[0]));
    entryDef.setPublishToBusinessEditor(elem.readBoolean(DIFF_BOOLEAN_ELEMS[0]));
    entryDef.setPublishedAsREST(elem.readBoolean(DIFF_BOOLEAN_ELEMS[1]));
    
    return entryDef;
  }

  public DifferDetails diffContents(DiffMergeable docDef, DiffMergeable orgDef,
                                    DifferDetails difDetails)
  {
    difDetails = super.diffContents(docDef, orgDef, difDetails);
    
    AdfmCatalogEntryDef orgEntry = (AdfmCatalogEntryDef) orgDef;
    
    // Each value array must follow the order of its name array, because values are matched to
    // names by position.
    String[] editStringValues= 
    {   
      getFullName()
    };

    String[] orgStringValues= 
    {      
      orgEntry.getFullName()
    };

    boolean[] editBooleanValues = 
    {
      isPublishToBusinessEditor(),
      isPublishedAsREST()
    };
    boolean[] orgBooleanValues = 
    {
      orgEntry.isPublishToBusinessEditor(),
      orgEntry.isPublishedAsREST()
    };    

    difDetails = 
        DifferBase.diffStringArray(this, DIFF_STRING_ELEMS, editStringValues,
                                   orgStringValues, difDetails);

    difDetails = 
        DifferBase.diffBoolArray(this, DIFF_BOOLEAN_ELEMS, editBooleanValues,
                                 orgBooleanValues, difDetails);

    return difDetails;
  }

  public DifferDetails diffChildren(DiffMergeable docDef, DiffMergeable orgDef,
                                    DifferDetails difDetails)
  {
    return super.diffChildren(docDef, orgDef, difDetails);
  }

  public void applyDiffContents(DifferDetails dif, DiffResolver resolver)
  {
    super.applyDiffContents(dif, resolver);
    
    // Changes are looked up by element name. Each value is an array whose first item is the new
    // value.
    DifferChangeMap detailMap = dif.getDetailMap();

    Object[] updValues;
    for (int j = 0; j < DIFF_STRING_ELEMS.length; j++) {
      // A null lookup means this attribute did not change, so its current value is kept.
      if ((updValues = (Object[]) detailMap.getValue(DIFF_STRING_ELEMS[j])) !=
          null) {
        // Case numbers are indices into DIFF_STRING_ELEMS, so index 0 is "fullName".
        switch (j) {
        case 0: 
          setFullName((String) updValues[0]);
          break;
        }
      }
    }

    for (int j = 0; j < DIFF_BOOLEAN_ELEMS.length; j++) {
      if ((updValues = (Object[]) detailMap.getValue(DIFF_BOOLEAN_ELEMS[j])) !=
          null) {
        // Index 0 is "publishToBusinessEditor" and index 1 is "publishedAsREST".
        switch (j) {
        case 0: 
          setPublishToBusinessEditor((Boolean) updValues[0]);
          break;
        case 1: 
          setPublishedAsREST((Boolean) updValues[0]);
          break;
        }
      }
    }
  }
  
  public String getDefType()
  {
    return mDefType;
  }

  /**
   * This is the key AdfmCatalogDefObject stores the entry under. A null full name gives a null
   * name.
   */
  public String getName()
  {
    if (mFullName != null) {
      return JboNameUtil.getLastPartOfName(mFullName);
    } else {
      return null;
    }
  }

  public String getDefXMLElementTag()
  {
    return getDefType();
  }



  public String getDefXMLNameSpace()
  {
    return AdfmCatalogDefObject.NAME_SPACE;
  }


  /**
   * Names "fullName" as the attribute that identifies this entry.
   */
  public String getIdentificationAttributeName()
  {
    return DIFF_STRING_ELEMS[0];
  }


  public void setFullName(String fullName)
  {
    mFullName = fullName;
  }
  
  public String getFullName()
  {
    return mFullName;
  }

  public void setPublishToBusinessEditor(boolean publishToBusinessEditor)
  {
    mPublishToBusinessEditor = publishToBusinessEditor;
  }
  
  public boolean isPublishToBusinessEditor()
  {
    return mPublishToBusinessEditor;
  }

  public void setPublishedAsREST(boolean mPublishedAsREST)
  {
    this.mPublishedAsREST = mPublishedAsREST;
  }

  public boolean isPublishedAsREST()
  {
    return mPublishedAsREST;
  }
  
  public void writeContents(DefWriter jos)
  {
    boolean boolVal;
    String strVal;
    
    // A null original means the entry has nothing to compare against, so the defaults below decide
    // what is written.
    AdfmCatalogEntryDef origObject = (AdfmCatalogEntryDef)getOrigObject();

    strVal = getFullName();
    // With no original, a non-null name is always written. With an original, the name is written
    // only when compareAttrVals finds it differs.
    if ((origObject == null && strVal != null) ||
        (origObject != null &&
         !JboEnvUtil.compareAttrVals(origObject.getFullName(), strVal)))
      jos.writeString(DIFF_STRING_ELEMS[0], strVal);

    boolVal = isPublishToBusinessEditor();
    // With no original, only true flags are written and false is left out. With an original, a
    // change in either direction is written, including one to false.
    if ((origObject == null && boolVal) || 
        (origObject != null &&
         (boolVal != origObject.isPublishToBusinessEditor())))
      jos.writeBoolean(DIFF_BOOLEAN_ELEMS[0], boolVal);

    boolVal = isPublishedAsREST();
    if ((origObject == null && boolVal) || 
        (origObject != null &&
         (boolVal != origObject.isPublishedAsREST())))
      jos.writeBoolean(DIFF_BOOLEAN_ELEMS[1], boolVal);
  }

}
