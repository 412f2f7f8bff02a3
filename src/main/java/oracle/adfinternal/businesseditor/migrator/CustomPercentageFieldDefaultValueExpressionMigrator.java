package oracle.adfinternal.businesseditor.migrator;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
* Migrator to move NaN default values from DefaultValue
* to TransientExpressions for custom percentage fields.
*/

public class CustomPercentageFieldDefaultValueExpressionMigrator
     extends MigratorBase
{
  /**
   * Relative to a PDefEntityObject. Matches Attribute children that have a DefaultValue and carry
   * both AttributeType=Percentage and ExtnCustom=Y properties.
   */
  private static final String CUSTOM_PERCENTAGE_ATTR_HAS_DEFAULTVALUE =
    "./" +  //NOI18N
    "bc4j:Attribute" + //NOI18N
    "[ @" + //NOI18N
    "DefaultValue" + //NOI18N
      " and " + //NOI18N
      "bc4j:Properties/bc4j:Property" +  //NOI18N
      "[@Name='AttributeType' and @Value='Percentage'] " + //NOI18N
        "and " + //NOI18N
        "bc4j:Properties/bc4j:Property" +  //NOI18N
        "[@Name='ExtnCustom' and @Value='Y'] " + //NOI18N
    "]"; //NOI18N


  /**
   * Matches the root PDefEntityObject only when it has at least one such attribute.
   */
  private static final String APPLIES_XPATH =
    "/" +  //NOI18N
    "bc4j:PDefEntityObject" + //NOI18N
    "[" +   //NOI18N
    CUSTOM_PERCENTAGE_ATTR_HAS_DEFAULTVALUE +
    "]"; //NOI18N

  private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle"; //NOI18N
  private static final String BUNDLE_KEY_PREFIX =
                   CustomPercentageFieldDefaultValueExpressionMigrator.class.getName(); //NOI18N

  private final static String FWD_SLASH = "/"; //NOI18N
  private static final String DEFAULTVALUE_ATTR_NAME = "DefaultValue"; //NOI18N
  private static final String TRANSIENT_EXPRESSION_NODE_NAME = "TransientExpression";


  CustomPercentageFieldDefaultValueExpressionMigrator(Migrator.Mode m)
  {
    super(m);
  }

  /**
   * This migrator only applies to files found in the personalization layer
   * directory.
   */
  public boolean appliesToDocumentName(String docName)
  {
    // Any document under the personalization package path qualifies here. The content test in
    // appliesToDocument does the real filtering.
    return docName.startsWith(getPersDefPackageAsPath() + FWD_SLASH);
  }

  /**
   * Applies only if at least one matched DefaultValue is not a plain decimal. Defaults of "12.5"
   * and "-3" alone give false; a default of "NaN" gives true.
   */
  public boolean appliesToDocument(Document document)
  {
    if (existsNodeMatchingXPath(document, APPLIES_XPATH))
    {
      // Now check if it even has a custom percentage field Attribute  that needs to be fixed
      Element pdefEOElt = getFirstElementMatchingXPath(document, APPLIES_XPATH);
      // Apply only if any of the affected attributes has a default value
      // that is not a real number
      NodeList customAttrsToFix =
      getAllNodesMatchingXPath(pdefEOElt,
                               CUSTOM_PERCENTAGE_ATTR_HAS_DEFAULTVALUE);
      for (int i = 0; i < customAttrsToFix.getLength(); i++)
      {
        Element curCustomAttr = (Element) customAttrsToFix.item(i);
        String defaultValueString =
          curCustomAttr.getAttribute(DEFAULTVALUE_ATTR_NAME);
        if (!isRealNumber(defaultValueString))
          return true;
      }
    }
    return false;
  }

  public void migrate(Document document)
  {
    super.migrate(document);

    Element pdefEOElt = getFirstElementMatchingXPath(document, APPLIES_XPATH);
    if (pdefEOElt == null)
      return;
    NodeList customAttrsToFix =
      getAllNodesMatchingXPath(pdefEOElt, CUSTOM_PERCENTAGE_ATTR_HAS_DEFAULTVALUE);

    if (customAttrsToFix == null)
      return;

    for (int i = 0; i < customAttrsToFix.getLength(); i++)
    {
      Element curCustomAttr = (Element) customAttrsToFix.item(i);

      String defaultValueString =
        curCustomAttr.getAttribute(DEFAULTVALUE_ATTR_NAME);
      // Numeric defaults stay in DefaultValue. Any other text, for example "NaN", becomes the
      // CDATA body of a new TransientExpression, and the DefaultValue attribute is then removed.
      if (!isRealNumber(defaultValueString))
      {
        Document curDoc = curCustomAttr.getOwnerDocument();
        // The new element takes the attribute's namespace so it is a sibling of Properties in the
        // same namespace. A null URI yields an element with no namespace.
        String parentElementNSURI = curCustomAttr.getNamespaceURI(); //can be null
        Element newTranExprNode = curDoc.createElementNS(parentElementNSURI, TRANSIENT_EXPRESSION_NODE_NAME);

        // add the new TransientExpression node to the parent node
        curCustomAttr.appendChild(newTranExprNode);

        // add the cdata value to the newly created TransientExpression node
        CDATASection newCDATANode = curDoc.createCDATASection(defaultValueString);
        newTranExprNode.appendChild(newCDATANode);

        newTranExprNode.setAttribute("Name", "Attribute");
        newTranExprNode.setAttribute("CodeSourceName","PersonalizationCodeSource");
        newTranExprNode.setAttribute("trustMode","untrusted");

        // now remove the Default Value attribute
        curCustomAttr.removeAttribute(DEFAULTVALUE_ATTR_NAME);
      }

    }
  }

  public String getDescription()
  {
    return
      StringManager.getLocalizedString(
        BUNDLE, BUNDLE_KEY_PREFIX + ".DESCRIPTION", //NOI18N
        "Move NAN DefaultValue of custom percentage attributes to TransientExpression", //NOI18N
        Helper.getLocaleForOutofBoxMessageStrings());
  }

  // A string is real number if it has one or more digits optionally followed by
  // a fractional part (decimal point followed by one or more digits) optionally
  // preceded by a plus or minus.
  private boolean isRealNumber(String value)
  {
    // String.matches must match the whole value. "5", "-0.25" and "+3" match; ".5", "5.", "1e3"
    // and "NaN" do not.
    String pattern= "[+-]?\\d+(\\.\\d+)?";

    return value.matches(pattern);
  }
}
