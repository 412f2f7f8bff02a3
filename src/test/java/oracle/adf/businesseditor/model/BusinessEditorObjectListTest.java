/*
 * The fixture supplies the module am and the CONTACT object name. Each flow call returns the type
 * and state filters it applied and fills a list view, which the column helper reads back. The
 * entity test creates a real table, selects it in TableList and makes a custom entity from it. The
 * @After hook removes that entity definition and drops the table, so the next run can create both
 * again.
 */
package oracle.adf.businesseditor.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import oracle.jbo.AttributeDef;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.MetaObjectManager;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.After;
import org.junit.Test;

import testsupport.AppDatabase;
import testsupport.ContactEditorFixture;

/**
 * Through the BusinessEditor root module: the objects the project publishes (the test project
 * lists testdefs.editor.views.Contact) and their fields are listed with the type and state filters; entity
 * objects are made from database tables and show in the refreshed entity list.
 */
public class BusinessEditorObjectListTest extends ContactEditorFixture {
    /**
     * Name of the entity made from table W1_SHIP_ORDER: the words are camel-cased, placed in the
     * custom entities package and given a _c suffix.
     */
    private static final String SHIP_ORDER = "oracle.adf.businesseditor.custom.entities.W1ShipOrder_c";

    @After
    public void dropShipOrder() throws Exception {
        // Removes the definition even after a failed test; "if exists" lets the drop pass when the
        // table was never created.
        MetaObjectManager.removeMetaObject(SHIP_ORDER);
        AppDatabase.exec("drop table if exists w1_ship_order");
    }

    /**
     * Joins the given attributes of each row with "=", as in "ContactId=Number"; a null attribute
     * appears as "null".
     */
    private static List<String> column(ViewObject vo, String... attrs) {
        List<String> ret = new ArrayList<String>();
        // A separate iterator leaves the view's current row where it was, which the entity test
        // relies on after refreshing the list.
        RowSetIterator it = vo.createRowSetIterator(null);
        while (it.hasNext()) {
            Row r = it.next();
            StringBuilder sb = new StringBuilder();
            for (String a : attrs) {
                sb.append(sb.length() > 0 ? "=" : "").append(r.getAttribute(a));
            }
            ret.add(sb.toString());
        }
        // Closing releases the separate iterator from the view.
        it.closeRowSetIterator();
        return ret;
    }

    @Test
    public void publishedObjectsAndTheirFieldsAreListed() {
        // The flow echoes back the filters it applied.
        assertArrayEquals(new String[] { "STANDARD", "ALL" }, am.initObjectListFlow("STANDARD", "ALL", null));
        // Compared as sets, so order and duplicates do not matter; the list must match the names
        // the metadata manager reports as customizable.
        assertEquals(new HashSet<String>(MetaObjectManager.getSingleton().getCustomizeableViewObjectNames()),
                     new HashSet<String>(column(am.getObjectList(), "SCFullName")));
        assertTrue(column(am.getObjectList(), "SCFullName", "ExtLabel").contains(CONTACT + "=Contact"));

        // Contact's fields with their logical types, in the order the view returns them.
        assertArrayEquals(new String[] { "ALL", "ALL" }, am.initObjectAttrListFlow(CONTACT, "ALL", "ALL"));
        assertEquals(Arrays.asList("ContactId=Number", "Email=Text", "Name=Text", "Phone=Text"),
                     column(am.findViewObject("AllAttributes"), "AttributeName", "LogicalType"));
    }

    @Test
    public void withoutARestBaseURLNoDescribeURLIsShown() {
        am.initObjectListFlow("STANDARD", "ALL", null);
        // The first row whose SCFullName is the Contact object.
        Row contact = ((ViewObjectImpl)am.getObjectList()).getFilteredRows("SCFullName", CONTACT)[0];
        // This test sets no REST base URL, so the describe URL stays null.
        assertNull(contact.getAttribute("ExtRESTDescribeURL"));
    }

    @Test
    public void missingFiltersDefaultToAllActiveObjects() {
        // A null type and a null state default to ALL and ACTIVE, and Contact is still listed.
        assertArrayEquals(new String[] { "ALL", "ACTIVE" }, am.initObjectListFlow(null, null, null));
        assertTrue(column(am.getObjectList(), "SCFullName").contains(CONTACT));
    }

    @Test
    public void entityMadeFromATableShowsInTheRefreshedEntityList() throws Exception {
        // order_id is the key, order_name is not null and ship_date may be null; these decide the
        // attribute flags checked below.
        AppDatabase.exec("create table w1_ship_order (order_id number primary key, order_name varchar2(40) not null, "
                         + "ship_date timestamp)");
        am.initEntityListFlow("ALL", "ALL", null);
        ViewObjectImpl entities = (ViewObjectImpl)am.findViewObject("EntityList");
        // Makes ContactEO current so the test can check that the refresh keeps it current.
        Row contact = entities.getFilteredRows("SCFullName", "testdefs.editor.entities.ContactEO")[0];
        entities.setCurrentRow(contact);

        ViewObjectImpl tables = (ViewObjectImpl)am.findViewObject("TableList");
        // Re-querying makes the table created above show in the list.
        tables.executeQuery();
        Row table = tables.getFilteredRows("SCName", "W1_SHIP_ORDER")[0];
        tables.setCurrentRow(table);
        // No table is selected yet, so no entity is made and the flow returns null.
        assertNull(am.initNewCustomEntitiesFlow(null));
        table.setAttribute("SCSelectedTable", Arrays.asList("W1_SHIP_ORDER"));
        // With the table selected, the flow makes one entity and returns its full name.
        assertArrayEquals(new String[] { SHIP_ORDER }, am.initNewCustomEntitiesFlow(null));

        EntityDefImpl made = EntityDefImpl.findDefObject(SHIP_ORDER);
        assertEquals("Y", made.getProperty("ExtnCustom"));
        List<String> attrs = new ArrayList<String>();
        for (AttributeDef a : made.getAttributeDefs()) {
            attrs.add(a.getName() + ":" + a.getColumnName() + ":" + a.isPrimaryKey() + ":" + a.isMandatory());
        }
        // ORDER_ID becomes OrderId, a key and mandatory; ORDER_NAME is mandatory because its
        // column is not null; SHIP_DATE is neither.
        assertEquals(Arrays.asList("OrderId:ORDER_ID:true:true", "OrderName:ORDER_NAME:false:true",
                                   "ShipDate:SHIP_DATE:false:false"), attrs);

        am.refreshEntityList();
        // After the refresh, the new entity is listed and marked as custom.
        assertTrue(column(entities, "SCFullName", "ExtIsCustomObject").contains(SHIP_ORDER + "=true"));
        // The refresh keeps the row that was current before it.
        assertEquals(contact.getKey(), entities.getCurrentRow().getKey());
    }
}
