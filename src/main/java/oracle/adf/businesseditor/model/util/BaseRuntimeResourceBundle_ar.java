/*
 * Supplies Arabic text for fourteen message and label keys through the standard ResourceBundle
 * mechanism, which picks this class by its _ar suffix when a lookup asks for that language. The
 * public String constants name the keys, and getContents pairs each key with its translation.
 * ListResourceBundle reads that array on first lookup and answers later getString calls from the
 * table it builds.
 */
package oracle.adf.businesseditor.model.util;

import java.util.ListResourceBundle;

public class BaseRuntimeResourceBundle_ar extends ListResourceBundle
{
    /**
     * The lookup key is each constant's value, not its field name. Callers pass the constant, and
     * the same value has to appear in the sibling language bundles for a lookup to find a
     * translation.
     */
    public static final String CANNOT_UPDATE_AUTONUM_RECNAME = "CANNOT_UPDATE_AUTONUM_RECNAME";

    public static final String CASEINS_DUPLICATE_RECNAME = "CASEINS_DUPLICATE_RECNAME";

    public static final String EXACT_DUPLICATE_RECNAME = "EXACT_DUPLICATE_RECNAME";

    public static final String INVALID_LOOKUP_VALUE = "INVALID_LOOKUP_VALUE";

    /**
     * The five audit-column constants map to keys ending in _LABEL. For example, getString(ID)
     * looks up "ID_LABEL" and, in this bundle, returns the Arabic text for record ID.
     */
    public static final String ID = "ID_LABEL";

    public static final String CREATED_BY = "CREATED_BY_LABEL";

    public static final String CREATION_DATE = "CREATION_DATE_LABEL";

    public static final String LAST_UPDATED_BY = "LAST_UPDATED_BY_LABEL";

    public static final String LAST_UPDATE_DATE = "LAST_UPDATE_DATE_LABEL";

    public static final String ROW_METHOD_ALREADY_EXISTS = "ROW_METHOD_ALREADY_EXISTS";

    public static final String REALLOC_MISSING_ATTR_NAME = "REALLOC_MISSING_ATTR_NAME";

    public static final String NULL_DB_TXN_PARAM = "NULL_DB_TXN_PARAM";

    public static final String NULL_ATTR_NAME_PARAM = "NULL_ATTR_NAME_PARAM";

    public static final String DUPLICATE_REF_VALUE = "DUPLICATE_REF_VALUE";

    /**
     * ResourceBundle.getBundle creates the class by reflection, so this public no-argument
     * constructor is required.
     */
    public BaseRuntimeResourceBundle_ar() {
        super();
    }

    protected Object[][] getContents() {
        // The order of entries does not affect lookup. A key with no entry here falls through to a
        // parent bundle if one is set, and getString throws MissingResourceException if no bundle
        // supplies it. A null key or value in this array causes a NullPointerException when the
        // table is built.
        return new Object[][] { {
                                 CANNOT_UPDATE_AUTONUM_RECNAME,
                                 "اسم سجل الترقيم التلقائي غير قابل للتحديث" }, {
                                 INVALID_LOOKUP_VALUE,
                                 "قيمة غير صالحة لقائمة الاختيارات الديناميكية" }, {
                                 ID,
                                 "معرف السجل" }, {
                                 CREATED_BY,
                                 "تكوين بواسطة" }, {
                                 CREATION_DATE,
                                 "تاريخ التكوين" }, {
                                 LAST_UPDATED_BY,
                                 "التحديث الأخير بواسطة" }, {
                                 LAST_UPDATE_DATE,
                                 "تاريخ آخر تحديث" }, {
                                 EXACT_DUPLICATE_RECNAME,
                                 "هذه القيمة تكرار لقيمة سجل آخر" }, {
                                 CASEINS_DUPLICATE_RECNAME,
                                 "هذه القيمة تكرار لقيمة سجل آخر (تجاهل حالة الأحرف)" }, {
                                 REALLOC_MISSING_ATTR_NAME,
                                 "لا يمكن إعادة تخصيص عمود دون اسم سمة" }, {
                                 ROW_METHOD_ALREADY_EXISTS,
                                 "توجد دالة كائن بهذا التوقيع بالفعل" }, {
                                 NULL_DB_TXN_PARAM,
                                 "تكون عملية قاعدة البيانات خالية NULL عند منح صلاحية لاسم SQL البديل!" }, {
                                 NULL_ATTR_NAME_PARAM,
                                 "يكون اسم السمة خاليًا NULL عند منح صلاحية لاسم SQL البديل!" }, {
                                 DUPLICATE_REF_VALUE,
                                 "القيمة المشار إليها تمثل تكرارًا لقيمة أخرى بالسجل" }, };
    }
}
