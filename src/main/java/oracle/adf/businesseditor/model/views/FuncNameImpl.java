/*
 * Serves a fixed catalogue of expression functions, operators, keywords and user-profile accessors
 * as the rows of a programmatic view object. Each row carries a display name, category, insert
 * text, aggregate flag, description, example and limited-edit flag. A query starts in
 * executeQueryForCollection, which appends the localized built-in entries, then the non-private
 * script row operations of the view definition named by Bind_BaseDefName, then the global
 * operations. A FunctionSetIterator keeps the entries whose category matches Bind_Category and is
 * stored as the collection's user data. hasNextForCollection and createRowFromResultSet then drain
 * it one row per call, and the built-in entries are localized once and cached for later queries.
 */
package oracle.adf.businesseditor.model.views;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.regex.Matcher;

import oracle.adf.businesseditor.model.util.GlobalOperationsHelper;
import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.model.businesseditor.settings.BusinessEditorSettingsHelper;
import oracle.javatools.resourcebundle.ResourceBundleWrapper;
import oracle.jbo.common.JboStringResourceHelper;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.OperationDefinitionImpl;
import oracle.jbo.server.OperationDefinitionsImpl;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.QueryCollection;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewRowImpl;

public class FuncNameImpl extends BaseBusinessEditorProgrammaticViewObjectImpl {

    /**
     * Resource keys for the category names. They are stored in each built-in entry and replaced
     * with localized text by getStandardFunctions. All share the oracle.adf.businesseditor prefix
     * that createRowFromResultSet and FunctionSetIterator test to decide whether a category is
     * still a key.
     */
    private static final String text = "oracle.adf.businesseditor.model.views.FuncCat.category.Text";
    private static final String number = "oracle.adf.businesseditor.model.views.FuncCat.category.Number";
    private static final String date = "oracle.adf.businesseditor.model.views.FuncCat.category.Date";
    private static final String other = "oracle.adf.businesseditor.model.views.FuncCat.category.Other";
    private static final String userProfile = "oracle.adf.businesseditor.model.views.FuncCat.category.UserProfile";
    private static final String operators = "oracle.adf.businesseditor.model.views.FuncCat.category.Operators";
    private static final String keywords = "oracle.adf.businesseditor.model.views.FuncCat.category.Keywords";
    /**
     * Cache of standardFunctions after their keys have been localized. It is null until the first
     * getStandardFunctions call, which fills it and returns that same list on every later call.
     */
    List<FunctionEntry> translatedStandardFunctions = null;
    /**
     * Built-in entries in insertion order. FunctionEntry does not override equals or hashCode, so
     * the set compares by identity and keeps all three nvl entries even though they share a
     * display name.
     */
    Set<FunctionEntry> standardFunctions = new LinkedHashSet<FunctionEntry>();
    
    /**
     * Registers every built-in entry with a display name, a category key, the literal text
     * inserted into an expression, an aggregate flag and resource keys for description and
     * example. Only keys are stored here; they are resolved on the first query in
     * getStandardFunctions. The limited-edit flag is worked out per entry from its display name
     * inside FunctionEntry.
     */
    public FuncNameImpl() {
        //text
        standardFunctions.add(new FunctionEntry("contains", text, "contains(str1,str2)", false, "oracle.adf.businesseditor.model.views.FuncName.function.contains_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.contains_EXAMPLE"));
        // The third argument is inserted as written, placeholder argument names included; for
        // example find inserts find(str1,str2) for the user to replace str1 and str2.
        standardFunctions.add(new FunctionEntry("find", text, "find(str1,str2)", false, "oracle.adf.businesseditor.model.views.FuncName.function.find_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.find_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("endsWith", text, "endsWith(str1,str2)", false, "oracle.adf.businesseditor.model.views.FuncName.function.endsWith_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.endsWith_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("left", text, "left(str,len)", false, "oracle.adf.businesseditor.model.views.FuncName.function.left_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.left_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("length", text, "length(str)", false, "oracle.adf.businesseditor.model.views.FuncName.function.length_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.length_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("right", text, "right(str1,len)", false, "oracle.adf.businesseditor.model.views.FuncName.function.right_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.right_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("startsWith", text, "startsWith(str1,str2)", false, "oracle.adf.businesseditor.model.views.FuncName.function.startsWith_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.startsWith_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("upperCase", text, "upperCase(str)", false, "oracle.adf.businesseditor.model.views.FuncName.function.upperCase_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.upperCase_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("lowerCase", text, "lowerCase(str)", false, "oracle.adf.businesseditor.model.views.FuncName.function.lowerCase_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.lowerCase_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("substringBefore", text, "substringBefore(str1,str2)", false, "oracle.adf.businesseditor.model.views.FuncName.function.substringBefore_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.substringBefore_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("substringAfter", text, "substringAfter(str1,str2)", false, "oracle.adf.businesseditor.model.views.FuncName.function.substringAfter_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.substringAfter_EXAMPLE"));
        // nvl is registered once each under the text, number and date categories, sharing the
        // nvl_DESCR description key but with separate example keys nvlT, nvlN and nvlD.
        standardFunctions.add(new FunctionEntry("nvl", text, "nvl(str1,str2)", false, "oracle.adf.businesseditor.model.views.FuncName.function.nvl_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.nvlT_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("encodeToBase64", text, "encodeToBase64(str1)", false, "oracle.adf.businesseditor.model.views.FuncName.function.encodeToBase64_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.encodeToBase64_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("encodeByteArrayToBase64", text, "encodeByteArrayToBase64(byteArray)", false, "oracle.adf.businesseditor.model.views.FuncName.function.encodeByteArrayToBase64_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.encodeByteArrayToBase64_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("decodeBase64ToByteArray", text, "decodeBase64ToByteArray(encodedString)", false, "oracle.adf.businesseditor.model.views.FuncName.function.decodeBase64ToByteArray_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.decodeBase64ToByteArray_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("decodeBase64", text, "decodeBase64(encodedString)", false, "oracle.adf.businesseditor.model.views.FuncName.function.decodeBase64_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.decodeBase64_EXAMPLE"));
        //number
        standardFunctions.add(new FunctionEntry("avg", number, "avg(nbr)", true, "oracle.adf.businesseditor.model.views.FuncName.function.avg_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.avg_EXAMPLE"));
        // avg just above and min, max, sum and count are the only built-in entries that pass true
        // for isAggregate; every other built-in entry passes false.
        standardFunctions.add(new FunctionEntry("min", number, "min(nbr)", true, "oracle.adf.businesseditor.model.views.FuncName.function.min_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.min_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("max", number, "max(nbr)", true, "oracle.adf.businesseditor.model.views.FuncName.function.max_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.max_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("sum", number, "sum(nbr)", true, "oracle.adf.businesseditor.model.views.FuncName.function.sum_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.sum_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("count", number, "count(nbr)", true, "oracle.adf.businesseditor.model.views.FuncName.function.count_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.count_EXAMPLE"));
        // The number variant of nvl keeps isAggregate false like the text and date variants, so
        // only the five aggregate entries carry true.
        standardFunctions.add(new FunctionEntry("nvl", number, "nvl(nbr1,nbr2)", false, "oracle.adf.businesseditor.model.views.FuncName.function.nvl_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.nvlN_EXAMPLE"));
        //date
        standardFunctions.add(new FunctionEntry("now", date, "now()", false, "oracle.adf.businesseditor.model.views.FuncName.function.now_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.now_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("today", date, "today()", false, "oracle.adf.businesseditor.model.views.FuncName.function.today_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.today_EXAMPLE"));
        // year, month and day each exist twice, taking a date or a string, so the display name
        // carries the parameter type to keep the two rows distinct in the list while the insert
        // text differs only in the argument name.
        standardFunctions.add(new FunctionEntry("year(date)", date, "year(date)", false, "oracle.adf.businesseditor.model.views.FuncName.function.yearD_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.yearD_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("year(str)", date, "year(str)", false, "oracle.adf.businesseditor.model.views.FuncName.function.yearS_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.yearS_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("month(date)", date, "month(date)", false, "oracle.adf.businesseditor.model.views.FuncName.function.monthD_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.monthD_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("month(str)", date, "month(str)", false, "oracle.adf.businesseditor.model.views.FuncName.function.monthS_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.monthS_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("day(date)", date, "day(date)", false, "oracle.adf.businesseditor.model.views.FuncName.function.dayD_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.dayD_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("day(str)", date, "day(str)", false, "oracle.adf.businesseditor.model.views.FuncName.function.dayS_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.dayS_EXAMPLE"));
        // date and dateTime insert their full parameter lists, for example dateTime inserts year,
        // month, day, hour and minute placeholders.
        standardFunctions.add(new FunctionEntry("date", date, "date(year, month, day)", false, "oracle.adf.businesseditor.model.views.FuncName.function.dateI_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.dateI_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("dateTime", date, "dateTime(year, month, day, hour, minute)", false, "oracle.adf.businesseditor.model.views.FuncName.function.dateTime_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.dateTime_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("nvl", date, "nvl(date1, date2)", false, "oracle.adf.businesseditor.model.views.FuncName.function.nvl_DESCR", "oracle.adf.businesseditor.model.views.FuncName.function.nvlD_EXAMPLE"));
        //operators
        standardFunctions.add(new FunctionEntry("Greater Than", operators, ">", false, "oracle.adf.businesseditor.model.views.FuncName.operation.greaterThan_DESCR", "oracle.adf.businesseditor.model.views.FuncName.operation.greaterThan_DESCR"));
        // Operator entries insert only the symbol, such as >= here, and pass the description key
        // also as the example key, so the description and example columns resolve to the same
        // text.
        standardFunctions.add(new FunctionEntry("Greater or Equals", operators, ">=", false, "oracle.adf.businesseditor.model.views.FuncName.operation.greaterThanEquals_DESCR", "oracle.adf.businesseditor.model.views.FuncName.operation.greaterThanEquals_DESCR"));
        standardFunctions.add(new FunctionEntry("Lesser Than", operators, "<", false, "oracle.adf.businesseditor.model.views.FuncName.operation.lessThan_DESCR", "oracle.adf.businesseditor.model.views.FuncName.operation.lessThan_DESCR"));
        standardFunctions.add(new FunctionEntry("Lesser or Equals", operators, "<=", false, "oracle.adf.businesseditor.model.views.FuncName.operation.lessThanEquals_DESCR", "oracle.adf.businesseditor.model.views.FuncName.operation.lessThanEquals_DESCR"));
        standardFunctions.add(new FunctionEntry("Equals", operators, "==", false, "oracle.adf.businesseditor.model.views.FuncName.operation.equals_DESCR", "oracle.adf.businesseditor.model.views.FuncName.operation.equals_DESCR"));
        standardFunctions.add(new FunctionEntry("Not Equals", operators, "!=", false, "oracle.adf.businesseditor.model.views.FuncName.operation.notEquals_DESCR", "oracle.adf.businesseditor.model.views.FuncName.operation.notEquals_DESCR"));
        //keywords
        standardFunctions.add(new FunctionEntry("null", keywords, "null", false, "oracle.adf.businesseditor.model.views.FuncName.keyword.null_DESCR", "oracle.adf.businesseditor.model.views.FuncName.keyword.null_EXAMPLE"));
        // Keyword entries insert the bare word, with the display name equal to the insert text.
        standardFunctions.add(new FunctionEntry("oldValue", keywords, "oldValue", false, "oracle.adf.businesseditor.model.views.FuncName.keyword.oldValue_DESCR", "oracle.adf.businesseditor.model.views.FuncName.keyword.oldValue_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("newValue", keywords, "newValue", false, "oracle.adf.businesseditor.model.views.FuncName.keyword.newValue_DESCR", "oracle.adf.businesseditor.model.views.FuncName.keyword.newValue_EXAMPLE"));
        //other
        standardFunctions.add(new FunctionEntry("newView",  other, "newView(str)", false, "oracle.adf.businesseditor.model.views.FuncName.other.newView_DESCR", "oracle.adf.businesseditor.model.views.FuncName.other.newView_EXAMPLE"));
        // Entries in the other group insert calls with placeholder arguments such as vo, str, expr
        // and obj.
        standardFunctions.add(new FunctionEntry("newService",  other, "newService(str)", false, "oracle.adf.businesseditor.model.views.FuncName.other.newService_DESCR", "oracle.adf.businesseditor.model.views.FuncName.other.newService_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("newViewCriteria",  other, "newViewCriteria(vo,expr)", false, "oracle.adf.businesseditor.model.views.FuncName.other.newViewCriteria_DESCR", "oracle.adf.businesseditor.model.views.FuncName.other.newViewCriteria_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("copyNamedViewCriteria",  other, "copyNamedViewCriteria(vo,str)", false, "oracle.adf.businesseditor.model.views.FuncName.other.copyNamedViewCriteria_DESCR", "oracle.adf.businesseditor.model.views.FuncName.other.copyNamedViewCriteria_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("setBindVariable",  other, "setBindVariable(vo,str,obj)", false, "oracle.adf.businesseditor.model.views.FuncName.other.setBindVariable_DESCR", "oracle.adf.businesseditor.model.views.FuncName.other.setBindVariable_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("addBindVariable",  other, "addBindVariable(vo,str)", false, "oracle.adf.businesseditor.model.views.FuncName.other.addBindVariable_DESCR", "oracle.adf.businesseditor.model.views.FuncName.other.addBindVariable_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("key",  other, "key(obj)", false, "oracle.adf.businesseditor.model.views.FuncName.other.key_DESCR", "oracle.adf.businesseditor.model.views.FuncName.other.key_EXAMPLE"));
        // locale and getUserProfile insert an expression on adf.context rather than a call named
        // after the display name. The ?. in the inserted text is Groovy safe navigation, which
        // yields null instead of failing when the security context is null.
        standardFunctions.add(new FunctionEntry("locale",  other, "adf.context.getLocale()", false, "oracle.adf.businesseditor.model.views.FuncName.other.locale_DESCR", "oracle.adf.businesseditor.model.views.FuncName.other.locale_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("getUserProfile",  other, "adf.context.getSecurityContext()?.getUserProfile()", false, "oracle.adf.businesseditor.model.views.FuncName.other.userProfile_DESCR", "oracle.adf.businesseditor.model.views.FuncName.other.userProfile_EXAMPLE"));
        //UserProfile
        standardFunctions.add(new FunctionEntry("businessCity",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessCity()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessCity_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessCity_EXAMPLE"));
        // Each user-profile entry inserts the same navigation chain from the security context to
        // the profile and then one getter whose name follows the display name.
        standardFunctions.add(new FunctionEntry("businessCountry",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessCountry()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessCountry_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessCountry_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("businessEmail",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessEmail()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessEmail_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessEmail_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("businessFax",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessFax()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessFax_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessFax_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("businessMobile",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessMobile()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessMobile_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessMobile_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("businessPOBox",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessPOBox()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessPOBox_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessPOBox_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("businessPager",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessPager()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessPager_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessPager_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("businessPhone",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessPhone()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessPhone_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessPhone_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("businessPostalAddr",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessPostalAddr()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessPostalAddr_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessPostalAddr_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("businessPostalCode",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessPostalCode()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessPostalCode_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessPostalCode_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("businessState",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessState()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessState_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessState_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("businessStreet",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getBusinessStreet()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessStreet_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.businessStreet_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("dateofBirth",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getDateofBirth()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.dateofBirth_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.dateofBirth_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("dateofHire",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getDateofHire()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.dateofHire_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.dateofHire_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("defaultGroup",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getDefaultGroup()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.defaultGroup_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.defaultGroup_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("department",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getDepartment()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.department_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.department_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("departmentNumber",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getDepartmentNumber()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.departmentNumber_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.departmentNumber_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("description",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getDescription()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.description_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.description_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("displayName",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getDisplayName()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.displayName_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.displayName_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("employeeNumber",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getEmployeeNumber()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.employeeNumber_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.employeeNumber_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("employeeType",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getEmployeeType()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.employeeType_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.employeeType_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("firstName",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getFirstName()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.firstName_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.firstName_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("GUID",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getGUID()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.GUID_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.GUID_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("givenName",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getGivenName()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.givenName_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.givenName_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("homeAddress",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getHomeAddress()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.homeAddress_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.homeAddress_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("homePhone",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getHomePhone()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.homePhone_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.homePhone_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("initials",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getInitials()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.initials_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.initials_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("jpegPhoto",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getJpegPhoto()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.jpegPhoto_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.jpegPhoto_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("lastName",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getLastName()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.lastName_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.lastName_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("maidenName",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getMaidenName()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.maidenName_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.maidenName_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("manager",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getManager()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.manager_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.manager_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("middleName",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getMiddleName()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.middleName_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.middleName_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("name",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getName()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.name_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.name_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("nameSuffix",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getNameSuffix()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.nameSuffix_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.nameSuffix_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("organization",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getOrganization()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.organization_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.organization_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("organizationalUnit",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getOrganizationalUnit()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.organizationalUnit_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.organizationalUnit_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("preferredLanguage",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getPreferredLanguage()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.preferredLanguage_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.preferredLanguage_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("principal",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getPrincipal()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.principal_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.principal_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("properties",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getProperties()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.properties_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.properties_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("timeZone",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getTimeZone()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.timeZone_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.timeZone_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("title",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getTitle()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.title_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.title_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("uIAccessMode",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getUIAccessMode()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.uIAccessMode_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.uIAccessMode_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("uniqueName",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getUniqueName()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.uniqueName_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.uniqueName_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("userID",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getUserID()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.userID_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.userID_EXAMPLE"));
        // userName is read from the security context directly, not through getUserProfile like the
        // other entries in this group.
        standardFunctions.add(new FunctionEntry("userName",  userProfile, "adf.context.getSecurityContext()?.getUserName()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.userName_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.userName_EXAMPLE"));
        standardFunctions.add(new FunctionEntry("wirelessAcctNumber",  userProfile, "adf.context.getSecurityContext()?.getUserProfile()?.getWirelessAcctNumber()", false, "oracle.adf.businesseditor.model.views.FuncName.userProfile.wirelessAcctNumber_DESCR", "oracle.adf.businesseditor.model.views.FuncName.userProfile.wirelessAcctNumber_EXAMPLE"));
        // Process functions.
        standardFunctions.add(new FunctionEntry("startProcess(str)", other, "startProcess(processName)",
                                                false,  "oracle.adf.businesseditor.model.views.FuncName.function.startProcess_DESCR",
                                                "oracle.adf.businesseditor.model.views.FuncName.function.startProcess_EXAMPLE"));
        // Both process entries share the name startProcess, so the display name carries the
        // parameter list to tell them apart. Description and example keys differ, with WithParams
        // marking the variant that takes a map.
        standardFunctions.add(new FunctionEntry("startProcess(str, map)", other, "startProcess(processName, params)",
                                                false,  "oracle.adf.businesseditor.model.views.FuncName.function.startProcessWithParams_DESCR",
                                                "oracle.adf.businesseditor.model.views.FuncName.function.startProcessWithParams_EXAMPLE"));
    }

    /**
     * Returns false on every call, whatever rows have changed.
     */
    public boolean adjustERCWithChangedRows() {
        return false;
    }

    /**
     * Category filter read from the named where-clause parameter Bind_Category. Null means
     * FunctionSetIterator keeps every entry, and a non-String value fails the cast.
     */
    public String getBoundCategory(QueryCollection qc) {
        return (String)qc.getRowSetImpl().getNamedWhereClauseParam("Bind_Category");    
    }

    /**
     * Name of the view definition whose script row operations are added. Null or __globalGroovy__
     * makes getRowFunctions return no entries.
     */
    public String getBoundDefName(QueryCollection qc) {
        return (String)qc.getRowSetImpl().getNamedWhereClauseParam("Bind_BaseDefName");    
    }    

    @Override
    protected void executeQueryForCollection(Object qcObj, Object[] qParams, int noUserParams) {
        // The query parameters are not used for filtering; only the two named where-clause
        // parameters shape the result.
        QueryCollection qc = (QueryCollection)qcObj;
        String category = getBoundCategory(qc);
        // Copied into a new list so the cached translated list is not extended with this query's
        // row and global entries; appending to the cache directly would make it grow on every
        // query.
        List<FunctionEntry> allFunctions = new ArrayList<FunctionEntry>(getStandardFunctions());
        // Row operations follow the built-ins and global operations come last. Because the filter
        // keeps insertion order, this also fixes the order of the rows shown.
        List<FunctionEntry> customFunctions = getRowFunctions(qc);
        allFunctions.addAll(customFunctions);
        allFunctions.addAll(getCustomGlobalFunctions());
        // Must be stored before rows are fetched, since hasNextForCollection and
        // createRowFromResultSet read the user data and cast it to FunctionSetIterator. A fresh
        // iterator per query restarts the fetch from the first entry.
        setUserDataForCollection(qc, new FunctionSetIterator(allFunctions, category));
        super.executeQueryForCollection(qcObj, qParams, noUserParams);
    }
    
    /**
     * True while the filtered iterator still has entries. The iterator is never rewound; a new
     * query replaces it in executeQueryForCollection.
     */
    protected boolean hasNextForCollection(Object qcObj) {
        return ((FunctionSetIterator)getUserDataForCollection(qcObj)).getIterator().hasNext();
    }

    /**
     * Rows come from the collection's FunctionSetIterator rather than from resultSet. Each call
     * consumes one entry and returns a new row, or returns null when nothing is left.
     */
    protected ViewRowImpl createRowFromResultSet(Object qcObj, ResultSet resultSet) {
        Iterator<FunctionEntry> iter = ((FunctionSetIterator)getUserDataForCollection(qcObj)).getIterator();
        boolean fetchComplete = false;
        ViewRowImpl r = null;
        
        if (iter.hasNext()){
            r = createNewRowForCollection(qcObj);
            FunctionEntry fe = iter.next();
            // Attribute positions 0 to 6 are display name, category, insert text, aggregate flag,
            // description, example and limited-edit flag. They must follow the attribute order of
            // the view object definition.
            populateAttributeForRow(r, 0, fe.displayName);
            String categoryFromBundle;
            if (fe.category != null && fe.category.startsWith("oracle.adf.businesseditor")) {
                categoryFromBundle = StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(),
                                                                                     fe.category, null,
                                                                                     Helper.getLocaleForOutofBoxMessageStrings() , null);
            } else {
                categoryFromBundle = fe.category;
            }
            // The category stored on the entry is written as it stands. For built-in entries this
            // is already localized text, because getStandardFunctions overwrote the key.
            populateAttributeForRow(r, 1, fe.category);
            populateAttributeForRow(r, 2, fe.insertText);
            populateAttributeForRow(r, 3, fe.isAggregate);
            populateAttributeForRow(r, 4, fe.description);
            populateAttributeForRow(r, 5, fe.example);
            populateAttributeForRow(r, 6, fe.isLimitedEdit);
        } else
            fetchComplete = true;
        // Marks the fetch complete as soon as the last entry is handed out, without needing an
        // extra empty call. With an empty filtered set the first call returns null and sets it.
        if (fetchComplete || !iter.hasNext())
            setFetchCompleteForCollection(qcObj, true);
        return r;    
    }
    
    /**
     * Return the standard function names that we can use in the Expression body of a rule
     */
    private List<FunctionEntry> getStandardFunctions() {
        // Cached result. The loop below overwrites the keys in each entry with localized text, so
        // it can only run once. Later calls reuse the strings resolved with the locale in effect
        // on the first call.
        if (translatedStandardFunctions != null)
            return translatedStandardFunctions;
        
        // 25 is only the initial capacity; the list grows to hold every built-in entry.
        translatedStandardFunctions = new ArrayList<FunctionEntry>(25);

        
        for ( FunctionEntry entry : standardFunctions){

            // Category keys are resolved against this view object's resource bundle definition, in
            // the locale Helper picks for out-of-box message strings.
            String categoryFromBundle = StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(),
                                                                                        entry.category, null,
                                                                                        Helper.getLocaleForOutofBoxMessageStrings(), null);
            // Replaces the key in the shared entry object itself, so after this loop
            // standardFunctions holds localized text instead of keys.
            entry.category = categoryFromBundle;
            // Description and example use the same bundle definition and locale as the category.
            String descriptionFromBundle =  StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(),
                                                                                        entry.description, null,
                                                                                        Helper.getLocaleForOutofBoxMessageStrings(), null);
            entry.description = descriptionFromBundle;
            
            String exampleFromBundle =  StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(),
                                                                                        entry.example, null,
                                                                                        Helper.getLocaleForOutofBoxMessageStrings(), null);
            entry.example = exampleFromBundle;
            
            // The same entry objects are added, not copies, so the cache and standardFunctions
            // share them.
            translatedStandardFunctions.add(entry);
            
        }
        
        return translatedStandardFunctions;
    }

    /** 
     * Returns the non-private script row operations defined for a view object
     * 
     * @param qc query collection
     * @return list of functions to expose from the view object. 
     */
    private List<FunctionEntry> getRowFunctions(QueryCollection qc) {
        // Collects every non-private script row operation of the bound view definition, merged
        // with its personalization when one exists, as function entries.
        String defName= getBoundDefName(qc);
        List<FunctionEntry> functions = new ArrayList<FunctionEntry>();
        // No definition name, or the __globalGroovy__ marker, yields an empty list without looking
        // up any definition.
        if ((defName == null) || "__globalGroovy__".equals(defName))
            return new ArrayList<FunctionEntry>();
        ViewDefImpl defImpl = null;
        PDefViewObject p = null;
        OperationDefinitionsImpl dops = null;
        OperationDefinitionsImpl pops = null;
        OperationDefinitionsImpl ops = null;

        // The definition is looked up by name; the personalization definition and base operations
        // are only fetched when it is found.
        defImpl = ViewDefImpl.findDefObject(defName);  
        if (defImpl != null) {
            p = Helper.findPDefViewObject(defImpl);
            dops = defImpl.getScriptRowOperationDefinitions();
        }
        // pops can only be set when the base definition was found, since p stays null otherwise.
        if (p != null) {
            pops = p.getScriptRowOperationDefinitions();
        }
        // With both sets present, the parent is set on the copy and the copy resolved before
        // personalizeOperations applies pops to it.
        if ( dops != null && pops != null )
        {
            // Personalize a copy so the definition's own operations stay untouched.
            ops = new OperationDefinitionsImpl(dops);
            ops.setParent(dops.getParent());
            ops.resolveDefObject();
            ops.personalizeOperations(pops);
        }
        else if (dops != null) {
            // Only the base set exists, so it is used directly because nothing needs to be
            // personalized.
            ops = dops;
        } else {
            // ops is still null here when neither set exists, which the check below handles by
            // returning the empty list.
            ops = pops;
        }
        // A set with a null operations map also produces no entries.
        if (ops != null && ops.getOperations() != null) {
            for (OperationDefinitionImpl op : ops.getOperations().values()) {
                // Only private operations are skipped.
                if (!op.isPrivate() ) {
                    /**
                     * We can create rules from public or protected methods.
                     */
                    String category = op.getCategory();
                    // Category keys go through the view object's resource bundle definition, while
                    // help text and example go through getResource on the global override bundle.
                    String categoryFromBundle = StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(),
                                                                                                category, null,
                                                                                                Helper.getLocaleForOutofBoxMessageStrings(), null);
                    String insert = op.getSignature();
                    
                    String description = op.getHelpText();
                    // Help text and example are used directly as keys here, with no check for a
                    // global-bundle reference; an unresolved key makes them null.
                    String descriptionFromBundle = getResource(Helper.getGlobalResourceBundleId(), description);
                    String example = op.getExample();
                    String exampleFromBundle = getResource(Helper.getGlobalResourceBundleId(), example);
                    // isAggregate is false for every row operation. The method name becomes the
                    // display name and the signature becomes the insert text.
                    FunctionEntry function = new FunctionEntry(op.getMethodName(), categoryFromBundle, insert, false, descriptionFromBundle, exampleFromBundle);
                    functions.add(function);
                }
            }
        }
        return functions;   
    }
    

    /**
     * Returns the custom global functions for rules.
     */
    private List<FunctionEntry> getCustomGlobalFunctions() {
        // Turns every global operation into a function entry, resolving each category, help text
        // and example through getStringFromResourceBundle.
        List<FunctionEntry> ret = new ArrayList<FunctionEntry>();
        OperationDefinitionsImpl ops = GlobalOperationsHelper.getGlobalOperations();
        Map<String, OperationDefinitionImpl> opMap = null;
        if (ops != null)  // Add the global functions too !
            opMap = ops.getOperations();
        // With no global operations an immutable empty list is returned. executeQueryForCollection
        // only reads it through addAll, so immutability does not matter there.
        if (opMap == null)
            return Collections.EMPTY_LIST;
        // Unlike row operations, private global operations are not filtered out.
        for (OperationDefinitionImpl op : opMap.values()) {
            String fullName = op.getMethodName();
            String category = op.getCategory();
            // Passing true makes a plain category key resolve through the view object's bundle
            // definition instead of the global override bundle.
            String categoryFromBundle = getStringFromResourceBundle(category, true);
            String insert = op.getSignature();
            String description = op.getHelpText();
            String descriptionFromBundle = getStringFromResourceBundle(description, false);
            String example = op.getExample();
            String exampleFromBundle = getStringFromResourceBundle(example, false);
            // isAggregate is false for every global operation as well.
            ret.add(new FunctionEntry(fullName, categoryFromBundle, insert, false, descriptionFromBundle, exampleFromBundle));
        }
        return ret;
    }
    
    /**
     * Resolves one text of a global operation by the first matching rule: a global-bundle
     * reference, then a category key, then a key in the global override bundle.
     */
    private String getStringFromResourceBundle(String value, boolean isCategory) {
        String valueFromBoundle = null;
        // value must not be null, since the matcher reads it. A full match means value references
        // a resource in a global resource bundle, and the two captured groups are handed to
        // Helper.getResourceString.
        Matcher matcher = JboStringResourceHelper.resIdInGlobalResBundleRefPattern.matcher(value);
        if (matcher.matches()){
            // value is a reference to a resource in a global resource bundle
            valueFromBoundle = Helper.getResourceString(matcher.group(1) , matcher.group(2)); 
        } else if (isCategory) {
            // Category keys use the view object's resource bundle definition and the out-of-box
            // message locale, the same path as the built-in categories.
            valueFromBoundle  = StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(),
                                                                                value, null,
                                                                                Helper.getLocaleForOutofBoxMessageStrings(), null);
        } else {
            // Other text is treated as a key in the global override bundle; an absent bundle or
            // key gives null.
            valueFromBoundle = getResource(Helper.getGlobalResourceBundleId() , value);            
        }
        return valueFromBoundle;
    }    

    
    /**
     * Looks up resourceName in the override bundle for resourceBundleId and returns null instead
     * of throwing when the bundle is absent, the name is null or the key is missing.
     */
    private String getResource(String resourceBundleId , String resourceName){
        try{
            ResourceBundleWrapper bundle = Helper.getOverrideResourceBundle(resourceBundleId);
            if(bundle == null || resourceName == null){
                return null;
            }
            return bundle.getString(resourceName);
        } catch ( MissingResourceException  e ) {
            // A missing key is reported as null, the same as an absent bundle, so description or
            // example simply stays empty for that row.
            return null;
        }
        
    }
     
    /**
     * Holds the data of one function row.
     *
     * Needed because display names might not be distinct across categories, so we can't key off of it
     * directly.
     */
    class FunctionEntry {
        /**
         * isLimitedEdit is derived once from the display name here and is not recalculated if
         * fields change later.
         */
        FunctionEntry(String displayName, String category, String insertText, Boolean isAggregate, String description, String example) {
            this.displayName = displayName;
            this.isLimitedEdit = BusinessEditorSettingsHelper.isEnforceLimitedEdit(displayName);
            this.category = category;
            this.insertText = insertText;
            this.isAggregate = isAggregate;
            this.description = description;
            this.example = example;
        }

        /**
         * Fields are package-private and mutable. For built-in entries category, description and
         * example start as resource keys and are overwritten with localized text in
         * getStandardFunctions.
         */
        String displayName;
        String category;
        String insertText;
        Boolean isAggregate;
        boolean isLimitedEdit;
        String description;
        String example;
    }

    /**
     * Filters a collection of entries by display category once, at construction, and hands out a
     * single-pass iterator over the result.
     */
    class FunctionSetIterator {
        FunctionSetIterator(Collection<FunctionEntry> fullset, String category) {
            // A null collection is rejected immediately rather than failing later inside the loop.
            if (fullset == null) {
                throw new NullPointerException();
            }
            // LinkedHashSet keeps the input order. An entry is only dropped when the same object
            // appears twice, since equality is by identity.
            Set<FunctionEntry> entries = new LinkedHashSet<FunctionEntry>();
            // A null category means no filter, so every entry is kept.
            if (category == null) {
                entries.addAll(fullset);
            } else {
                for (FunctionEntry fe : fullset) {
                    String categoryFromBundle;
                    // Categories that are still keys with the oracle.adf.businesseditor prefix are
                    // localized before comparing, so the bound category is always matched against
                    // display text. For example, a bound value equal to the localized Number text
                    // keeps the five aggregates and the number nvl and drops every text entry.
                    if (fe.category != null && fe.category.startsWith("oracle.adf.businesseditor")) {
                        categoryFromBundle = StringManager.getLocalizedStringFromResourceDef(getResourceBundleDef(),
                                                                                             fe.category, null,
                                                                                             Helper.getLocaleForOutofBoxMessageStrings(), null);
                    } else {
                        categoryFromBundle = fe.category;
                    }
                    // Exact, case-sensitive comparison. An entry with a null category never
                    // matches a non-null filter.
                    if (category.equals(categoryFromBundle))
                        entries.add(fe);
                }
            }
            // data and iter share the same set; getSize reports the filtered count however far
            // iter has advanced.
            data = entries;
            iter = entries.iterator();
        }

        int getSize() {
            return data.size();
        }

        Collection<FunctionEntry> data;
        Iterator<FunctionEntry> iter;

        /**
         * Returns the same iterator on every call, so entries consumed in createRowFromResultSet
         * are no longer seen by hasNextForCollection.
         */
        Iterator<FunctionEntry> getIterator() {
            return iter;
        }
    }
}
