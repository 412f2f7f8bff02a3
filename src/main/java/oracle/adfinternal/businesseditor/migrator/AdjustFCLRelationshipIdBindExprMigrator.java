package oracle.adfinternal.businesseditor.migrator;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.businesseditor.model.util.XPathHelper;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * A migrator that adjusts existing and older metadata of a hierarchy Picklist (dynamic) attributes 
 * format of the relationshipId metadata for the bind variable defintion of the view accessor.
 * A Bind_RelationshipId transient expression of the form
 * structureDef.findAttributeDef(\"field\").getProperty(\"CascadingRelationshipId\") is replaced
 * by the literal numeric CascadingRelationshipId value of that field.
 */
final class AdjustFCLRelationshipIdBindExprMigrator extends MigratorBase {

  /**
   * Matches view accessors whose whitespace-normalized Bind_RelationshipId expression starts with
   * structureDef.findAttributeDef(" and ends with .getProperty("CascadingRelationshipId"). Once
   * the expression is replaced by a number it no longer matches, so a second run does nothing.
   */
  private static final String APPLIES_XPATH =            
      "/bc4j:PDefViewObject/" +
      "bc4j:ViewAccessor[" +
      " starts-with(normalize-space(bc4j:ParameterMap/" +
      "bc4j:PIMap[@Name='Bind_RelationshipId']/bc4j:TransientExpression),'structureDef.findAttributeDef(" + 
      "\"')" +
      " and" + 
      " ends-with(normalize-space(bc4j:ParameterMap/" +
      "bc4j:PIMap[@Name='Bind_RelationshipId']/bc4j:TransientExpression),'.getProperty(\"" + 
     "CascadingRelationshipId\")')" +
      " ]";

  private static final String FWD_SLASH = "/";

  /**
   * Creates an instance of AdjustFCLRelationshipIdBindExprMigrator.
   * @param mode the migration mode being operated in
   */
  AdjustFCLRelationshipIdBindExprMigrator(final Migrator.Mode mode) {
    super(mode);
  }

  @Override
  public boolean appliesToDocumentName(final String documentName) {
    return documentName.startsWith(getPersDefPackageAsPath() + FWD_SLASH) && super.appliesToDocumentName(documentName);
  }

  @Override
  public boolean appliesToDocument(final Document document) {
    return existsNodeMatchingXPath(document, APPLIES_XPATH);
  }

  @Override
  public void migrate(final Document document) {
    super.migrate(document);
    
    final NodeList nl = getAllNodesMatchingXPath(document, APPLIES_XPATH);
    for (int j = 0; j < nl.getLength(); j++) {
      final Element viewAccessor = (Element)nl.item(j);

      final Element transExpr = getFirstElementMatchingXPath(viewAccessor, "bc4j:ParameterMap/" +
            "bc4j:PIMap[@Name='Bind_RelationshipId']/bc4j:TransientExpression");
      final String valueOfTransExpr=XPathHelper.getValueOfXPath((XMLNode)transExpr,".");
      if (valueOfTransExpr!=null){
        // Stripping both fixed fragments leaves the field name. For example,
        // structureDef.findAttributeDef("Region_c").getProperty("CascadingRelationshipId") gives
        // Region_c.
        final String fieldName = valueOfTransExpr.trim().replace("structureDef.findAttributeDef(\"","").replace("\").getProperty(\"CascadingRelationshipId\")","");
        if (fieldName != null && !fieldName.equals("")) {
          // The field name is placed inside a single-quoted XPath literal to find that attribute's
          // CascadingRelationshipId value.
          final String literalRelId = XPathHelper.getValueOfXPath((XMLNode)document, "/bc4j:PDefViewObject/bc4j:ViewAttribute[@Name='"+fieldName+"']/bc4j:Properties/bc4j:Property[@Name='CascadingRelationshipId']/@Value");
          if (literalRelId != null && !literalRelId.equals("")) {
            Long relationshipId=null;
            try {
              // A value of " 12 " becomes 12. A non-numeric value leaves only this accessor
              // unchanged.
              relationshipId = Long.parseLong(literalRelId.trim());
            }
            catch (NumberFormatException nfe) {
              //If not a number, skip the migration
              continue;
            }
            
            /*
             * Delete all children and use a new text node.
             */
            final List<Node> childrenToDelete = new ArrayList<Node>();
	         // Children are copied into a list first because a DOM NodeList is live; removing
	         // while indexing it would skip nodes.
	         final NodeList children = transExpr.getChildNodes();
            if (children != null && children.getLength() > 0){
              for (int i=0;i<children.getLength();i++){
                childrenToDelete.add(children.item(i));
              }
            }
            // now that we have iterated everything we need, go back and delete the nodes
            for (Node childToDelete: childrenToDelete){
              childToDelete.getParentNode().removeChild(childToDelete);
            }
            // The expression's whole content becomes the plain number, for example "12".
            final Text t = transExpr.getOwnerDocument().createTextNode(relationshipId.toString());
            transExpr.appendChild(t);

          }
        }
      }
    }
    logSuccess();
  }

}
