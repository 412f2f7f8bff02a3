package oracle.adfinternal.businesseditor.model.csm;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.businesseditor.model.views.CascadingLookupAssignmentRowImpl;
import oracle.adf.businesseditor.model.views.CascadingLookupRelationshipRowImpl;
import oracle.adf.businesseditor.model.views.SetidCascadingLookupAssignmentRowImpl;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettings;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.adfinternal.businesseditor.util.Utils;
import oracle.adfinternal.model.logging.contextual.logger.functional.FunctionalLogger;
import oracle.jbo.ApplicationModule;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.ViewObject;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Import visitor for cascading lookup relationships and their assignments.
 */
public class ImportCascadingRelationshipsAndAssignmentsVisitor extends ImportVisitorBase
{
  private static final FunctionalLogger LOGGER = BusinessEditorLogger.createStandaloneFunctionalLogger(
                                                       BusinessEditorLogger.FunctionalArea.CSM);

  /**
   * The setting is read once, when the visitor is built; later changes to it do not affect this
   * instance.
   */
  private boolean mCSMImportWithSandboxFeatureEnabled = 
    BusinessEditorSettings.getInstance().isAllowCSMImportWithSandbox();
  
  /**
   * 
   * @param am  the application module to import the cascading relationship and assignments information to 
   * this is the Business Editor's application module
   * @param iMode import mode - specifies whether we are checking for conflicts between what was imported and 
   * what currently exists, or really importing the cascading relationship and assignments
   */
  public ImportCascadingRelationshipsAndAssignmentsVisitor(ApplicationModule am, ImportMode iMode)
  {
    super(am, iMode);
  }
  
  /**
   * Import handling for each cascading relationship and the corresponding assignment rows.
   * @param node the cascading relationship node being imported
   */
  @Override
  public void visitNode(XMLNode node)
  {
    // In any other mode the node is left as it is.
    if (getImportMode() == ImportMode.IMPORT)
    {
      try
      {
        String id           = valueOf(node, "Id");
        String parentLookupType = valueOf(node, "ParentLookupType");
        String childLookupType  = valueOf(node, "ChildLookupType");

        ViewObject relationships  = getApplicationModule().
                               findViewObject("CascadingLookupRelationship");
                               
        // boolean that lets us know if we found an existing cascading
        // relationship with the attributes specified in the relationship being
        // imported which means that the one found will be treated as an existing relationship
        boolean existingCascadingRelationship = false;
        
        String sandboxName = null;
        // sandboxName stays null when the feature is off, and then no SandboxName element is added
        // anywhere.
        if (mCSMImportWithSandboxFeatureEnabled)
        { 
          sandboxName = Utils.findCurrentSandboxName();
        }
                                         
        // If the view object is not found, the node is handled as a new relationship.
        if (relationships != null)
        {
          // checking if the cascading lookup relationships and assignments already exist
          Key key   = new Key(new Object[] { id });
          
          Row[] existingRelationships = relationships.findByKey(key, 1);
          
          // If either lookup type is missing from the node, no comparison is made and the node is
          // handled as a new relationship.
          if (existingRelationships != null                                            &&
              existingRelationships.length == 1                                        &&
              parentLookupType != null                                            &&
              childLookupType != null)
          {
            // The values from the node are compared with equals, so a match needs attribute values
            // that are equal Strings.
            if (parentLookupType.equals(
                    existingRelationships[0].getAttribute("ParentLookupType")) &&
                childLookupType.equals(
                    existingRelationships[0].getAttribute("ChildLookupType")))
            {              
              // cascading lookup attributes specified match what is in the
              // database with the same ID. 
              existingCascadingRelationship = true;
 
              // import any assignments to be imported that are not part of
              // the existing relationship
              // this will only be enabled when sandboxes are enabled
              if (sandboxName != null)
              {
                // Only assignments not already in the existing relationship get the sandbox name;
                // matching ones are left untouched.
                importAssignments(node, 
                    (CascadingLookupRelationshipRowImpl) existingRelationships[0], 
                    sandboxName);
              }
            }
            else
            {
              // The target relationship with the same ID has different lookup
              // types, so it is removed before the import.
              if (LOGGER.isWarning())
              {
                LOGGER.warning(ErrorMessages.REMOVING_TARGET_CASCADING_LOOKUP_DURING_IMPORT
                      .getLocalizedMessage(id));
              }                    
              // Remove the target cascading relationship
              existingRelationships[0].remove(); 
            }
          }            
        }          
          
        // we did not find an existing relationship 
        if (!existingCascadingRelationship)
        {
          // if sandboxes are not enabled we do not have to do anything we
          // just let the relationship get imported
          if (sandboxName != null)
          {
            // add the sandbox name to the new relationship
            appendSandboxNameElement(node, sandboxName);

            // add the sandbox name as an element to each Setid assignment row.
            NodeList setIdAssignmentNodes = node.selectNodes("CascadingLookupAssignments/"
                           + "SetidCascadingLookupAssignmentRow");
    
    
            // Setid rows and plain Assignment rows are both tagged, since a node may hold either
            // kind.
            int nodeLength = setIdAssignmentNodes.getLength();
            for (int i = 0; i < nodeLength; i++)
            {
              XMLElement setIdAssignmentNode = (XMLElement) setIdAssignmentNodes.item(i);
              appendSandboxNameElement(setIdAssignmentNode, sandboxName);
            }

            // add the sandbox name as an element to each assignment row.
            NodeList assignmentNodes = node.selectNodes("CascadingLookupAssignments/"
                           + "Assignment");

            nodeLength = assignmentNodes.getLength();

            for (int i = 0; i < nodeLength; i++)
            {
              XMLElement assignmentNode = (XMLElement) assignmentNodes.item(i);
              appendSandboxNameElement(assignmentNode, sandboxName);
            }                    
          }        
        }
      }
      catch (XSLException ex)
      {
        // visitNode declares no checked exceptions, so XSLException is wrapped in the unchecked
        // JboException.
        throw new JboException(ex);
      }
    }       
  }

  /**
   * Builds "parent:child" keys from the existing assignments, then tags each imported assignment
   * whose key is absent. For example, a parent code of A and a child code of B give "A:B".
   */
  private void importAssignments(XMLNode relationshipToImportNode, 
      CascadingLookupRelationshipRowImpl existingRelationshipFound,
      String sandboxName)
    throws XSLException
  {
    
    List<String> assignmentsList = new ArrayList<String>();
    
    RowIterator lookupAssignmentColumnRS = existingRelationshipFound.getCascadingLookupAssignments();
    // reset puts the iterator before the first row, so the loop walks every assignment.
    lookupAssignmentColumnRS.reset();

    // getting the list of existing assignments in the cascading relationship
    // specified
    // get the parentLookupcodes and childlookupcodes for the setid assignments 
    // if standardFixedChoiceListsWithSetIdLookupTypes is enabled, otherwise
    // for the regular assignments
    while (lookupAssignmentColumnRS.hasNext())
    {
      String parentLookupCode;
      String childLookupCode;

      // The setting decides which row class the cast expects. If it does not match the rows
      // actually returned, the cast fails.
      if (BusinessEditorSettings.getInstance().isAllowStandardFixedChoiceListsWithSetIdLookupTypes())
      {
        SetidCascadingLookupAssignmentRowImpl setIdAssignmentRow =
           (SetidCascadingLookupAssignmentRowImpl) 
                              lookupAssignmentColumnRS.next();

        parentLookupCode = setIdAssignmentRow.getParentLookupCode();

        childLookupCode = setIdAssignmentRow.getChildLookupCode();
      }
      else
      {
        CascadingLookupAssignmentRowImpl assignmentRow
                       = (CascadingLookupAssignmentRowImpl)lookupAssignmentColumnRS.next();
        parentLookupCode = assignmentRow.getParentLookupCode();
        childLookupCode  = assignmentRow.getChildLookupCode();
      }
    
      // each assignment in the list is based on 
      // <parentlookupcode>:<childlookupcode>
      assignmentsList.add(parentLookupCode + ":" + childLookupCode);
    }

    // The same list of existing keys is checked against both the Setid rows and the plain
    // Assignment rows.
    NodeList lookupAssignmentNodeList
             = relationshipToImportNode.selectNodes("CascadingLookupAssignments/"
         + "SetidCascadingLookupAssignmentRow");    
  
    // get all of the setid assignments in the relationship
    // to import
    checkAssignmentAndAppendSandboxName(lookupAssignmentNodeList, assignmentsList,
              sandboxName);
  
    // get all of the assignments in the relationship to import
    lookupAssignmentNodeList
       =  relationshipToImportNode.selectNodes("CascadingLookupAssignments/"
                                                                      + "Assignment");
    
    checkAssignmentAndAppendSandboxName(lookupAssignmentNodeList, assignmentsList,
          sandboxName);
  }
  
  /**
   * Check if the assignments in the relationship being imported are already part
   * of the existing assignments
   * @param lookupAssignmentNodeList list of assignments being imported
   * @param assignmentsList  list of existing assignments in the cascading lookup
   *  relationship imported
   * @param sandboxName sandbox to import the assignments into
   */
  private void checkAssignmentAndAppendSandboxName(NodeList lookupAssignmentNodeList, 
        List<String> assignmentsList,
        String sandboxName)
    throws XSLException
  {
    // A null list tags nothing.
    if (lookupAssignmentNodeList != null)
    {
      int numColumns = lookupAssignmentNodeList.getLength();

      for (int j = 0; j < numColumns; j++)
      {
        XMLNode curAssignmentNode = (XMLNode) lookupAssignmentNodeList.item(j);

        String parentLookupCode = valueOf(curAssignmentNode, "ParentLookupCode");
        String childLookupCode  = valueOf(curAssignmentNode, "ChildLookupCode");

        // each assignment in the list is based on 
        // <parentlookupcode>:<childlookupcode> so we construct the same
        // string for each assignment being imported
        String matchingAssignmentKey = parentLookupCode + ":" + childLookupCode;

        if (!assignmentsList.contains(matchingAssignmentKey))
        { 
          // assignment was not found
          // add the sandbox name as an element
          appendSandboxNameElement(curAssignmentNode, sandboxName);
        }
      }        
    }        
  }    

 /**
  * Appends the sandbox name to the node 
  * @param relationshipNode  node to append the input sandbox name to
  * @param sandboxName sandbox name to append
  */
  private void appendSandboxNameElement(XMLNode relationshipNode, String sandboxName)
  {
    // The element and its text are created by the node's own document; appendChild rejects nodes
    // from another document.
    Document owningDoc = relationshipNode.getDocument();
    // Add the sandbox name
    Element sandboxElement = relationshipNode.getDocument().
                                        createElement("SandboxName");
    Text sandboxValue = owningDoc.createTextNode(sandboxName);
    sandboxElement.appendChild(sandboxValue);
    relationshipNode.appendChild(sandboxElement);
  }
  
  /**
   * Executes the query of the CascadingLookupRelationship view object.
   */
  @Override
  public void prepare()
  {
    super.prepare();

    ViewObject relationships = getApplicationModule().
                               findViewObject("CascadingLookupRelationship");    
    
    // Runs the query once, before nodes are visited, so the later findByKey calls search the
    // queried rows.
    relationships.executeQuery();
  }  
}
