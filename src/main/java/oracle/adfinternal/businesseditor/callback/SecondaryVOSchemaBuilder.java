/*
 * Feeds the inherited SDO view builder with the attribute list, attribute lookup and view link
 * lookup it needs. The first constructor keeps the live view object, and both attribute methods
 * read from it. The attribute list leaves out attributes whose kind and payload hint mark them as
 * hidden from the dynamic payload, and the view link is found through the attribute itself.
 */
package oracle.adfinternal.businesseditor.callback;

import commonj.sdo.helper.HelperContext;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.service.helper.PDefSDOViewBuilderSrcImpl;

/**
 * Schema builder for secondary business object accessor VOs.
 * 
 */
public class SecondaryVOSchemaBuilder extends PDefSDOViewBuilderSrcImpl {
    
    /**
     * Set only by the constructor that takes a view object; the other two constructors leave it
     * null.
     */
    private ViewObjectImpl vo = null;
    
    public SecondaryVOSchemaBuilder(ViewObjectImpl vo, HelperContext helperContext) {
        // Casts through Object because getDef's declared type cannot be cast to ViewDefImpl
        // directly.
        super((ViewDefImpl) (Object) vo.getDef(), helperContext);
        this.vo = vo;
    }
    
    public SecondaryVOSchemaBuilder(ViewLinkDefImpl viewLinkDefImpl, HelperContext helperContext) {
        super(viewLinkDefImpl, helperContext);
    }
    
    public SecondaryVOSchemaBuilder(ViewDefImpl viewDefImpl, HelperContext helperContext) {
        super(viewDefImpl, helperContext);
    }

    protected List<AttributeDef> getAttributeDefs() {
        return pruneOutDynamicPayloadHiddenAttributes(vo.getAttributeDefs());
    }

    protected AttributeDef findAttributeDef(String attrName) {
        return vo.findAttributeDef(attrName);
    }

    protected ViewLinkDefImpl getViewLinkDefImplFromAttrDef(ViewAttributeDefImpl attr) {
        return attr.findViewLinkDefImpl();
    }
    
    /**
     * Keeps the kept attributes in their original order; a null array gives an empty list.
     */
    private List<AttributeDef> pruneOutDynamicPayloadHiddenAttributes(AttributeDef[] attrs) {
        List<AttributeDef> ret = new ArrayList<AttributeDef>(attrs != null ? attrs.length : 0);
        
        if (attrs != null) {
            for (AttributeDef attr : attrs) {
                if (!isDynamicPayloadHidden(attr)) {
                    ret.add(attr);
                }
            }
        }
        
        return ret;
    }

    // Attribute kind 4 with a "Hide" payload hint is left out of the schema
    private boolean isDynamicPayloadHidden(AttributeDef attr) {
        if (attr.getAttributeKind() == 4 && "Hide".equals(attr.getProperty("PAYLOADHINT"))) {
            return true;
        }
        return false;
    }
}
