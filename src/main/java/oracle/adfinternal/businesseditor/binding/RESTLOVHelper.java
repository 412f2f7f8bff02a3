/*
 * Resolves list-of-values metadata for a view definition through its persistent definition, if it
 * has one. The helpers look up list bindings and view accessors by name and list attributes. A
 * picklist attribute's lookup type is found by following a chain: attribute LOV name, then list
 * binding, then its list VO name, then the view accessor, then the accessor's "Bind_LookupType"
 * bound parameter. A missing link at any step yields null. The parameter's stored expression loses
 * one layer of surrounding triple double quotes or, failing that, single quotes.
 */
package oracle.adfinternal.businesseditor.binding;

import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.common.ListBindingDef;
import oracle.jbo.server.BoundParameter;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAccessorDef;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

public class RESTLOVHelper {
    private static final String BIND_LOOKUPTYPE = "Bind_LookupType";
    private static final String BIND_LOOKUPTYPE_SURROUNDER =
        "\"\"\"";
    private static final String BIND_LOOKUPTYPE_SURROUNDER2 =
        "'";
    /**
     * Shared empty array, returned in place of null so callers can iterate without a null check.
     */
    private static final AttributeDef[] NO_ATTRS = new AttributeDef[0];
    
    public static ListBindingDef lookupListBinding(ViewDefImpl v, String name)
    {
       PDefViewObject pdvo =
        (PDefViewObject)v.getPersDef();
      return pdvo != null ?
             pdvo.findListBindingDef(name) : null;
    }

    public static ViewAccessorDef lookupViewAccessor(ViewDefImpl v, String name)
    {
       PDefViewObject pdvo =
        (PDefViewObject)v.getPersDef();
      return pdvo != null ?
             pdvo.findViewAccessorDef(name) : null;
    }
    
    
    public static AttributeDef[] getListOfPDefVOAttributes(ViewDefImpl v)
    {
      PDefViewObject pdvo =
        (PDefViewObject)v.getPersDef();
       
      AttributeDef [] ret =
        pdvo != null ?
             pdvo.getAttributeDefs2() : null;
      // Never returns null: a missing persistent definition and a null attribute array both map to
      // NO_ATTRS.
      return ret == null ? NO_ATTRS : ret;
    }

    public static String getLookupTypeForPicklistAttribute(ViewDefImpl v, ViewAttributeDefImpl attr) {
      String ret = null;
      // assumes picklist-attribute resolution takes place only
      // within the scope of persistent view 
        String lovName = attr.getLOVName();
        if (lovName != null) {
            ListBindingDef lovDef =
                    lookupListBinding(v, lovName);
            if (lovDef == null) {
                return ret;
            }
            String vaDefName =
                    lovDef.getListVOName();
            ViewAccessorDef vaDef =
                    lookupViewAccessor(v, vaDefName);
            if (vaDef == null) {
                return ret;
            }
            // scan the accessor's bound parameters for the lookup type
            List<BoundParameter> params =
                    vaDef.getBoundParameterList();
            if (params != null) {
                // Every parameter is visited, so if several share the name, the last match decides
                // the result.
                for (BoundParameter param : params) {
                    if (BIND_LOOKUPTYPE.equals(param.getName())) {
                            ret =
                                    param.getTransientExpression();
                            // now get rid of redundant quotation marks
                            String ret2 =
                                    removeBindLookupTypeSurrounder(ret, BIND_LOOKUPTYPE_SURROUNDER);
                            // Single quotes are tried only when the triple-quote strip fails, e.g.
                            // 'A' becomes A; a value with neither surround is kept unchanged.
                            if (ret2 == null) {
                                ret2 =
                                        removeBindLookupTypeSurrounder(ret, BIND_LOOKUPTYPE_SURROUNDER2);
                            }
                             ret = ret2 != null ? ret2 : ret;
                    }

                }
            }
        }
        return ret;        
    }
    
    private static String removeBindLookupTypeSurrounder (String value, String surrounder)
    {
       String ret = value;
       
       if (ret != null && ret.startsWith(surrounder) && ret.endsWith(surrounder))
       {
        int retLen =
            ret.length();
        int surrounderLen =
            surrounder.length();
        // At least one character must lie between the surrounds: with the triple quote, a
        // 7-character """X""" yields X, while a 6-character value of only quotes yields null.
        if( retLen > surrounderLen * 2 )
       {
        // trim off both surround sequences
          return ret.substring(surrounderLen, ret.length() - surrounderLen);
        }
      }
      
      // Null means nothing was stripped, which lets the caller fall back to the other surround or
      // the raw value.
      return null;
    }    
}
