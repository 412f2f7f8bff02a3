/*
 * Resolves display labels of view objects and their attributes for audit use under AUDIT_LOCALE
 * rather than the current user's locale. When no attribute definition can be found, it falls back
 * to the attribute's API name.
 */
package oracle.adfinternal.businesseditor.audit;

import oracle.adf.businesseditor.model.OperationContext;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adfinternal.businesseditor.audit.resource.AuditBundle;
import oracle.jbo.GenericHints;
import oracle.jbo.JboException;
import oracle.jbo.LocaleContext;
import oracle.jbo.common.DefLocaleContext;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;

public final class LabelUtil {
	
	/**
	 * Built once from AuditBundle's locale, so labels taken through it are in the audit bundle's
	 * language.
	 */
	static final LocaleContext AUDIT_LOCALE =
			new DefLocaleContext(AuditBundle.getInstance().getLocale());
    
    public static String getDisplayLabel(ViewDefImpl def) {
		return def != null ? Helper.getViewDefLabel(def, AUDIT_LOCALE) : null;
	}
	
	public static String getDisplayLabel(GenericHints obj) {
		return obj != null ? obj.getLabel(AUDIT_LOCALE) : null;
	}
	
	/**
	 * Unlike the other overloads, viewDef must not be null. An index of -1 means no such
	 * attribute, and the API name itself then serves as the label.
	 */
	public static String getDisplayLabel(ViewDefImpl viewDef, String attrApiName) {
		int i = viewDef.getAttributeIndexOf(attrApiName);
		if (i > -1) {
			AttributeDefImpl adef = (AttributeDefImpl)viewDef.getAttributeDef(i);
			return getDisplayLabel(adef);
		}
		return attrApiName;
	}
    
    public static String getObjectDisplayLabel(OperationContext context) {
        ViewDefImpl vdef = (ViewDefImpl) context.getViewDefinition();
        return getDisplayLabel(vdef);
    }
    
    public static String getAttributeDisplayLabel(OperationContext context) {
        try {
            AttributeDefImpl adef = (AttributeDefImpl) context.getAttributeDef();          
            return getDisplayLabel(adef);
        } catch (JboException ex) {
            // fall back to the attribute API name when the attribute definition can't be obtained
            return context.getAttributeApiName();    
        }
    }
    
}
