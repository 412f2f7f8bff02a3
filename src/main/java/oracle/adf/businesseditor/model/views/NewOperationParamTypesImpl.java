/*
 * Supplies a fixed list of operation parameter types as static view data. Two labels are
 * localized, and the built list is cached per locale. getStaticData reads the current message
 * locale from Helper and returns the cached list for that locale. On a miss, it looks up the
 * labels in the model bundle, builds the rows and stores them for later calls.
 */
package oracle.adf.businesseditor.model.views;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.jbo.common.StringManager;

public class NewOperationParamTypesImpl extends NonTranslatableStaticVOImpl {
    /*
       This is the default constructor (do not remove)
     */

    public NewOperationParamTypesImpl() {
    }


    /**
     * Resource bundle base name passed to StringManager for the two type labels.
     */
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    /**
     * Static cache shared by every instance, keyed by Locale.toString(), such as "en_US".
     * ConcurrentHashMap lets calls on different threads read and fill it.
     */
    private static Map<String, List<List>> mLocaleDataMap = new ConcurrentHashMap<String, List<List>>();

    @Override
    protected List<List> getStaticData() {
        Locale currentLocale = Helper.getLocaleForOutofBoxMessageStrings();
        String currentLocaleString = currentLocale.toString();
        // A null result means this locale has not been built yet.
        List<List> data = mLocaleDataMap.get(currentLocaleString);
        if (data == null) {
            // "Floating Point" is the default text passed to StringManager for when the key is not
            // resolved for the locale.
            String DOUBLE_TYPE_DESC = StringManager.getLocalizedString(BUNDLE, "DOUBLE_TYPE_DISPLAY_LABEL",
                                                                       "Floating Point",
                                                                       currentLocale);
            String LONG_TYPE_DESC = StringManager.getLocalizedString(BUNDLE, "LONG_TYPE_DISPLAY_LABEL", "Integer",
                                                                       currentLocale);
            // Each pair holds a type name and its label text. Long and Double get a localized
            // suffix: with the default text, Long's label becomes "Long (Integer)".
            Object[][] dataArray = {
                { "String", "String" }, { "Long", "Long" + " (" + LONG_TYPE_DESC + ")" },
                { "Double", "Double" + " (" + DOUBLE_TYPE_DESC + ")" }, { "Date", "Date" }, { "Boolean", "Boolean" },
                { "Object", "Object" }, { "List", "List" }, { "Map", "Map" } };
            data = objectArrayAsList(dataArray);
            // A second thread building the same locale at once stores an equal list under the same
            // key.
            mLocaleDataMap.put(currentLocaleString, data);
        }
        // Repeated calls in one locale get the same cached list instance.
        return data;
    }
}
