/*
 * Supplies the Greek display text for audit entries about business-object changes. This covers
 * object-type names, short operation labels and longer description patterns, all held in one array
 * and looked up by integer position. Each public int constant is the index of its string in
 * _ARRAY, and getContents exposes that array through the ArrayResourceBundle method it overrides.
 * Description entries carry numbered placeholders such as {0}, which a caller fills with names and
 * properties before the text is shown. The constants and the array stay in step only by order, so
 * any change to one must be mirrored in the other.
 */
package oracle.adfinternal.businesseditor.audit.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Instances hold no state of their own; every instance reads the same static array, so creating
 * several costs nothing extra.
 */
public final class AuditBundle_el extends ArrayResourceBundle
{
  /**
   * Kept public and argument-free so the bundle can be created reflectively by name, as
   * ResourceBundle-style loaders do; it adds no setup beyond the superclass.
   */
  public AuditBundle_el()
  {
    super();
  }

  /**
   * Returns the shared static array itself rather than a copy, so anything written into the
   * returned array changes the text seen by every instance and every later lookup.
   */
  protected Object[] getContents()
  {
    return _ARRAY;
  }

  /**
   * Indices 0 to 6 name the kind of item an audit entry concerns; their strings are plain labels
   * with no placeholders, so they can be shown without formatting.
   */
  public static final int ObjectType_Object                             = 0;
  public static final int ObjectType_Attribute                          = 1;
  public static final int ObjectType_Function                           = 2;
  public static final int ObjectType_ValidationRule                     = 3;
  public static final int ObjectType_Trigger                            = 4;
  public static final int ObjectType_WebService                         = 5;
  public static final int ObjectType_RESTWebService                     = 6;
  /**
   * Indices 7 to 31 are short action labels without placeholders. They do not map one-to-one onto
   * the Description constants. For example, Operation_CreateFunction (17) has two description
   * variants: Description_CreateObjectFunction (43) and Description_CreateGlobalFunction (46).
   * Validation rules and triggers likewise split into object and attribute variants.
   */
  public static final int Operation_CreateCustomObject                  = 7;
  public static final int Operation_EditObject                          = 8;
  public static final int Operation_DeprecateCustomObject               = 9;
  public static final int Operation_UndeprecateCustomObject             = 10;
  public static final int Operation_RemoveCustomObject                  = 11;
  public static final int Operation_CreateCustomAttribute               = 12;
  public static final int Operation_EditAttribute                       = 13;
  public static final int Operation_DeprecateCustomAttribute            = 14;
  public static final int Operation_UndeprecateCustomAttribute          = 15;
  public static final int Operation_RemoveCustomAttribute               = 16;
  public static final int Operation_CreateFunction                      = 17;
  public static final int Operation_EditFunction                        = 18;
  public static final int Operation_RemoveFunction                      = 19;
  public static final int Operation_CreateValidationRule                = 20;
  public static final int Operation_EditValidationRule                  = 21;
  public static final int Operation_RemoveValidationRule                = 22;
  public static final int Operation_CreateTrigger                       = 23;
  public static final int Operation_EditTrigger                         = 24;
  public static final int Operation_RemoveTrigger                       = 25;
  public static final int Operation_RegisterWebService                  = 26;
  public static final int Operation_DeregisterWebService                = 27;
  public static final int Operation_EditWebServiceRegistration          = 28;
  public static final int Operation_RegisterRESTWebService              = 29;
  public static final int Operation_DeregisterRESTWebService            = 30;
  public static final int Operation_EditRESTWebServiceRegistration      = 31;
  /**
   * Indices 32 to 66 are patterns with MessageFormat-style placeholders. Some quote a name with
   * escaped double quotes and others with a doubled apostrophe. Under MessageFormat rules a
   * doubled apostrophe prints as one, so ''{0}'' with argument X yields 'X'. A single lone
   * apostrophe would instead start quoted text and leave the placeholder unreplaced.
   */
  public static final int Description_CreateCustomObject                = 32;
  /**
   * Takes two arguments, {0} and {1}, one more than Description_CreateCustomObject at index 32. A
   * caller switching between the two must supply the extra value.
   */
  public static final int Description_CreateCustomObjectAsChild         = 33;
  public static final int Description_EditObject                        = 34;
  public static final int Description_DeprecateCustomObject             = 35;
  public static final int Description_UndeprecateCustomObject           = 36;
  public static final int Description_RemoveCustomObject                = 37;
  public static final int Description_CreateCustomAttribute             = 38;
  public static final int Description_EditAttribute                     = 39;
  public static final int Description_DeprecateCustomAttribute          = 40;
  public static final int Description_UndeprecateCustomAttribute        = 41;
  public static final int Description_RemoveCustomAttribute             = 42;
  public static final int Description_CreateObjectFunction              = 43;
  public static final int Description_EditObjectFunction                = 44;
  public static final int Description_RemoveObjectFunction              = 45;
  public static final int Description_CreateGlobalFunction              = 46;
  public static final int Description_EditGlobalFunction                = 47;
  public static final int Description_RemoveGlobalFunction              = 48;
  public static final int Description_CreateObjectValidationRule        = 49;
  public static final int Description_EditObjectValidationRule          = 50;
  public static final int Description_RemoveObjectValidationRule        = 51;
  /**
   * The attribute-level validation-rule patterns (52 to 54) use {0} and {1}, while the
   * object-level ones (49 to 51) use only {0}. A caller choosing between them must also change how
   * many arguments it passes.
   */
  public static final int Description_CreateAttributeValidationRule     = 52;
  public static final int Description_EditAttributeValidationRule       = 53;
  public static final int Description_RemoveAttributeValidationRule     = 54;
  /**
   * The trigger patterns place {1} before {0} in the text, so arguments are matched by index, not
   * by reading order. With arguments {"A", "B"} the text shows 'B' first and then "A". The
   * attribute-level trigger patterns (58 to 60) add a third argument, {2}.
   */
  public static final int Description_CreateObjectTrigger               = 55;
  public static final int Description_EditObjectTrigger                 = 56;
  public static final int Description_RemoveObjectTrigger               = 57;
  public static final int Description_CreateAttributeTrigger            = 58;
  public static final int Description_EditAttributeTrigger              = 59;
  public static final int Description_RemoveAttributeTrigger            = 60;
  /**
   * The SOAP web-service patterns (61 to 63) each expect six arguments, {0} to {5}, every one
   * wrapped in escaped double quotes. Under MessageFormat, an index with no matching argument is
   * printed as the literal {n} text rather than failing.
   */
  public static final int Description_RegisterWebService                = 61;
  public static final int Description_DeregisterWebService              = 62;
  public static final int Description_EditWebServiceRegistration        = 63;
  /**
   * The REST web-service patterns (64 to 66) expect four arguments, {0} to {3}, not the six used
   * by the SOAP variants above. A caller sharing code between the two kinds must size its argument
   * arrays to match.
   */
  public static final int Description_RegisterRESTWebService            = 64;
  public static final int Description_DeregisterRESTWebService          = 65;
  /**
   * This is the highest index, so _ARRAY must hold exactly 67 entries (0 to 66). Any constant
   * beyond that would point past the end of the array.
   */
  public static final int Description_EditRESTWebServiceRegistration    = 66;

  /**
   * Entries appear in the same order as the constants, each preceded by a comment naming its
   * constant. Inserting a string anywhere but the end shifts every later entry, so each constant
   * after that point would need renumbering to keep pointing at its own text.
   */
  private static final Object[] _ARRAY =
  {
    // ObjectType_Object
    "Επιχειρησιακό αντικείμενο",
    // ObjectType_Attribute
    "Πεδίο",
    // ObjectType_Function
    "Προσαρμοσμένη συνάρτηση",
    // ObjectType_ValidationRule
    "Προσαρμοσμένος κανόνας επικύρωσης",
    // ObjectType_Trigger
    "Προσαρμοσμένο έναυσμα",
    // ObjectType_WebService
    "Υπηρεσία ιστού",
    // ObjectType_RESTWebService
    "Υπηρεσία ιστού REST",
    // Operation_CreateCustomObject
    "Δημιουργία προσαρμοσμένου επιχειρησιακού αντικειμένου",
    // Operation_EditObject
    "Επεξεργασία επιχειρησιακού αντικειμένου",
    // Operation_DeprecateCustomObject
    "Κατάργηση προσαρμοσμένου αντικειμένου",
    // Operation_UndeprecateCustomObject
    "Αναίρεση κατάργησης προσαρμοσμένου αντικειμένου",
    // Operation_RemoveCustomObject
    "Κατάργηση προσαρμοσμένου επιχειρησιακού αντικειμένου",
    // Operation_CreateCustomAttribute
    "Δημιουργία προσαρμοσμένου πεδίου",
    // Operation_EditAttribute
    "Επεξεργασία πεδίου",
    // Operation_DeprecateCustomAttribute
    "Κατάργηση προσαρμοσμένου πεδίου",
    // Operation_UndeprecateCustomAttribute
    "Αναίρεση κατάργησης προσαρμοσμένου πεδίου",
    // Operation_RemoveCustomAttribute
    "Κατάργηση προσαρμοσμένου πεδίου",
    // Operation_CreateFunction
    "Δημιουργία προσαρμοσμένης συνάρτησης",
    // Operation_EditFunction
    "Επεξεργασία προσαρμοσμένης συνάρτησης",
    // Operation_RemoveFunction
    "Κατάργηση προσαρμοσμένης συνάρτησης",
    // Operation_CreateValidationRule
    "Δημιουργία προσαρμοσμένου κανόνα επικύρωσης",
    // Operation_EditValidationRule
    "Επεξεργασία προσαρμοσμένου κανόνα επικύρωσης",
    // Operation_RemoveValidationRule
    "Κατάργηση προσαρμοσμένου κανόνα επικύρωσης",
    // Operation_CreateTrigger
    "Δημιουργία προσαρμοσμένου εναύσματος",
    // Operation_EditTrigger
    "Επεξεργασία προσαρμοσμένου εναύσματος",
    // Operation_RemoveTrigger
    "Κατάργηση προσαρμοσμένου εναύσματος",
    // Operation_RegisterWebService
    "Καταχώριση αναφοράς υπηρεσίας ιστού",
    // Operation_DeregisterWebService
    "Κατάργηση καταχώρισης αναφοράς υπηρεσίας ιστού",
    // Operation_EditWebServiceRegistration
    "Επεξεργασία αναφοράς υπηρεσίας ιστού",
    // Operation_RegisterRESTWebService
    "Καταχώρηση αναφοράς υπηρεσίας ιστού REST",
    // Operation_DeregisterRESTWebService
    "Κατάργηση καταχώρησης αναφοράς υπηρεσίας ιστού REST",
    // Operation_EditRESTWebServiceRegistration
    "Επεξεργασία αναφοράς υπηρεσίας ιστού REST",
    // Description_CreateCustomObject
    "Δημιουργία προσαρμοσμένου επιχειρησιακού αντικειμένου \"{0}\"",
    // Description_CreateCustomObjectAsChild
    "Δημιουργία προσαρμοσμένου επιχειρησιακού αντικειμένου \"{0}\" ως θυγατρικού στοιχείου στο \"{1}\"",
    // Description_EditObject
    "Επεξεργασία επιχειρησιακού αντικειμένου ''{0}''",
    // Description_DeprecateCustomObject
    "Κατάργηση προσαρμοσμένου επιχειρησιακού αντικειμένου \"{0}\"",
    // Description_UndeprecateCustomObject
    "Αναίρεση κατάργησης προσαρμοσμένου επιχειρησιακού αντικειμένου \"{0}\"",
    // Description_RemoveCustomObject
    "Κατάργηση προσαρμοσμένου επιχειρησιακού αντικειμένου ''{0}''",
    // Description_CreateCustomAttribute
    "Δημιουργία προσαρμοσμένου πεδίου ''{0}''",
    // Description_EditAttribute
    "Επεξεργασία πεδίου ''{0}''",
    // Description_DeprecateCustomAttribute
    "Κατάργηση προσαρμοσμένου πεδίου \"{0}\"",
    // Description_UndeprecateCustomAttribute
    "Αναίρεση κατάργησης προσαρμοσμένου πεδίου \"{0}\"",
    // Description_RemoveCustomAttribute
    "Κατάργηση προσαρμοσμένου πεδίου ''{0}''",
    // Description_CreateObjectFunction
    "Δημιουργία προσαρμοσμένης συνάρτησης ''{0}''",
    // Description_EditObjectFunction
    "Επεξεργασία προσαρμοσμένης συνάρτησης ''{0}''",
    // Description_RemoveObjectFunction
    "Κατάργηση προσαρμοσμένης συνάρτησης ''{0}''",
    // Description_CreateGlobalFunction
    "Δημιουργία καθολικής προσαρμοσμένης συνάρτησης ''{0}''",
    // Description_EditGlobalFunction
    "Επεξεργασία καθολικής προσαρμοσμένης συνάρτησης ''{0}''",
    // Description_RemoveGlobalFunction
    "Κατάργηση καθολικής προσαρμοσμένης συνάρτησης ''{0}''",
    // Description_CreateObjectValidationRule
    "Δημιουργία προσαρμοσμένου κανόνα επικύρωσης \"{0}\"",
    // Description_EditObjectValidationRule
    "Επεξεργασία προσαρμοσμένου κανόνα επικύρωσης \"{0}\"",
    // Description_RemoveObjectValidationRule
    "Κατάργηση προσαρμοσμένου κανόνα επικύρωσης \"{0}\"",
    // Description_CreateAttributeValidationRule
    "Δημιουργία προσαρμοσμένου κανόνα επικύρωσης \"{0}\" για την επικύρωση του πεδίου \"{1}\"",
    // Description_EditAttributeValidationRule
    "Επεξεργασία προσαρμοσμένου κανόνα επικύρωσης \"{0}\" για την επικύρωση του πεδίου \"{1}\"",
    // Description_RemoveAttributeValidationRule
    "Κατάργηση προσαρμοσμένου κανόνα επικύρωσης \"{0}\" για την επικύρωση του πεδίου \"{1}\"",
    // Description_CreateObjectTrigger
    "Δημιουργία προσαρμοσμένου εναύσματος ''{1}'' για \"{0}\"",
    // Description_EditObjectTrigger
    "Επεξεργασία προσαρμοσμένου εναύσματος ''{1}'' για \"{0}\"",
    // Description_RemoveObjectTrigger
    "Κατάργηση προσαρμοσμένου εναύσματος ''{1}'' για \"{0}\"",
    // Description_CreateAttributeTrigger
    "Δημιουργία προσαρμοσμένου εναύσματος ''{1}'' για \"{0}\" στο πεδίο \"{2}\"",
    // Description_EditAttributeTrigger
    "Επεξεργασία προσαρμοσμένου εναύσματος ''{1}'' για \"{0}\" στο πεδίο \"{2}\"",
    // Description_RemoveAttributeTrigger
    "Κατάργηση προσαρμοσμένου εναύσματος ''{1}'' για \"{0}\" στο πεδίο \"{2}\"",
    // Description_RegisterWebService
    "Καταχωρίστε την αναφορά υπηρεσίας ιστού \"{0}\" με τις ιδιότητες: Χρήστης=\"{1}\", WSDL=\"{2}\", Υπηρεσία=\"{3}\", Θύρα=\"{4}\", Σχήμα ασφάλειας=\"{5}\"",
    // Description_DeregisterWebService
    "Καταργήστε την καταχώριση της αναφοράς υπηρεσίας ιστού \"{0}\" με τις ιδιότητες: Χρήστης=\"{1}\", WSDL=\"{2}\", Υπηρεσία=\"{3}\", Θύρα=\"{4}\", Σχήμα ασφάλειας=\"{5}\"",
    // Description_EditWebServiceRegistration
    "Επεξεργαστείτε την αναφορά υπηρεσίας ιστού \"{0}\" με τις ιδιότητες: Χρήστης=\"{1}\", WSDL=\"{2}\", Υπηρεσία=\"{3}\", Θύρα=\"{4}\", Σχήμα ασφάλειας=\"{5}\"",
    // Description_RegisterRESTWebService
    "Καταχωρήστε την αναφορά υπηρεσίας ιστού REST \"{0}\" με τις ιδιότητες: Χρήστης=\"{1}\", Διεύθυνση τοποθεσίας=\"{2}\", Σχήμα ασφάλειας=\"{3}\"",
    // Description_DeregisterRESTWebService
    "Καταργήστε την καταχώρηση της αναφοράς υπηρεσίας ιστού REST \"{0}\" με τις ιδιότητες: Χρήστης=\"{1}\", Διεύθυνση τοποθεσίας=\"{2}\", Σχήμα ασφάλειας=\"{3}\"",
    // Description_EditRESTWebServiceRegistration
    "Επεξεργαστείτε την αναφορά υπηρεσίας ιστού REST \"{0}\" με τις ιδιότητες: Χρήστης=\"{1}\", Διεύθυνση τοποθεσίας=\"{2}\", Σχήμα ασφάλειας=\"{3}\""
  };
}
