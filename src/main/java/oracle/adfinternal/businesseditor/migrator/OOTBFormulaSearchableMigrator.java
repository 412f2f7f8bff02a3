/*
 * Clears the IsQueriable='false' flag from attributes in persdef view object documents, but only
 * where the attribute's logical type is a formula type. Only names under "/persdef/" are
 * considered. appliesToDocument and migrate run the same root-anchored XPath. To classify each
 * attribute, migrate loads the base view definition named by the root's StaticDef and asks the
 * standard field recognizer for that attribute's logical type.
 */
package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.DataTypeLogic;
import oracle.adf.businesseditor.model.FieldProperty;
import oracle.adf.businesseditor.model.FieldRecognizer;
import oracle.jbo.AttributeDef;
import oracle.jbo.server.ViewDefImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OOTBFormulaSearchableMigrator extends MigratorBase {

  private FieldRecognizer _stdRecognizer;
  private static final String FWD_SLASH = "/";
  private static final String SEARCHABLE_FILTER = "bc4j:PDefAttribute[(@IsQueriable='false')]";
  private static final String APPLIES_XPATH =
    "/bc4j:PDefViewObject/bc4j:PDefAttribute[(@IsQueriable='false')]";


  public OOTBFormulaSearchableMigrator(Migrator.Mode mode) {
    super(mode);
  }

  @Override
  public boolean appliesToDocumentName(String n) {
    // This accepts names such as "/persdef/x/Y.xml". It does not call super, so no document name
    // is recorded for logSuccess.
    return n.startsWith(getPersDefPackageAsPath() + FWD_SLASH);
  }

  @Override
  public boolean appliesToDocument(Document d) {
	 return existsNodeMatchingXPath(d, APPLIES_XPATH);
  }

  @Override
  public void migrate(Document d) {
    super.migrate(d);

    NodeList nodesToFix = getAllNodesMatchingXPath(d, APPLIES_XPATH);

    if ((nodesToFix != null) &&  (nodesToFix.getLength() > 0)) {

      // We can do a getItem(0) here as each of the nodes in the list will share the same
      // parent element
      Element pdefVONode = (Element)nodesToFix.item(0).getParentNode();  //bc4j:PDefViewObject
      // StaticDef holds the full name of the base view definition. Each flagged attribute is then
      // looked up on that definition by its Name.
      String voDefFullName = pdefVONode.getAttribute("StaticDef");
      ViewDefImpl voImpl = ViewDefImpl.findDefObject(voDefFullName);
      for (int i = 0; i < nodesToFix.getLength(); i++) {
        Element nodeToFix = (Element)nodesToFix.item(i);
        String name = nodeToFix.getAttribute("Name");
        AttributeDef attr = voImpl.findAttributeDef(name);
        // The logical type decides the outcome: attributes whose type is not a formula type keep
        // their IsQueriable='false' flag.
        String type =
          getStandardFieldRecognizer().recognizeFieldProperty(attr, FieldProperty.LogicalType);
        if (DataTypeLogic.isLogicalFormulaType(type)) {
          //remove the false flag
          nodeToFix.removeAttribute("IsQueriable");
        }
      }
    }
  }

  /**
   * Created lazily on first use and reused for every later document handled by this migrator
   * instance.
   */
  private FieldRecognizer getStandardFieldRecognizer() {
    if (_stdRecognizer == null) {
      _stdRecognizer = DataTypeLogic.getFieldRecognizerForStandardField();
    }
    return _stdRecognizer;
  }
}
