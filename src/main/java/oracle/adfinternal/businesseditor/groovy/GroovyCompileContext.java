/*
 * Supplies type information to the Groovy expression compiler for a script written against a view
 * definition. The constructor resolves that definition once into _mSource, and attribute,
 * property, operation and method queries read its attribute defs, its persisted definition
 * (PDefRow) and, as a fallback, bean properties and methods of its row class. Dotted attribute
 * paths are walked by the static getAttributeDef, which follows attributes of kind 2 or 6 into the
 * definition found by getRelatedDef. Nested contexts for related or named views are built as a new
 * GroovyDef with the same script text, type and attribute name but a different definition name.
 */
package oracle.adfinternal.businesseditor.groovy;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.StructureDef;
import oracle.jbo.common.JboBeanUtils;
import oracle.jbo.script.ExprCompileContext;
import oracle.jbo.script.ExprDef;
import oracle.jbo.script.ScriptHelper;
import oracle.jbo.script.groovy.AbstractCompileContext;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.DefObject;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.RowDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

public class GroovyCompileContext extends AbstractCompileContext {
    /**
     * Script being compiled; when null, _viewDefFullName and _mSource stay null and isTypeChecked
     * returns false.
     */
    private GroovyDef _def = null;
    /**
     * Definition resolved in the constructor; when there is no name it stays null, and most
     * lookups then return null or defer to the superclass.
     */
    private StructureDef _mSource = null;
    private String _viewDefFullName = null;
    /**
     * Set through setDisplayType; while it is null, getDisplayType defers to the superclass.
     */
    private String _businessObjDisplayLabel = null;
    
    public GroovyCompileContext(GroovyDef def) {
        _def = def;
        if (_def != null) {
            _viewDefFullName = def.getViewDefFullName();
        }
        if (_viewDefFullName != null) {
            // Resolved once here, so later type queries read this definition rather than looking
            // the name up again.
            _mSource = ViewDefImpl.findDefObject(_viewDefFullName);
        }
    }
    
    @Override
    public String getDisplayType() {
      if(_businessObjDisplayLabel != null) {
          return _businessObjDisplayLabel;
      }
      else {
          return super.getDisplayType();
      }
    }

    /**
     * Passing null restores the superclass display type.
     */
    public void setDisplayType(String businessObjDisplayLabel) {
      _businessObjDisplayLabel = businessObjDisplayLabel;
    }
    
    /** Gets the expression script bean.
     * 
     * @return expression script bean.
     */
    public ExprDef getExprDef(){
        return _def;
    }
    
    /**
     * Returning the return type of defined application operation for name.
     */
    public String getGlobalOperationReturnType(String name,
                                               String... argtypes) {
        OperationDefinitionsImpl ops = GlobalOperationsHelper.getGlobalOperations();
        // A null result means ScriptHelper found no matching global operation, and the return type
        // is then null.
        OperationDefinitionImpl op = ScriptHelper.getOperationDefinitionForName(ops, name, argtypes);
        return op != null? op.getReturnType() : null;  
    }
    
    /**
     * Returns the class name of the source row.
     */
    public String getSourceType() {
        Class sourceClass = getSourceClass();
        return sourceClass != null? sourceClass.getName() : null;
    }
    
    /**
     * Resolves name, which may be a dotted path, from the current view definition and returns its
     * Java type name, or null when there is no definition name or the path doesn't resolve. When
     * the final attribute is of kind 2 or 6, it also stores in the inherited mExtendedType a new
     * context built for the related definition.
     */
    public String getSourceAttributeType(String name) {
        AttributeDef attrDef = _viewDefFullName != null ? getAttributeDef(name, _viewDefFullName) : null;
        if (attrDef !=null) {
            byte attrKind = attrDef.getAttributeKind();
            if(attrKind == 2 || attrKind == 6) {
                String currentDefName = null;
                if (attrDef instanceof ViewAttributeDefImpl) {
                    currentDefName = getRelatedDef(attrDef);
                    // Same script text, type and attribute name, but bound to the related view
                    // definition.
                    GroovyDef gDef = new GroovyDef(_def.getScriptText(), _def.getScriptType(), _def.getAttributeName(), currentDefName);
                    mExtendedType = new GroovyCompileContext(gDef);
                }
                else if (attrDef instanceof AssociationDefImpl) {
                    // For an association, the owner of the opposite end is used, and only when it
                    // is an entity or structure definition.
                    DefObject def = ((AssociationDefImpl) attrDef).getOtherAssociationEnd().getOwner();
                    if (def instanceof EntityDefImpl || def instanceof StructureDef) {
                        currentDefName = def.getFullName();
                        GroovyDef gDef = new GroovyDef(_def.getScriptText(), _def.getScriptType(), _def.getAttributeName(), currentDefName);
                        mExtendedType = new GroovyCompileContext(gDef);
                    }
                }
            }
            // The Java type is returned whether or not an extended context was set.
            return attrDef.getJavaType().getName();
        }
        return null;
    }
    
    /**
     * Returning the value type of the defined attribute for the given name.  
     */
    public String getSourcePropertyType(String name) {
        if (_mSource == null) {
            return null;
        }
        String type = null;
        // Metadata attributes, persisted ones included, take precedence over bean properties of
        // the row class.
        if (_mSource instanceof ViewDefImpl) {
            type = getAttributeTypeInternal((ViewDefImpl)_mSource, name);
        }
        if (type != null) {
            return type;
        }
        Class sourceClass = getSourceClass();
        if (sourceClass == null){
            return null;
        }
        // Falls back to a JavaBean property of the row class; a missing descriptor, or one with no
        // property type, gives null.
        PropertyDescriptor pdesc = JboBeanUtils.getPropertyDescriptor(sourceClass, name);
        return pdesc != null? (pdesc.getPropertyType() != null ? pdesc.getPropertyType().getName() : null) : null;
    }
    
    /**
     * Gathers row operations from the source and from its persisted definition, then matches name
     * and argument types against the combined set.
     */
    public String getSourceOperationReturnType(String name, String... argtypes) {
        OperationDefinitionsImpl opDefs = null;
        PDefRow pdef = null;
        OperationDefinitionsImpl pOpDefs = null;

        if (_mSource instanceof ViewDefImpl) {
            opDefs = ((ViewDefImpl) _mSource).getRowOperationDefinitions();
            pdef = (PDefRow) ((ViewDefImpl) _mSource).getPersDef();
        }
        else if (_mSource instanceof ViewObjectImpl) {
            opDefs = ((ViewObjectImpl) _mSource).getRowOperationDefinitions();
            // For a view object instance, the persisted definition comes from its view definition,
            // looked up by full name.
            pdef = (PDefRow) ViewDefImpl.findDefObject(((ViewObjectImpl)_mSource).getDefFullName()).getPersDef();
        }

        if (pdef != null) {
            pOpDefs = pdef.getRowOperationDefinitions();
        }

        if (opDefs != null) {
            // Persisted operations are added into opDefs itself; when the source has none, only
            // the persisted set is searched, and when both are null, opDefs is null too.
            opDefs.addOperations(pOpDefs);
        } else {
            opDefs = pOpDefs;
        }
      
        OperationDefinitionImpl op = ScriptHelper.getOperationDefinitionForName(opDefs, name, argtypes);
        return op != null? op.getReturnType() : null;    
    }
    
    /**
     * Looks up a Java method on the row class by name and by the classes resolved from argtypes.
     */
    public String getSourceMethodReturnType(String name, String... argtypes) {
        Class sourceClass = getSourceClass();
        return sourceClass != null?  getReturnType(sourceClass, name, classesFor(argtypes)) : null;
    }

    /**
     * Maps a short view name to a view definition registered for programmatic use and returns a
     * context for it carrying the same script; if no such definition is found, the superclass
     * decides.
     */
    @Override
    public ExprCompileContext createExtendedTypeForView(String viewName) {
        String viewDefName =
            MetaObjectManager.getSingleton().findViewDefNameForProgrammaticUseByShortName(viewName);
        ViewDefImpl viewDef = viewDefName != null? ViewDefImpl.findDefObject(viewDefName) : null;
        if (viewDef != null) {
            GroovyDef gDef =
                new GroovyDef(_def.getScriptText(), _def.getScriptType(), _def.getAttributeName(),
                              viewDef.getFullName());
            return new GroovyCompileContext(gDef);
        }
        return super.createExtendedTypeForView(viewName);
    }
    
    /**
     * Type of the attribute named in the script definition, resolved through
     * GroovyDef.getAttributeType.
     */
    public String getNewValueType() {
        return _def.getAttributeType();
    }
    
    /**
     * Old and new values share the attribute's type.
     */
    public String getOldValueType(){
        return getNewValueType();
    }

    public boolean isCodeSource() {
        return false;
    }
    
    public boolean isTypeChecked() {
        return _def != null;
    }
    
    /**
     * An attribute counts as mandatory when it is marked mandatory or is a primary key; names not
     * on the source, and the case with no source, defer to the superclass.
     */
    @Override
    public boolean isMandatoryAttribute(String name) {
        if (_mSource == null) {
            return super.isMandatoryAttribute(name);
        }
        int indx = _mSource.getAttributeIndexOf(name);
        if (indx >= 0) {
            AttributeDef attrDef = _mSource.getAttributeDef(indx);
            return attrDef.isMandatory() || attrDef.isPrimaryKey();
        }
        return super.isMandatoryAttribute(name);
    }
    
    /**
     * Reverse lookup from a localized label to an attribute name. It searches the view
     * definition's attributes, then those of its persisted definition, and returns the name of the
     * first one whose label in the current locale equals displayName, or null if none does.
     */
    public static String getAttributeName(String displayName, String viewDefFullName) {
        if (displayName == null) {
            return null;
        }
        PDefRow pdef = null;
        ViewDefImpl def = ViewDefImpl.findDefObject(viewDefFullName);
        pdef = (PDefRow) def.getPersDef();

        List<AttributeDef> attrDefs = new ArrayList();
        AttributeDef[] attrDefArray = def.getAttributeDefs();
        attrDefs.addAll(Arrays.asList(attrDefArray));
        if (pdef != null) {
            attrDefArray = pdef.getAttributeDefs2();
            if (attrDefArray != null) {
                attrDefs.addAll(Arrays.asList(attrDefArray));
            }
        }

        String attributeName = null;
        LocaleContext localeContext = Helper.getLocaleContext();
        
        // Match the localized label of each attribute against the display name.
        for (AttributeDef attr : attrDefs) {
            // Only AttributeDefImpl offers getLabel with a locale, so other attribute defs are
            // skipped.
            if( !(attr instanceof AttributeDefImpl) ) {
                continue;
            }
            
            String aname = ((AttributeDefImpl) attr).getLabel(localeContext);
            if (displayName.equals(aname)) {
                attributeName = attr.getName();
                break;
            }
        }

        return attributeName;

    }

    /**
     * Walks a dotted path one segment at a time, moving to the related definition after each
     * attribute of kind 2 or 6. With "Dept?.Name" the split gives [Dept, Name]; a Dept of kind 2
     * or 6 sets currentDefName to its related definition, and Name is then found there and
     * returned. If Name is not such a link, a further segment, as in "Dept?.Name.X", returns null.
     */
    public static AttributeDef getAttributeDef(String name, String viewDefFullName) {
        AttributeDef ret = null;
        // The pattern treats both "." and "?." as separators.
        String names[] = name.split("\\??\\.");
        String currentDefName = viewDefFullName;
        boolean foundFinal = false;

        for (String pname : names) {
            if (foundFinal) {
                return null;
            }

            PDefRow pdef = null;
            ViewDefImpl def = ViewDefImpl.findDefObject(currentDefName);
            pdef = (PDefRow) def.getPersDef();

            // Persisted attributes are searched after the base ones, and the loop doesn't stop on
            // a plain match, so a later duplicate name replaces ret.
            List<AttributeDef> attrDefs = new ArrayList();
            AttributeDef[] attrDefArray = def.getAttributeDefs();
            attrDefs.addAll(Arrays.asList(attrDefArray));
            if (pdef != null) {
                attrDefArray = pdef.getAttributeDefs2();
                if (attrDefArray != null) {
                    attrDefs.addAll(Arrays.asList(attrDefArray));
                }
            }

            boolean found = false;
            for (AttributeDef attr : attrDefs) {
                String aname = attr.getName();
                if (pname.equals(aname)) {
                    found = true;
                    ret = attr;
                    byte kind = attr.getAttributeKind();
                    // The related definition is used for the next segment; when this is the last
                    // segment, the link attribute itself is returned.
                    if (kind == 2 || kind == 6) {
                        currentDefName = getRelatedDef(attr);
                        break;
                    } else if (kind == 99) {
                        // An attribute of kind 99 makes the whole path unresolvable.
                        return null;
                    }

                    // Any later segment now fails, since only a kind 2 or 6 attribute leads to
                    // another definition.
                    foundFinal = true;
                }
            }
            if (!found) {
                return null;
            }
        }

        return ret;
    }
    
    public String getAttributeTypeInternal(ViewDefImpl source, String name) {
        String viewDefFullName = source.getDefFullName();
        AttributeDef attrDef = getAttributeDef(name, viewDefFullName);
        return attrDef != null ? attrDef.getJavaType().getName() : null;
    }

    /**
     * Returns the full name of the definition on the other side of a kind 2 or 6 attribute: the
     * other view definition for a view attribute, otherwise the owner of the opposite association
     * end. It returns null for other kinds or when that side is missing.
     */
    public static String getRelatedDef(AttributeDef attrDef) {
        if (attrDef == null) {
            return null;
        }
        String ret = null;
        byte kind = attrDef.getAttributeKind();
        if (kind == 2 || kind == 6) {
            if (attrDef instanceof ViewAttributeDefImpl) {
                if (((ViewAttributeDefImpl) (attrDef)).getOtherViewDef() != null) {
                    ret = ((ViewAttributeDefImpl) attrDef).getOtherViewDef().getFullName();
                }
            } else {
                AssociationDefImpl assocDef = null;
                assocDef = (AssociationDefImpl) attrDef;
                if (assocDef.getOtherAssociationEnd() != null &&
                    assocDef.getOtherAssociationEnd().getOwner() != null) {
                    ret = ((StructureDef) assocDef.getOtherAssociationEnd().getOwner()).getDefFullName();
                }
            }
        }
        return ret;
    }

    /**
     * Checks for a view object instance, then a view definition, then a row definition, and
     * returns null for any other source or for none.
     */
    private Class getSourceClass() {
        if (_mSource != null) {
            if (_mSource instanceof ViewObjectImpl) {
                return ((ViewObjectImpl)_mSource).getDef().getRowClass();
            }
            if (_mSource instanceof ViewDefImpl) {
                return ((ViewDefImpl)_mSource).getRowClass();
            }
            if(_mSource instanceof RowDef) {
                return ((RowDef)_mSource).getRowClass();
            }
        }
        return null;    
    }
}
