/*
 * Supplies the fixed list of return types offered for a new operation. Each row pairs the type
 * name that is stored with the label that is shown, and the labels for void, Long and Double carry
 * a localized description. getStaticData resolves the locale and looks in a per-locale cache. Only
 * on a miss does it build and store the rows, so later calls for that locale reuse the same list.
 */
package oracle.adf.businesseditor.model.views;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

public class NewOperationReturnTypesImpl extends NonTranslatableStaticVOImpl
{
    /**
     * model resource bundle
     */
    private static final String BUNDLE =  "oracle.adf.businesseditor.model.ModelBundle";
    
    /**
     * Cache localized types
     */
    private static Map<String, List<List>> mLocaleDataMap =
        Collections.synchronizedMap(new HashMap<String, List<List>>());

    @Override
    protected List<List> getStaticData() 
    {
        // Labels are resolved in the locale used for out-of-box message strings.
        Locale currentLocale = Helper.getLocaleForOutofBoxMessageStrings();
        // The cache key is the locale's string form, such as en_US, so locales with the same
        // string share one entry.
        String currentLocaleString = currentLocale.toString();
        List<List> data = mLocaleDataMap.get(currentLocaleString);
        // A miss happens the first time a locale is seen, and this is where the bundle lookups are
        // paid.
        if (data == null)
        {     
            String VOID_TYPE_DESC = StringManager.getLocalizedString(BUNDLE, "VOID_TYPE_DISPLAY_LABEL", "No Return",currentLocale);
            String DOUBLE_TYPE_DESC = StringManager.getLocalizedString(BUNDLE, "DOUBLE_TYPE_DISPLAY_LABEL", "Floating Point",currentLocale);
            String LONG_TYPE_DESC = StringManager.getLocalizedString(BUNDLE, "LONG_TYPE_DISPLAY_LABEL", "Integer",currentLocale);
            // The first column is the stored value and the second is the display label. With the
            // fallback text, the Long row shows as "Long (Integer)".
            Object[][] dataArray =
            {
            { "void", "void (" + VOID_TYPE_DESC + ")"},
            { "String", "String", },
            { "Long", "Long (" + LONG_TYPE_DESC + ")" },
            { "Double", "Double (" + DOUBLE_TYPE_DESC + ")"},
            { "Date", "Date", },
            { "Boolean", "Boolean" },
            { "Object", "Object"},
            { "List", "List" },
            { "Map", "Map" }, };
            // make object array list
            data = objectArrayAsList(dataArray);
            mLocaleDataMap.put(currentLocaleString, data);
        }
        return data;
    }
    
}
