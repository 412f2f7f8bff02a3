/*
 * Supplies type information to the Groovy compiler for a script bound to a view definition, so
 * that attribute, property, operation and method references can be type-checked. The constructor
 * resolves the view definition named by the GroovyDef once into _mSource, and the source lookups
 * then read from it. Attribute paths such as Dept.Name are resolved by the static getAttributeDef,
 * which walks link attributes from one view definition to the next and merges each definition's
 * base attributes with those of its personalization definition. When a link attribute is
 * inspected, a child context for the related definition is created and stored as the extended
 * type.
 */
package oracle.adf.businesseditor.groovy;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.javatools.annotations.Exported;
import oracle.jbo.AttributeDef;
import oracle.jbo.LocaleContext;
import oracle.jbo.StructureDef;
import oracle.jbo.common.JboBeanUtils;
import oracle.jbo.common.NamedObjectImpl;
import oracle.jbo.script.ExprCompileContext;
import oracle.jbo.script.ExprDef;
import oracle.jbo.script.ScriptHelper;
import oracle.jbo.script.groovy.AbstractCompileContext;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ComponentOperations;
import oracle.jbo.server.DefObject;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.PDefComponentOperations;
import oracle.jbo.server.PDefRow;
import oracle.jbo.server.RowDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

@Exported
public class GroovyCompileContext extends AbstractCompileContext {

    /**
     * Script being compiled; when null, isTypeChecked is false and no source definition is
     * resolved.
     */
    protected GroovyDef _def = null;
    /**
     * View definition the script runs against, looked up from _viewDefFullName; null when the
     * script carries no view definition name.
     */
    protected StructureDef _mSource = null;
    protected String _viewDefFullName = null;
    /**
     * Label that replaces the inherited display type once set through setDisplayType.
     */
    private String _businessObjDisplayLabel = null;

    public GroovyCompileContext(GroovyDef def) {
        super();
        _def = def;
        if (_def != null) {
            _viewDefFullName = def.getViewDefFullName();
        }
        if (_viewDefFullName != null) {
            _mSource = ViewDefImpl.findDefObject(_viewDefFullName);
        }
    }

    @Override
    public String getDisplayType() {
        if (_businessObjDisplayLabel != null) {
            return _businessObjDisplayLabel;
        }
        return super.getDisplayType();

    }

    public void setDisplayType(String displayType) {
        _businessObjDisplayLabel = displayType;
    }

    public ExprDef getExprDef() {
        return _def;
    }

    /**
     * Looks up a global function by name and argument type names in the global operation set and
     * returns its declared return type, or null when no definition matches.
     */
    public String getGlobalOperationReturnType(String operation, String... arguments) {
        OperationDefinitionsImpl globalOperations = GlobalOperationsHelper.getGlobalOperations();
        OperationDefinitionImpl operationDefinition =
            ScriptHelper.getOperationDefinitionForName(globalOperations, operation, arguments);
        return operationDefinition != null ? operationDefinition.getReturnType() : null;
    }

    public String getSourceType() {
        Class groovySourceClass = getSourceClass();
        return groovySourceClass != null ? groovySourceClass.getName() : null;
    }

    /**
     * Resolves a possibly dotted attribute path against the bound view definition and returns the
     * Java type name of the last attribute. For attributes of kind 2 or 6 it also records in
     * mExtendedType a compile context for the definition on the other end, so later member lookups
     * on the result are checked against that definition.
     */
    public String getSourceAttributeType(String attribute) {
        AttributeDef attribDef =
            (_viewDefFullName != null) ? getAttributeDef(attribute, _viewDefFullName) : null;
        if (attribDef != null) {
            byte attrKind = attribDef.getAttributeKind();
            if ((attrKind == 2) ||
                (attrKind == 6)) {
                String currentDefName = null;
                if (attribDef instanceof ViewAttributeDefImpl) {
                    currentDefName = getRelatedDef(attribDef);
                    mExtendedType = createGroovyExtendedType(currentDefName);
                } else if (attribDef instanceof AssociationDefImpl) {
                    DefObject def =
                        ((AssociationDefImpl)attribDef).getOtherAssociationEnd().getOwner();
                    if (def instanceof EntityDefImpl || def instanceof StructureDef) {
                        currentDefName = def.getFullName();
                        mExtendedType = createGroovyExtendedType(currentDefName);
                    }
                }
            }
            // The Java type is returned for every attribute found, whether or not an extended type
            // was recorded.
            return attribDef.getJavaType().getName();
        }

        return null;
    }

    /**
     * Tries the name first as an attribute path on the view definition, then as a JavaBean
     * property of the source row class, returning null when neither yields a type.
     */
    public String getSourcePropertyType(String property) {
        if (_mSource == null) {
            return null;
        }
        String type = null;
        if (_mSource instanceof ViewDefImpl) {
            type = getAttributeTypeInternal((ViewDefImpl)_mSource, property);
        }
        if (type != null) {
            return type;
        }

        Class groovySourceClass = getSourceClass();
        if (groovySourceClass == null) {
            return null;
        }
        PropertyDescriptor p = JboBeanUtils.getPropertyDescriptor(groovySourceClass, property);
        return p != null ? (p.getPropertyType() != null ? p.getPropertyType().getName() : null) :
               null;
    }

    /**
     * Finds the return type of a script row operation declared on the source. Base operations come
     * from the view definition or view object, personalized ones from the matching PDefRow; when
     * both exist the personalization is applied to a new ComponentOperations built from the base
     * rather than to the one held by the definition.
     */
    public String getSourceOperationReturnType(String operation, String... arguments) {
        ComponentOperations componentOperations = null;
        PDefComponentOperations pdefComponentOperations = null;
        PDefRow pdef = null;
        if (_mSource instanceof ViewDefImpl) {
            NamedObjectImpl scriptRowOps =
                ((ViewDefImpl)_mSource).getScriptRowOperationDefinitions();
            componentOperations = scriptRowOps != null ? (ComponentOperations)(Object)scriptRowOps.getParent() : null;
            pdef = (PDefRow) ((ViewDefImpl)_mSource).getPersDef();
        } else if (_mSource instanceof ViewObjectImpl) {
            NamedObjectImpl scriptRowOps =
                ((ViewObjectImpl)_mSource).getScriptRowOperationDefinitions();
            componentOperations = scriptRowOps != null ? (ComponentOperations)(Object)scriptRowOps.getParent() : null;
            // For a view object the personalization definition is read from its view definition,
            // found by full name.
            pdef =
                    (PDefRow)ViewDefImpl.findDefObject(((ViewObjectImpl)_mSource).getDefFullName()).getPersDef();
        }
        if (pdef != null) {
            NamedObjectImpl scriptRowOps = pdef.getScriptRowOperationDefinitions();
            pdefComponentOperations = scriptRowOps != null ? (PDefComponentOperations)(Object)scriptRowOps.getParent() : null;
        }
        
        OperationDefinitionsImpl ops = null;
        // Base operations are the starting set with personalization layered on top; with only
        // personalized operations those are used directly, and with neither the result is null.
        if (componentOperations != null) {
            componentOperations = new ComponentOperations(componentOperations);
            if (pdefComponentOperations != null) {
                pdefComponentOperations.personalize(componentOperations);
            }
            ops = componentOperations.getScriptRowOps();
        } else if (pdefComponentOperations != null) {
            ops = pdefComponentOperations.getScriptRowOps();
        } else {
            return null;
        }

        OperationDefinitionImpl operationDefinition =
            ScriptHelper.getOperationDefinitionForName(ops, operation, arguments);
        return operationDefinition != null ? operationDefinition.getReturnType() : null;
    }

    /**
     * Resolves a Java method on the source row class by name and argument type names through the
     * inherited helpers; null when there is no row class.
     */
    public String getSourceMethodReturnType(String method, String... arguments) {
        Class groovySourceClass = getSourceClass();
        return groovySourceClass != null ?
               getReturnType(groovySourceClass, method, classesFor(arguments)) : null;
    }

    @Override
    public ExprCompileContext createExtendedTypeForView(String viewName) {
        String vdefName =
            MetaObjectManager.getSingleton().findViewDefNameForProgrammaticUseByShortName(viewName);
        ViewDefImpl vdef = vdefName != null ? ViewDefImpl.findDefObject(vdefName) : null;
        if (vdef != null) {
            return createGroovyExtendedType(vdef.getFullName());
        }

        return super.createExtendedTypeForView(viewName);
    }

    /**
     * Creates a compile context for the same script bound to the given view definition.
     */
    protected GroovyCompileContext createGroovyExtendedType(String viewName) {
        // The new definition keeps the script text, script type and attribute name, so only the
        // bound view definition differs; this needs a non-null _def.
        GroovyDef gDef =
            new GroovyDef(_def.getScriptText(), _def.getScriptType(), _def.getAttributeName(), viewName);
        return new GroovyCompileContext(gDef);
    }

    /**
     * Type of the attribute the script is attached to, resolved through
     * GroovyDef.getAttributeType; old and new values share this type.
     */
    public String getNewValueType() {
        return _def.getAttributeType();
    }

    public String getOldValueType() {
        return getNewValueType();
    }

    public boolean isCodeSource() {
        return false;
    }

    public boolean isTypeChecked() {
        return _def != null;
    }

    @Override
    public boolean isMandatoryAttribute(String attrName) {
        if (_mSource == null) {
            return super.isMandatoryAttribute(attrName);
        }

        int indx = _mSource.getAttributeIndexOf(attrName);
        if (indx >= 0) {
            AttributeDef attrDef = _mSource.getAttributeDef(indx);
            return attrDef.isMandatory() || attrDef.isPrimaryKey();
        }
        return super.isMandatoryAttribute(attrName);
    }

    /**
     * Reverse lookup from a localized attribute label to the attribute name on the given view
     * definition. Base attributes are scanned before personalization attributes and the first
     * label match wins, so a base attribute hides a personalized one with the same label. Entries
     * that are not AttributeDefImpl are skipped, and a null label or no match gives null.
     */
    public static String getAttributeName(String displayName, String viewDefFullName) {
        if (displayName == null) {
            return null;
        }
        PDefRow pdef = null;

        ViewDefImpl def = ViewDefImpl.findDefObject(viewDefFullName);
        pdef = (PDefRow)def.getPersDef();

        List<AttributeDef> attrDefs = new ArrayList<AttributeDef>();
        AttributeDef[] attrDefArray = def.getAttributeDefs();
        attrDefs.addAll(Arrays.asList(attrDefArray));
        if (pdef != null) {
            attrDefArray = pdef.getAttributeDefs2();
            if (attrDefArray != null) {
                attrDefs.addAll(Arrays.asList(attrDefArray));
            }
        }
        String attributeName = null;
        // Labels are compared in the current locale, so a display name taken from another locale
        // will not match.
        LocaleContext localeContext = Helper.getLocaleContext();
        for (AttributeDef attr : attrDefs) {
            if (!(attr instanceof AttributeDefImpl)) {
                continue;
            }
            String aname = ((AttributeDefImpl)attr).getLabel(localeContext);
            if (displayName.equals(aname)) {
                attributeName = attr.getName();
                break;
            }
        }
        return attributeName;
    }

    /**
     * Walks a path of attribute names through linked view definitions and returns the definition
     * of the last one, or null if any step fails. The path is split on a dot with an optional
     * question mark before it, so Dept.Name and Dept?.Name both give Dept then Name. For
     * Dept.Name, if Dept has kind 2 or 6 the second pass searches the definition from
     * getRelatedDef for Name; if Name has another kind, foundFinal is set and its definition is
     * returned. A segment after such a final attribute, kind 99, or a name that is not found all
     * give null.
     */
    public static AttributeDef getAttributeDef(String attribute, String viewDefFullName) {
        AttributeDef ret = null;
        String names[] = attribute.split("\\??\\.");
        String currentDefName = viewDefFullName;
        boolean foundFinal = false;
        for (String pname : names) {
            if (foundFinal) { // attribute is not last in chain, so give up
                return null;
            }
            PDefRow pdef = null;

            ViewDefImpl def = ViewDefImpl.findDefObject(currentDefName);
            pdef = (PDefRow)def.getPersDef();

            // Base attributes come first and personalization attributes are appended, so names
            // from both are searchable.
            List<AttributeDef> attrDefs = new ArrayList<AttributeDef>();
            AttributeDef[] attrDefArray = def.getAttributeDefs();
            attrDefs.addAll(Arrays.asList(attrDefArray));
            if (pdef != null) {
                attrDefArray = pdef.getAttributeDefs2();
                if (attrDefArray != null) {
                    attrDefs.addAll(Arrays.asList(attrDefArray));
                }
            }
            boolean found = false;
            // On a link match the scan stops at the first hit; on a non-link match it keeps
            // scanning, so a later entry with the same name replaces ret.
            for (AttributeDef attr : attrDefs) {
                String aname = attr.getName();
                if (!pname.equals(aname)) {
                    continue;
                }
                found = true;
                ret = attr;
                byte kind = attr.getAttributeKind();
                if ((kind == 2) ||
                    (kind == 6)) {
                    currentDefName = GroovyCompileContext.getRelatedDef(attr);
                    break;
                } else if (kind == 99) {
                    return null;
                } else { // attribute is not 'intermediate' but is last in chain
                    foundFinal = true;
                }
            }
            if (!found) {
                return null;
            }
        }
        return ret;
    }

    /**
     * Resolves by the source's full name, so the same path rules as getAttributeDef apply.
     */
    public String getAttributeTypeInternal(ViewDefImpl source, String attribute) {
        String viewDefFullName = source.getDefFullName();
        AttributeDef attribDef = getAttributeDef(attribute, viewDefFullName);
        return attribDef != null ? attribDef.getJavaType().getName() : null;
    }

    /**
     * Returns the full name of the definition on the other side of a link attribute of kind 2 or
     * 6: the other view definition for a view attribute, otherwise the owner of the other
     * association end. Any other kind, a missing end or owner, or a null argument gives null.
     */
    public static String getRelatedDef(AttributeDef def) {
        if (def == null) {
            return null;
        }
        String ret = null;
        byte kind = def.getAttributeKind();
        if ((kind == 2) ||
            (kind == 6)) {
            if (def instanceof ViewAttributeDefImpl) {
                if (((ViewAttributeDefImpl)def).getOtherViewDef() != null) {
                    ret = ((ViewAttributeDefImpl)def).getOtherViewDef().getFullName();
                }
            } else {
                AssociationDefImpl assoc = null;
                assoc = (AssociationDefImpl)def;

                if (assoc.getOtherAssociationEnd() != null &&
                    assoc.getOtherAssociationEnd().getOwner() != null) {
                    ret =
                            ((StructureDef)assoc.getOtherAssociationEnd().getOwner()).getDefFullName();
                }
            }
        }
        return ret;
    }

    /**
     * Row class used for bean property and method lookups, taken from whichever kind of structure
     * _mSource is; null for an unresolved source or one of any other kind.
     */
    private Class getSourceClass() {
        Class rowClassForReturnType = null;
        if (_mSource != null) {
            if (_mSource instanceof ViewObjectImpl) {
                rowClassForReturnType = ((RowDef)(Object)((ViewObjectImpl)_mSource).getDef()).getRowClass();
            } else if (_mSource instanceof ViewDefImpl) {
                rowClassForReturnType = ((ViewDefImpl)_mSource).getRowClass();
            } else if (_mSource instanceof RowDef) {
                rowClassForReturnType = ((RowDef)_mSource).getRowClass();
            }
        }
        return rowClassForReturnType;
    }
}
