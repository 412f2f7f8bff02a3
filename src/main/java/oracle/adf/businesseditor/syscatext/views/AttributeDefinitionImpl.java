/*
 * Sorts the attribute definitions returned by the system catalog superclass by their displayed
 * label. Both getAttributeDefs overloads take the superclass array and sort it in place with
 * DefaultAttributeDefinitionComparator when it holds more than one entry. The comparator looks up
 * each label once per sort and caches it. It tries a personalized LABEL hint from the PDefRow
 * (only when built from a RowDef), then the UI helper label in the current locale, then the
 * attribute name. Labels compare case-insensitively.
 */
package oracle.adf.businesseditor.syscatext.views;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.model.FilterableByState;
import oracle.adfinternal.businesseditor.model.FilterableByType;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.LocaleContext;
import oracle.jbo.StructureDef;
import oracle.jbo.mom.PersistableDefObject;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.RowDef;
import oracle.jbo.syscat.SysCatAttributeDefImpl;

/** This class extends the framework (@link SysCatAttributeDefImpl) 
    to provide Business Editor-specific overrides. At present the only
    override is that the attributes are sorted by their displayed
    labels.
  */
public class AttributeDefinitionImpl 
  extends SysCatAttributeDefImpl 
  implements FilterableByType, FilterableByState {

  
  /**
   * Constructor.
   */
  public AttributeDefinitionImpl() {
    super();
  }

  protected void create() {
    super.create();
  }
  
  protected AttributeDef[] getAttributeDefs(PDefRow pDefRow) {
    AttributeDef[] defs = super.getAttributeDefs(pDefRow);
    // Null or single-element arrays need no sorting and are returned unchanged.
    if (defs != null && defs.length > 1) {
      Arrays.sort(defs, new DefaultAttributeDefinitionComparator(pDefRow,
                                                                 defs.length));
    }
    return defs;
  }
  
  protected AttributeDef[] getAttributeDefs(StructureDef structDef) {
    AttributeDef[] defs = super.getAttributeDefs(structDef);
    if (defs != null && defs.length > 1) {
      Arrays.sort(defs, 
                  new DefaultAttributeDefinitionComparator((RowDef)structDef, 
                                                           defs.length));
    }
    return defs;
  }
  
  private static final class DefaultAttributeDefinitionComparator 
    implements Comparator<AttributeDef> {
    private final RowDef rowDef;
    private final PDefRow pdefRow;
    private final PersistableDefObject ownerDef;
    private final LocaleContext locale;
    /**
     * The cache is sized to the array length and lives only as long as one comparator, so labels
     * are looked up at most once per attribute per sort, never across sorts.
     */
    private final Map<AttributeDef,String> cache;
    
    DefaultAttributeDefinitionComparator(final RowDef rowDef, 
                                         final int count) {
      this.locale = Helper.getLocaleContext();
      this.rowDef = rowDef;
      // The persistent definition may be null; getDisplayLabel checks pdefRow before using it.
      this.pdefRow = (PDefRow)this.rowDef.getPersDef();
      // ownerDef is the RowDef here and the PDefRow in the other constructor; getDisplayLabel
      // tests ownerDef == rowDef to tell which constructor built it.
      this.ownerDef = rowDef;
      this.cache = new HashMap<AttributeDef,String>(count);
    }
    
    DefaultAttributeDefinitionComparator(final PDefRow pdefRow,
                                         final int count) {
      this.locale = Helper.getLocaleContext();
      this.rowDef = null;
      this.pdefRow = pdefRow;
      this.ownerDef = this.pdefRow;
      this.cache = new HashMap<AttributeDef,String>(count);
    }
    
    private String getDisplayLabel(final AttributeDef attrDef) {
      String label = this.cache.get(attrDef);
      if (label != null) return label;
      String name = attrDef.getName();
      try {
        // Only the RowDef-based comparator consults personalized labels; the PDefRow-based one has
        // a null rowDef and goes straight to the UI helper label.
        if (ownerDef == rowDef && pdefRow != null) {
          PDefAttribute pdefAttr = 
            this.pdefRow.lookupPersonalizedAttribute(name);
          if (pdefAttr != null) {
            label = Helper.getUIHintForPDefAttribute(pdefAttr, "LABEL");
          }
        }
        if (label == null) {
          label = attrDef.getUIHelper().getLabel(this.locale);
        }
      } catch (JboException ex) {
        BusinessEditorLogger.warning("Error while trying to get display label for attribute " + 
                                     name + 
                                     " in " + 
                                     this.ownerDef.getFullName(), ex);
      }
      // For example, an attribute named DeptNo with no hint and no UI label sorts as "DeptNo", and
      // that result is cached too.
      if (label == null) label = name;
      this.cache.put(attrDef, label);
      return label;
    }

    public int compare(AttributeDef def1, AttributeDef def2) {
      String label1 = getDisplayLabel(def1);
      String label2 = getDisplayLabel(def2);
      // For example, labels "banana", "Apple" and "cherry" sort as Apple, banana, cherry. Labels
      // differing only in case compare equal, and Arrays.sort is stable, so such attributes keep
      // their incoming order.
      return String.CASE_INSENSITIVE_ORDER.compare(label1, label2);
    }
  }
}
