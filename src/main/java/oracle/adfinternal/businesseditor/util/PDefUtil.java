/*
 * Static helpers that find personalization definitions for view and entity definitions, and that
 * remove a personalized entity attribute from a view's primary entity. Attribute lookups first map
 * a view attribute to its backing entity attribute, then query that entity's personalization
 * definition. findPDefViewObject loads the personalization definitions of a view's entity usages
 * before it reads the view's own.
 */
package oracle.adfinternal.businesseditor.util;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityReference;
import oracle.jbo.server.PDefAttribute;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

/**
 * Utility methods for dealing with Personalization definition objects.
 */
public class PDefUtil {
    
    private PDefUtil() {
        super();
    }
    
    /**
     *  Find the personalization definition object corresponding
     * to the regular definition object whose fully qualified name is
     * passed in as an argument.
     * @param viewDefFullName the view definition name
     * @return return PDefViewObject if any.
     */
    public static PDefViewObject findPDefViewObject(final String viewDefFullName) {
        // Looks up the definition named by noPersDef's result, then continues in the ViewDefImpl
        // overload.
        return findPDefViewObject(
                ViewDefImpl.findDefObject(
                        BusinessEditorSettingsHelper.noPersDef(viewDefFullName)));
    }
    
    public static PDefViewObject findPDefViewObject(final ViewDefImpl vdi) {
    
        // vdi must not be null. The loaded objects are discarded, so the loop matters only for
        // what findDefObject loads before getPersDef runs; a null or empty usage array goes
        // straight to getPersDef.
        final EntityReference[] erefs = vdi.getEntityUsages();
        if (erefs != null && erefs.length > 0) {
            for (EntityReference eref : erefs) {
                try {
                    // load the personalization definitions of the entity usages
                    PDefEntityObject.findDefObject(eref.getDefFullName());
                } catch (NoDefException nde) {
                    // skip over any entity usage for which you cant find a definition
                }
            }
        }
        return (PDefViewObject)vdi.getPersDef();
    }
    
    public static PDefAttribute findEOPDefAttribute(final EntityDefImpl def, 
                                                    final String attrName) {
        // Null when the entity has no personalization definition, and also when it has one but no
        // entry for attrName.
        final PDefEntityObject pdeo = (PDefEntityObject)def.getPersDef();
        return pdeo != null ? pdeo.lookupPersonalizedAttribute(attrName) : null;
    }
    
    public static PDefAttribute findEOPDefAttribute(
                                final String viewDefFullName, 
                                final String attrName) {
        // Asks the entity definition that owns the mapped entity attribute, which need not be the
        // view's primary entity; a view attribute with no entity attribute yields null.
        final ViewAttributeDefImpl vfkadef = 
            (ViewAttributeDefImpl)ViewDefImpl.findDefObject(
                viewDefFullName).findAttributeDef(attrName);
        final AttributeDefImpl efkadef = vfkadef.getEntityAttributeDef();
        if (efkadef != null) {
            return findEOPDefAttribute(efkadef.getEntityDef(), efkadef.getName());
        } else {
            return null;
        }
    }
    
    /** Removes secondary entity attribute from primary PDE.
     */
    public static void removeSecondaryEOAttrInPrimaryPDefEntityObject(final String voDefFullName, 
                                                                      final String attrName) {
        final ViewAttributeDefImpl viewAttr = (ViewAttributeDefImpl)ViewDefImpl.findDefObject(
                                                                       voDefFullName).findAttributeDef(attrName);
        final AttributeDef entAttr = viewAttr.getEntityAttributeDef();

        // Nothing happens unless the view attribute has an entity attribute, Helper says it is not
        // from the view's primary entity, the primary entity has a personalization definition, and
        // that definition holds an entry with the same name.
        if (entAttr != null) {
            final String entAttrName = entAttr.getName();
            if (Helper.isEntityDefFromPrimaryEntityDefForViewDef(voDefFullName, viewAttr)) {
                return;
            } else {
                final EntityDefImpl edef = Helper.getPrimaryEntityDefForViewDef(voDefFullName);
                if (edef != null) {
                    final String fullName = edef.getFullName();
                    final PDefEntityObject pdefeo = PDefEntityObject.findDefObjectNoSub(fullName);
                    if (pdefeo == null) {
                        return;
                    } else {
                        // Matched by name only: a secondary attribute named Status removes the
                        // primary definition's personalized entry named Status.
                        PDefAttribute attr = pdefeo.lookupPersonalizedAttribute(entAttrName);
                        if (attr != null) {
                            // The definition is made editable, changed, written and saved only
                            // when an entry was found, so an unmatched name leaves it untouched.
                            pdefeo.setEditable(true);
                            pdefeo.removePersonalizedAttribute(entAttrName);
                            pdefeo.writeXMLContents();
                            pdefeo.saveXMLContents();
                        }
                    }
                }
            }
        }
    }    
    
}
