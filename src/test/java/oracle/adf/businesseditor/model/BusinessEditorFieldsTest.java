/*
 * Exercises custom fields of the Order object against real columns. Before the class, test_order
 * gets two columns for each storage type, and a customer table is made. Before each test those
 * columns are registered with AllocationManager, which gives each new field a free column of its
 * kind, and the module is created. Fields are added through add(), inspected through describe()
 * and customFields(), and rows are saved through saveNewRow() on a separate BusinessTester module.
 * After each test the registration, column usages, order rows, personalizations and metadata store
 * are reset, so each test starts with all fourteen columns free.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;
import java.util.zip.ZipFile;

import oracle.adf.businesseditor.alloc.AllocationManager;
import oracle.adf.businesseditor.alloc.MissingTableAllocationException;
import oracle.adf.businesseditor.model.csm.CustomizationSetMigrationHelper;
import oracle.adf.businesseditor.util.GenerateEnsureADFExtensibleTableAndColumnUsagesScriptTest;
import oracle.adf.share.ADFContext;
import oracle.adfinternal.businesseditor.util.DynamicChoiceListUtil;
import oracle.jbo.CSMessageBundle;
import oracle.jbo.JboException;
import oracle.jbo.Row;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.server.PDefViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.AppDatabase;
import testsupport.EditorSettings;
import testsupport.MetadataStore;

/**
 * Custom fields of the test object testdefs.fields.views.Order (entity OrderEO on table TEST_ORDER,
 * registered as an extensible table with two columns of each storage type) through the BusinessEditor root
 * module: added with each data type, edited, deprecated, reactivated and removed; the object's rows (made
 * through the BusinessTester module) hold and save them, an Email field's values checked by its validator;
 * the documents the editor stores for them are read by the customization-set export and the command-line
 * tool.
 */
public class BusinessEditorFieldsTest {
    private static final String APP = "BusinessEditor";
    private static final String ORDER = "testdefs.fields.views.Order";
    /**
     * The storage kinds, each given two columns; the same names are the data types that
     * eachDataTypeAddsAFieldWithItsStorage adds.
     */
    private static final String[] STORAGE = { "Text", "Number", "Date", "Datetime", "Checkbox", "Percentage", "ForeignKey" };

    /**
     * Holds the exported jar and the copied documents; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Taken per test instance, before setUp, so tearDown restores the store as it was before the
     * test.
     */
    private final Map<String, byte[]> storeDocuments = MetadataStore.snapshot();
    private BusinessEditorImpl am;

    @BeforeClass
    public static void createTables() throws Exception {
        StringBuilder cols = new StringBuilder();
        for (String type : STORAGE) {
            // Date and Datetime become timestamp, Text and Checkbox varchar2(1500), and the others
            // number; Checkbox, for example, appends ", x_Checkbox1 varchar2(1500), x_Checkbox2
            // varchar2(1500)".
            String sql = type.startsWith("Date") ? " timestamp" : type.matches("Text|Checkbox") ? " varchar2(1500)" : " number";
            cols.append(", x_").append(type).append("1").append(sql).append(", x_").append(type).append("2").append(sql);
        }
        AppDatabase.exec("create table test_order (order_id number primary key, order_number varchar2(30), customer_id number"
                         + cols + ")", "create table test_customer (customer_id number primary key, customer_name varchar2(80))");
    }

    @AfterClass
    public static void dropTables() throws Exception {
        AppDatabase.exec("drop table test_order", "drop table test_customer");
    }

    @Before
    public void setUp() throws Exception {
        StringBuilder xml = new StringBuilder("<Table Name=\"TEST_ORDER\">");
        for (String type : STORAGE) {
            for (int i = 1; i <= 2; i++) {
                // Each column is registered upper-cased, with its type as logical datatype and as
                // not indexed, so a field asking for an indexed column finds none; Text gives
                // X_TEXT1 and X_TEXT2.
                xml.append("<Column Name=\"X_").append(type.toUpperCase()).append(i).append("\" Indexed=\"N\" LogicalDatatype=\"")
                    .append(type).append("\"/>");
            }
        }
        AllocationManager.getInstance().registerTable(APP, xml + "</Table>");
        am = (BusinessEditorImpl)Configuration.createRootApplicationModule("oracle.adf.businesseditor.model.BusinessEditor",
                                                                           "BusinessEditorLocal");
    }

    @After
    public void tearDown() throws Exception {
        Configuration.releaseRootApplicationModule(am, true);
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName(null, 20);
        MetadataStore.instance().removeSandbox("w2", false);
        // Unregistering the table and deleting the usage and order rows frees every column for the
        // next test's registration.
        AllocationManager.getInstance().unregisterTable(APP, "TEST_ORDER", true);
        AppDatabase.exec("delete from adf_extension_column_usage", "delete from adf_extensible_table_usage",
                         "delete from test_order");
        MetadataStore.dropPersonalizations(ORDER, "testdefs.fields.views.Customer", "testdefs.fields.entities.OrderEO",
                                           "testdefs.fields.entities.CustomerEO");
        MetadataStore.restore(storeDocuments);
    }

    @Test
    public void aLengthThatIsNotAWholeNumberIsRefused() throws Exception {
        try {
            // A length of 4.5 is refused; the retry with 4 still gets X_NUMBER1, so the refused
            // attempt kept no column.
            add(ORDER, "Number", "Qty", "Length", new Number(new BigDecimal("4.5")));
            fail("a length of 4.5 is not saved");
        } catch (JboException expected) {
        }
        add(ORDER, "Number", "Qty", "Length", new Number(4));
        assertEquals("Qty_c Qty label Number X_NUMBER1", describe("Qty_c"));
    }

    /** Adds a field of the type to the object through the add flow: name, label, then the other inputs given. */
    private void add(String vo, String type, String name, Object... inputs) {
        // inputs alternate attribute name and value, so the pairs must be complete: with an odd
        // count, inputs[i + 1] reads past the end. The label is always the name plus " label",
        // which the expected descriptions rely on.
        am.initObjectAttrAddFlow(vo, type);
        Row r = am.findViewObject("NewObjectAttribute").getCurrentRow();
        r.setAttribute("Name", name);
        r.setAttribute("DisplayLabel", name + " label");
        for (int i = 0; i < inputs.length; i += 2) {
            r.setAttribute((String)inputs[i], inputs[i + 1]);
        }
        am.finishObjectAttrAddFlow();
    }

    /** A numeric field's inputs: length, decimal places, minimum, maximum and default value. */
    private static Object[] numeric() {
        // Length 10, no decimal places, bounds 0 to 1000 and a default of "5", given as text.
        return new Object[] { "Length", new Number(10), "DecimalPlaces", 0, "MinValue", BigDecimal.ZERO,
                              "MaxValue", new BigDecimal(1000), "DefaultValue", "5" };
    }

    /** A field of the object's definition (with its personalization): label, Java type, column or expression, list. */
    private static String describe(String name) {
        // a is the view's attribute, found with the personalization included; e is the entity
        // attribute behind it, which holds the type and the column or transient expression.
        AttributeDefImpl a = (AttributeDefImpl)ViewDefImpl.findDefObject(ORDER).findAttrDefIncludingPDef(name);
        AttributeDefImpl e = ((ViewAttributeDefImpl)a).getEntityAttributeDef();
        // Fields marked for internal use show "(internal)" instead of a label.
        String label = "Y".equals(e.getProperty("ATTR_INTERNAL_USE")) ? "(internal)" : a.getUIHelper().getLabel(null);
        // For example, a formula field describes as "FFormula_c FFormula label String =OrderNumber
        // + '!'", and a checkbox adds its list name after the column.
        return name + " " + label + " " + e.getJavaType().getSimpleName() + " "
            + (e.getColumnName() != null ? e.getColumnName() : "=" + e.getTransientExpression())
            + (a.getLOVName() != null ? " " + a.getLOVName() : "");
    }

    private static void expectError(String code, Runnable call) {
        try {
            call.run();
            fail("expected " + code);
        } catch (JboException e) {
            // Falls back to the message when the exception has no code, so callers can pass
            // either, for example "COLUMN_UNAVAILABLE" or "Enter a length.".
            assertEquals(code, e.getErrorCode() != null ? e.getErrorCode() : e.getMessage());
        }
    }

    @Test
    public void eachDataTypeAddsAFieldWithItsStorage() throws Exception {
        for (String type : STORAGE) {
            // Text and the Date kinds take no inputs, Checkbox only a length of 1, and the numeric
            // kinds the inputs of numeric().
            add(ORDER, type, "F" + type, type.matches("Text|Date.*") ? new Object[0]
                : type.equals("Checkbox") ? new Object[] { "Length", new Number(1) } : numeric());
        }
        // These take the second column of a kind: Picklist gets X_TEXT2 after FText, and the
        // Lookup's key gets X_FOREIGNKEY2 after FForeignKey.
        add(ORDER, "Picklist", "FPicklist", "Length", new Number(1), "ListInfo", "ORDER_STATUS");
        add(ORDER, "Formula", "FFormula", "FormulaType", "Text", "Expression", "OrderNumber + '!'");
        add(ORDER, "Lookup", "FLookup", "LookupInfo", "testdefs.fields.views.Customer", "ListDisplayAttribute", "CustomerName");

        List<String> fields = new ArrayList<String>();
        // A Lookup makes two fields: FLookup_Id_c, an internal key with its own column, and
        // FLookup_c, a formula that shows the description.
        for (String type : Arrays.asList("Text", "Number", "Date", "Datetime", "Checkbox", "Percentage", "ForeignKey",
                                         "Picklist", "Formula", "Lookup_Id", "Lookup")) {
            fields.add(describe("F" + type + "_c"));
        }
        assertEquals(Arrays.asList("FText_c FText label String X_TEXT1", "FNumber_c FNumber label Number X_NUMBER1",
                                   "FDate_c FDate label Date X_DATE1", "FDatetime_c FDatetime label Timestamp X_DATETIME1",
                                   "FCheckbox_c FCheckbox label String X_CHECKBOX1 LOV_For_FCheckbox_c",
                                   "FPercentage_c FPercentage label Number X_PERCENTAGE1",
                                   "FForeignKey_c (internal) Number X_FOREIGNKEY1",
                                   "FPicklist_c FPicklist label String X_TEXT2 LOV_For_FPicklist_c",
                                   "FFormula_c FFormula label String =OrderNumber + '!'",
                                   "FLookup_Id_c (internal) Number X_FOREIGNKEY2 FK_LOV_For_FLookup_c",
                                   "FLookup_c FLookup label String =adf.object.getLookupDescription('FLookup_Id_c') LOV_For_FLookup_c"),
                     fields);
        // Nine columns are in use: seven from the storage types, one for the picklist and one for
        // the lookup's key; the formula and the lookup description use none.
        assertEquals(9, AppDatabase.rows("select column_id from adf_extension_column_usage").size());
    }

    /** A new row of the object made through the tester module, with the given values set; then saved. */
    private static Row saveNewRow(String vo, Object... values) {
        // A separate tester module makes and saves the row and is released in finally whether or
        // not the commit fails.
        BusinessTesterImpl tester = (BusinessTesterImpl)Configuration.createRootApplicationModule(
            "oracle.adf.businesseditor.model.BusinessTester", "BusinessTesterLocal");
        try {
            tester.initObjectTestFlow(vo);
            ViewObjectImpl rows = tester.getDynamicData();
            Row r = rows.createRow();
            rows.insertRow(r);
            for (int i = 0; i < values.length; i += 2) {
                r.setAttribute((String)values[i], values[i + 1]);
            }
            tester.getTransaction().commit();
            return r;
        } finally {
            Configuration.releaseRootApplicationModule(tester, true);
        }
    }

    @Test
    public void customFieldsAreHeldByTheObjectsRowsAndSavedInTheirColumns() throws Exception {
        add(ORDER, "Text", "Note");
        add(ORDER, "Number", "Qty", numeric());
        // Note_c and Qty_c are the stored names of Note and Qty; their values land in the first
        // Text and Number columns.
        Row r = saveNewRow(ORDER, "OrderId", new Number(1), "Note_c", "fragile", "Qty_c", new Number(3));
        assertEquals("fragile 3", r.getAttribute("Note_c") + " " + r.getAttribute("Qty_c"));
        assertEquals(Arrays.asList("1|fragile|3"),
                     AppDatabase.rows("select order_id, x_text1, x_number1 from test_order"));
    }

    @Test
    public void anEmailFieldTakesOnlyAddresses() throws Exception {
        // An Email field is stored in a text column; the commit with the invalid value fails and
        // leaves no row, so only order 2 is in the table.
        add(ORDER, "Email", "Mail");
        expectError(CSMessageBundle.EXC_ATTR_INVALID_VALUE,
                    () -> saveNewRow(ORDER, "OrderId", new Number(1), "Mail_c", "not-an-address"));
        saveNewRow(ORDER, "OrderId", new Number(2), "Mail_c", "a@b.example");
        assertEquals(Arrays.asList("2|a@b.example"), AppDatabase.rows("select order_id, x_text1 from test_order"));
    }

    @Test
    public void exportListsTheFieldsAddedWithTheEditor() throws Exception {
        add(ORDER, "Text", "Memo");
        add(ORDER, "Number", "Weight", numeric());
        File jar = tmp.newFile("cs.jar");
        // Exports into the jar; the CSV entry is read whole, since the \A delimiter matches only
        // at the start of input.
        new CustomizationSetMigrationHelper().exportMetadata(jar.getPath(), null);
        String csv;
        try (ZipFile zip = new ZipFile(jar);
             InputStream in = zip.getInputStream(zip.getEntry(CustomizationSetMigrationHelper.BE_CSV_FILE))) {
            csv = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // One CSV line per field: entity, field, type, table and column, then the kind and the
        // path of the document holding it.
        String line = "\"testdefs.fields.entities.OrderEO\",\"%s\",\"%s\",\"TEST_ORDER\",\"%s\",\"persdef\","
            + "\"/persdef/testdefs/fields/entities/OrderEO.xml.xml\"";
        assertTrue(csv, csv.contains(String.format(line, "Memo_c", "Text", "X_TEXT1")));
        assertTrue(csv, csv.contains(String.format(line, "Weight_c", "Number", "X_NUMBER1")));
    }

    @Test
    public void toolRunOverTheStoredDocumentsEnsuresTheColumnsOfTheFields() throws Exception {
        add(ORDER, "Text", "Memo");
        File dir = tmp.newFolder("run");
        for (String path : MetadataStore.instance().paths()) {
            // Copies each stored personalization document into the folder under its store path
            // without the leading slash, giving the tool a tree to scan.
            if (path.startsWith("/persdef/") && path.endsWith(".xml.xml")) {
                File f = new File(dir, path.substring(1));
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), MetadataStore.instance().read(path, null));
            }
        }
        // The generated script has an ensure_column_usage call for the Memo field's column.
        String sql = GenerateEnsureADFExtensibleTableAndColumnUsagesScriptTest.run(dir);
        assertTrue(sql, sql.contains("ensure_column_usage('testdefs.fields.entities.OrderEO', 'Memo_c', 'TEST_ORDER', 'X_TEXT1');"));
    }

    @Test
    public void addingNeedsAFreeColumnOfTheKindARegisteredTableANewNameAndALength() throws Exception {
        add(ORDER, "Text", "A");
        add(ORDER, "Text", "B");
        // Both Text columns are taken by A and B, so a third Text field finds none.
        expectError("COLUMN_UNAVAILABLE", () -> add(ORDER, "Text", "C"));
        // No column was registered as indexed.
        expectError("INDEXED_COLUMN_UNAVAILABLE", () -> add(ORDER, "Date", "I", "Indexed", true));
        // A name already in use is refused even for another data type.
        expectError("ATTRIBUTE_NAME_ALREADY_EXISTS", () -> add(ORDER, "Date", "A"));
        // A Number field without a length is refused, checked by message.
        expectError("Enter a length.", () -> add(ORDER, "Number", "D"));
        try {
            add("testdefs.fields.views.Customer", "Text", "E");
            fail("the customer's table is not registered");
        } catch (JboException e) {
            // The customer's table was never registered, so allocation fails, and the cause is
            // kept on the thrown exception.
            assertTrue(e.getCause() instanceof MissingTableAllocationException);
        }
        // Only the two fields that were added remain.
        assertEquals(Arrays.asList("A_c", "B_c"), new ArrayList<String>(customFields()));
    }

    @Test
    public void numericBoundsAndDefaultsAreOptionalAndCheckedWhenGiven() throws Exception {
        add(ORDER, "Number", "Qty", "Length", new Number(4));
        add(ORDER, "Percentage", "Rate", "Length", new Number(3));
        add(ORDER, "ForeignKey", "Ref", "Length", new Number(10));
        // Bounds and default are optional; 5 lies below the maximum of 500, so Weight is accepted.
        add(ORDER, "Number", "Weight", "Length", new Number(6), "MaxValue", new BigDecimal(500), "DefaultValue", "5");
        expectError("The default value is greater than the maximum value.", () -> add(
            ORDER, "ForeignKey", "Big", "Length", new Number(6), "MaxValue", new BigDecimal(10), "DefaultValue", "50"));
        // Low's minimum of -100 does not fit a length of 2.
        expectError("The minimum value is longer than the length.",
                    () -> add(ORDER, "ForeignKey", "Low", "Length", new Number(2), "MinValue", new BigDecimal(-100)));
        // The refused fields were not added.
        assertEquals(Arrays.asList("Qty_c", "Rate_c", "Ref_c", "Weight_c"), customFields());
    }

    @Test
    public void aPercentageFieldsFractionalBoundIsShownForEditingAsEntered() throws Exception {
        add(ORDER, "Percentage", "Share", "Length", new Number(5), "MinValue", new BigDecimal("33.3"));
        am.initObjectAttrEditFlow(ORDER, "Share_c");
        // The bound comes back as 33.3, neither rounded nor padded.
        assertEquals("33.3", shown("MinValue").toString());
    }

    @Test
    public void aNewFieldsNameMustBeValidShortAndFreeOfTheSuffix() throws Exception {
        // The name with a space is not valid, the 31-character name is too long, and a name
        // already ending in "_c" is refused.
        expectError("The field name is not valid.", () -> add(ORDER, "Date", "Due date"));
        expectError("ATTR_NAME_TOO_LONG", () -> add(ORDER, "Date", "DueDateOfTheOrderAsAgreedWithIt"));
        expectError("CANNOT_END_WITH_SUFFIX", () -> add(ORDER, "Date", "Due_c"));
        // A configured prefix is refused at the start of a name; it is reset in finally so other
        // tests have none.
        EditorSettings.set("custom-attribute-prefix", "X_");
        try {
            expectError("CANNOT_USE_PREFIX_OR_SUFFIX", () -> add(ORDER, "Date", "X_Due"));
        } finally {
            EditorSettings.set("custom-attribute-prefix", null);
        }
        // The accepted name is stored with "_c" appended.
        add(ORDER, "Date", "Due");
        assertEquals(Arrays.asList("Due_c"), customFields());
    }

    /** The names of the fields the order's entity personalization adds. */
    private static List<String> customFields() {
        List<String> names = new ArrayList<String>();
        // Lists the names in the order the personalization returns its attributes.
        for (Object a : PDefEntityObject.findDefObject("testdefs.fields.entities.OrderEO").getAttributeDefs()) {
            names.add(((AttributeDefImpl)a).getName());
        }
        return names;
    }

    /** Label, Required and Length of the field as the edit flow just set up shows them. */
    private String shown() {
        Row r = am.findViewObject("NewObjectAttribute").getCurrentRow();
        // For example, "Notes label false 80" for a new Text field.
        return r.getAttribute("DisplayLabel") + " " + r.getAttribute("Required") + " " + r.getAttribute("Length");
    }

    /**
     * A null required or length leaves that value as the flow set it up.
     */
    private void edit(String label, Boolean required, Integer length) {
        Row r = am.findViewObject("NewObjectAttribute").getCurrentRow();
        r.setAttribute("DisplayLabel", label);
        if (required != null) {
            r.setAttribute("Required", required);
        }
        if (length != null) {
            r.setAttribute("Length", new Number(length.intValue()));
        }
    }

    @Test
    public void customStandardAndReferenceFieldsAreEdited() throws Exception {
        add(ORDER, "Text", "Notes");
        assertEquals("Text", am.initObjectAttrEditFlow(ORDER, "Notes_c"));
        // A new Text field shows a length of 80 without one being given.
        assertEquals("Notes label false 80", shown());
        edit("Remarks", true, 120);
        am.finishObjectAttrEditFlow("Notes_c");
        am.initObjectAttrEditFlow(ORDER, "Notes_c");
        assertEquals("Remarks true 120", shown());
        // The new length reaches the entity attribute's precision.
        assertEquals(120, ((ViewAttributeDefImpl)ViewDefImpl.findDefObject(ORDER).findAttrDefIncludingPDef("Notes_c"))
            .getEntityAttributeDef().getPrecision());

        assertEquals("Text", am.initStandardAttributeEditFlow(ORDER, "OrderNumber"));
        // The standard OrderNumber shows no length.
        assertEquals("Order Number false null", shown());
        edit("Order No.", true, null);
        am.finishStandardAttributeEditFlow();
        am.initStandardAttributeEditFlow(ORDER, "OrderNumber");
        assertEquals("Order No. true null", shown());
        // the standard field is personalized; its definition keeps its own label
        assertEquals("Order Number", ViewDefImpl.findDefObject(ORDER).findAttributeDef("OrderNumber").getUIHelper().getLabel(null));

        // a reference field: the customer's name shown on the order through its reference entity usage
        DynamicChoiceListUtil.createNewReferenceField(PDefViewObject.findDefObject(ORDER), "CustomerEO", "CustomerName",
                                                      "CustomerName", null, "Customer Name", "Customer");
        // The reference field is edited through its own flow, by its generated name
        // Customer_CustomerName_c.
        assertEquals("Text", am.initReferenceAttrEditFlow(ORDER, "Customer_CustomerName_c"));
        edit("Customer", null, null);
        am.finishReferenceAttrEditFlow();
        am.initReferenceAttrEditFlow(ORDER, "Customer_CustomerName_c");
        assertEquals("Customer", am.findViewObject("NewObjectAttribute").getCurrentRow().getAttribute("DisplayLabel"));

        // An unknown field is refused with a message naming the field and the object.
        expectError("Field 'Nope_c' not found in object Order", () -> am.initObjectAttrEditFlow(ORDER, "Nope_c"));
    }

    /** The named attribute of the row the field edit flow just set up. */
    private Object shown(String name) {
        return am.findViewObject("NewObjectAttribute").getCurrentRow().getAttribute(name);
    }

    @Test
    public void lookupFieldIsListedAsLookupAndItAndAFormulaWithADependencyAreEdited() throws Exception {
        add(ORDER, "Text", "Notes");
        add(ORDER, "Formula", "Summary", "FormulaType", "Text", "Expression", "OrderNumber + Notes_c",
            "DependencyAttributes", Arrays.asList("Notes_c"));
        // Buyer makes Buyer_c and its key Buyer_Id_c.
        add(ORDER, "Lookup", "Buyer", "LookupInfo", "testdefs.fields.views.Customer", "ListDisplayAttribute", "CustomerName");
        am.initObjectAttrListFlow(ORDER, "CUSTOM", "ALL");
        Map<String, Object> types = new TreeMap<String, Object>();
        for (Row r : am.findViewObject("AllAttributes").getAllRowsInRange()) {
            types.put((String)r.getAttribute("AttributeName"), r.getAttribute("LogicalType"));
        }
        // The field list reports the lookup's type as Lookup.
        assertEquals("Lookup", types.get("Buyer_c"));

        // the lookup's description follows its foreign key (a notify dependency)
        assertEquals("Lookup", am.initObjectAttrEditFlow(ORDER, "Buyer_c"));
        // Both are shown as lists in text form: one dependency and no reset dependencies.
        assertEquals("[Buyer_Id_c] []", shown("DependencyAttributes") + " " + shown("ResetDependencyAttributes"));
        edit("Bought by", null, null);
        am.finishObjectAttrEditFlow("Buyer_c");
        am.initObjectAttrEditFlow(ORDER, "Buyer_c");
        assertEquals("Bought by", shown("DisplayLabel"));

        am.initObjectAttrEditFlow(ORDER, "Summary_c");
        // The formula's dependency given when it was added is shown, and it is kept after an edit
        // that changes only the label.
        assertEquals("[Notes_c] []", shown("DependencyAttributes") + " " + shown("ResetDependencyAttributes"));
        edit("Order summary", null, null);
        am.finishObjectAttrEditFlow("Summary_c");
        am.initObjectAttrEditFlow(ORDER, "Summary_c");
        assertEquals("Order summary [Notes_c]", shown("DisplayLabel") + " " + shown("DependencyAttributes"));
    }

    @Test
    public void changingALookupsViewDefinitionReplacesTheDataFilterOfThePriorOne() throws Exception {
        // The lookup's data filter follows LookupInfo: setting a new view removes the filter of
        // the prior one and makes one for the new view; the flow is cancelled afterwards so no
        // field is added.
        am.initObjectAttrAddFlow(ORDER, "Lookup");
        Row r = am.findViewObject("NewObjectAttribute").getCurrentRow();
        r.setAttribute("Name", "Buyer");
        r.setAttribute("LookupInfo", ORDER);
        assertTrue(DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(am, ORDER) != null);
        r.setAttribute("LookupInfo", "testdefs.fields.views.Customer");
        assertNull(DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(am, ORDER));
        assertTrue(DynamicChoiceListUtil.getDataFilterViewObjectForViewDef(am, "testdefs.fields.views.Customer") != null);
        am.cancelObjectAttrAddFlow();
    }

    @Test
    public void aReferenceUsageFieldsDependencyOnAnOrderFieldIsSavedOnceAndDropped() throws Exception {
        // CustomerName comes from the reference usage CustomerEO; OrderNumber from the primary usage OrderEO
        for (List<String> deps : Arrays.asList(Arrays.asList("OrderNumber"), Arrays.asList("OrderNumber", "CustomerId"),
                                               new ArrayList<String>())) {
            // The loop saves one dependency, then two, then none; each list is read back equal, so
            // the empty list drops the dependencies saved before.
            am.initStandardAttributeEditFlow(ORDER, "CustomerName");
            am.findViewObject("NewObjectAttribute").getCurrentRow().setAttribute("DependencyAttributes", deps);
            am.finishStandardAttributeEditFlow();
            am.initStandardAttributeEditFlow(ORDER, "CustomerName");
            assertEquals(deps, shown("DependencyAttributes"));
        }
    }

    /** The custom fields the field list shows in that state. */
    private List<String> listed(String state) {
        // With CUSTOM only custom fields are listed; state picks ACTIVE or DEPRECATED ones.
        am.initObjectAttrListFlow(ORDER, "CUSTOM", state);
        List<String> names = new ArrayList<String>();
        for (Row r : am.findViewObject("AllAttributes").getAllRowsInRange()) {
            names.add((String)r.getAttribute("AttributeName"));
        }
        return names;
    }

    @Test
    public void fieldMadeInSandboxIsDeprecatedReactivatedAndRemoved() throws Exception {
        add(ORDER, "Text", "Kept");
        // Kept is made before the sandbox is entered, Temp inside it.
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("w2", 20);
        add(ORDER, "Date", "Temp");
        // only what was made in the current sandbox may be removed there
        assertEquals("{Kept_c=false, Temp_c=true}", new TreeMap<String, Boolean>(am.getRemoveAllowedByCustomAttribute(ORDER)).toString());

        // Deprecation and activation move Temp between the listings while Kept stays active.
        am.deprecateCustomAttribute(ORDER, "Temp_c");
        assertEquals(Arrays.asList("Temp_c"), listed("DEPRECATED"));
        assertEquals(Arrays.asList("Kept_c"), listed("ACTIVE"));
        am.activateCustomAttribute(ORDER, "Temp_c");
        assertEquals(Arrays.asList(), listed("DEPRECATED"));

        // Removal frees Temp's Date column: only Kept's X_TEXT1 stays in use.
        am.removeCustomAttribute(ORDER, "Temp_c");
        assertNull(ViewDefImpl.findDefObject(ORDER).lookupAttrDefIncludingPDef("Temp_c"));
        assertEquals(Arrays.asList("Kept_c"), customFields());
        assertEquals(Arrays.asList("X_TEXT1"), AppDatabase.rows(
            "select c.column_name from adf_extension_column_usage u join adf_extension_column c on c.column_id = u.column_id"));
    }

    @Test
    public void picklistFieldIsRemovedWithItsListOfValues() throws Exception {
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("w2", 20);
        // A picklist brings a list binding and a view accessor named after the field.
        add(ORDER, "Picklist", "Stage", "Length", new Number(1), "ListInfo", "ORDER_STATUS");
        PDefViewObject order = PDefViewObject.findDefObject(ORDER);
        assertTrue(order.lookupListBindingDef("LOV_For_Stage_c") != null && order.lookupViewAccessorDef("LOVVA_For_Stage_c") != null);

        // Both go with the field.
        am.removeCustomAttribute(ORDER, "Stage_c");
        assertNull(ViewDefImpl.findDefObject(ORDER).lookupAttrDefIncludingPDef("Stage_c"));
        assertNull(order.lookupListBindingDef("LOV_For_Stage_c"));
        assertNull(order.lookupViewAccessorDef("LOVVA_For_Stage_c"));
    }

    @Test
    public void deprecationNeedsASandboxAndACustomField() throws Exception {
        add(ORDER, "Text", "Kept");
        // the refusal comes before the metadata transaction starts: it is logged, the field stays active
        am.deprecateCustomAttribute(ORDER, "Kept_c");
        assertEquals(Arrays.asList(), listed("DEPRECATED"));
        // Inside the sandbox, a standard field is refused as not being a custom field, with the
        // object's name in the message.
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("w2", 20);
        expectError("Custom field 'OrderNumber' not found in object Order",
                    () -> am.deprecateCustomAttribute(ORDER, "OrderNumber"));
    }

    @Test
    public void lookupFieldIsRemovedWithItsForeignKeyColumn() throws Exception {
        ADFContext.getCurrent().getCurrentADFSessionOptions().setSandboxName("w2", 20);
        add(ORDER, "Lookup", "Buyer", "LookupInfo", "testdefs.fields.views.Customer", "ListDisplayAttribute", "CustomerName");
        // The lookup uses one column, for its key.
        assertEquals(1, AppDatabase.rows("select column_id from adf_extension_column_usage").size());

        am.removeCustomAttribute(ORDER, "Buyer_c");
        assertNull(ViewDefImpl.findDefObject(ORDER).lookupAttrDefIncludingPDef("Buyer_c"));
        // Removing the lookup frees that column.
        assertEquals(0, AppDatabase.rows("select column_id from adf_extension_column_usage").size());
    }
}
