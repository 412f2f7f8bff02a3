/*
 * Keeps a catalog of view object entries, read from the "ViewObject" children of a "Definitions"
 * element in the adfmcatalog namespace and held in a map keyed by each entry's short name.
 * loadXMLContents fills that map. diffChildren compares it with the map of an original catalog
 * under the tag "ViewObject". applyDiffChildren reads the changes back under that same tag and
 * applies inserts and removals to the map through a merge callback. writeChildren writes the
 * entries measured against the original object, but hands off to the edit object when one exists.
 */
package oracle.adfinternal.businesseditor.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.jbo.mom.DiffChildrenMerge;
import oracle.jbo.mom.DiffMergeable;
import oracle.jbo.mom.DiffResolver;
import oracle.jbo.mom.DifferChangeMap;
import oracle.jbo.mom.DifferChildren;
import oracle.jbo.mom.DifferDetails;
import oracle.jbo.mom.PersistableDefObject;
import oracle.jbo.mom.xml.DefElement;
import oracle.jbo.mom.xml.DefWriter;

public class AdfmCatalogDefObject
  extends PersistableDefObject
{

  public static final String NAME_SPACE = "http://xmlns.oracle.com/adfmcatalog";
  public static final String ROOT_ELEM_NAME = "Definitions";
  public static final String VO_ENTRY_NAME = "ViewObject";


  /**
   * Keyed by AdfmCatalogEntryDef.getName(), which is the last part of the entry's full name. Two
   * entries whose full names end the same way share one slot, and the entry put last wins.
   */
  private Map<String,AdfmCatalogEntryDef> mEntries = new HashMap<String,AdfmCatalogEntryDef>(50);


  public AdfmCatalogDefObject()
  {
  }

  public void loadXMLContents(DefElement xmlElement, String fullName)
  {
    loadEntries(xmlElement);

    setDefScope(0);
  }


  private void loadEntries(DefElement xmlElement)
  {
    // Only children named "ViewObject" are read, and any other child element is ignored.
    ArrayList<DefElement> childEntries = xmlElement.getChildrenList(VO_ENTRY_NAME);
    for (DefElement childEntry : childEntries) {
      AdfmCatalogEntryDef entryDef = AdfmCatalogEntryDef.loadFromXML(childEntry);
      // An entry with no full name gets a null name, which HashMap accepts as a key.
      mEntries.put(entryDef.getName(), entryDef);
    }
  }

  public DifferDetails diffChildren(DiffMergeable docDef, DiffMergeable orgDef,
                                    DifferDetails difDetails)
  {
    // A null orgDef gives a null original map, which is passed on as "no original" to the diff.
    Map orgEntriesMap = 
        (orgDef == null ? null : ((AdfmCatalogDefObject) orgDef).getEntries());
    Map editEntriesMap = getEntries();

    // Nothing to do if there are no entries, both in the original and modified def object.
    if (orgEntriesMap == null && editEntriesMap == null) {
      return difDetails;
    }

    // The tag VO_ENTRY_NAME files the result in the detail map, and applyDiffChildren looks it up
    // under the same tag.
    difDetails =
        DifferChildren.diffChildrenMap(docDef, this, VO_ENTRY_NAME, editEntriesMap, orgEntriesMap,
                                       difDetails);
    return difDetails;
  }


  public DifferDetails diffContents(DiffMergeable docDef, DiffMergeable orgDef,
                                    DifferDetails difDetails)
  {
    difDetails = super.diffContents(docDef, orgDef, difDetails);
    return difDetails;
  }

  public void applyDiffChildren(DifferDetails dif, DiffResolver resolver)
  {
    DifferChangeMap detailMap = dif.getDetailMap();
    if (detailMap != null) {
      // A null value means the diff recorded no entry changes, so the map is left untouched.
      DifferChildren difVOEntries = (DifferChildren)detailMap.getValue(VO_ENTRY_NAME);
      if (difVOEntries != null) {
        DiffChildrenMerge dm =
          new DiffChildrenMerge()
          {
            @Override
              public void insertChild(Object id, Object value)
              {
                // The id is the map key, the same short name that loadEntries uses.
                mEntries.put((String)id, (AdfmCatalogEntryDef)value);
              }

            @Override
            public void updateChild(Object id, Object value, Object oldValue)
            {
              // Same as value.
            }

            @Override
            public void removeChild(Object id)
            {
              mEntries.remove(id);
            }

            @Override
            public void applyDiffChanges(Object id, DifferDetails difDetails, DiffResolver res)
            {
              // Make sure to update the reference to the merged def object
              // before applying the child view object differences.
              if (difDetails.getDef() instanceof AdfmCatalogDefObject)
                difDetails.setDef(AdfmCatalogDefObject.this);
              difDetails.applyDiffChanges(res);
            }
          };
        // Runs the recorded changes, calling back into the merge object above for each added,
        // removed or changed entry.
        difVOEntries.applyDiffChanges(dm, resolver);
      }
    }
  }



  /**
   * Returns the live map rather than a copy, so callers who change it change this catalog.
   */
  public Map<String,AdfmCatalogEntryDef> getEntries()
  {
    return mEntries;
  }

  @Override
  public void writeChildren(DefWriter jos)
  {
    checkEditable();

    // When an edit copy exists, its entries are the ones written, and this object writes nothing
    // itself.
    AdfmCatalogDefObject pEdit = (AdfmCatalogDefObject)getEditObject();
    if (pEdit != null) {
      pEdit.writeChildren(jos);
      return;
    }
    super.writeChildren(jos);

    AdfmCatalogDefObject origObject = (AdfmCatalogDefObject)getOrigObject();

    boolean oldEditable = true;
    try {
      if (origObject != null) {
        oldEditable = origObject.isEditable();
        // The original is made non-editable only while the entries are written. The finally block
        // restores its earlier flag even if the write throws.
        origObject.setEditable(false);
      }
      
      // The snapshots come out in HashMap iteration order, so the order of the entries is not
      // fixed.
      List<AdfmCatalogEntryDef> entriesList =
        Collections.unmodifiableList(new ArrayList<AdfmCatalogEntryDef>(getEntries().values()));

      List<AdfmCatalogEntryDef> origEntriesList =
        (origObject == null ? null : Collections.unmodifiableList(new ArrayList<AdfmCatalogEntryDef>(origObject.getEntries().values())));
      updateChildrenList(jos, entriesList, origEntriesList, false, true,
                         false);
    } finally {
      if (origObject != null) {
        origObject.setEditable(oldEditable);
      }
    }
  }

  public String getDefXMLElementTag()
  {
    return ROOT_ELEM_NAME;
  }

  public String getDefXMLNameSpace()
  {
    return NAME_SPACE;
  }

  /**
   * The catalog root has no identification attribute, unlike each entry, which names "fullName".
   */
  public String getIdentificationAttributeName()
  {
    return null;
  }
}
