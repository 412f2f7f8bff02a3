/*
 * Checks that UserScopeMap loads and saves one user's entries in adf_user_data_map through the
 * data source found by JNDI. setUp points JNDI at the Naming factory below and seeds bob's theme.
 * The tests show that values come back as text, that a failed save leaves the stored rows as they
 * were, and that without a data source the map starts empty and saving writes nothing.
 */
package oracle.adfinternal.businesseditor.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import testsupport.AppDatabase;

/**
 * A user's data map is kept in adf_user_data_map, found through the application's data
 * source; each save replaces the user's stored entries, and a new map starts from them.
 */
public class UserScopeMapTest {
    /**
     * Each stored entry as user:key=value, ordered so lists can be compared exactly.
     */
    private static final String ROWS = "select user_name || ':' || item_key || '=' || item_data from adf_user_data_map"
        + " order by user_name, item_key";

    @Before
    public void setUp() throws Exception {
        // InitialContext reads this property to pick its factory, so lookups reach the proxy
        // context built by Naming.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Naming.class.getName());
        AppDatabase.exec("delete from adf_user_data_map",
                         "insert into adf_user_data_map (user_name, item_key, item_data) values ('bob', 'theme', 'light')");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        AppDatabase.exec("delete from adf_user_data_map");
    }

    @Test
    public void entriesAreSavedPerUserAndReadBackAsText() throws Exception {
        UserScopeMap alice = new UserScopeMap("alice");
        assertTrue(alice.isEmpty());
        alice.put("theme", "dark");
        // Non-text values are stored as their text, so 25 reads back as "25".
        alice.put("rows", 25);
        alice.saveChanges();
        assertEquals(Arrays.asList("alice:rows=25", "alice:theme=dark", "bob:theme=light"), AppDatabase.rows(ROWS));

        Map<String, Object> expected = new HashMap<String, Object>();
        expected.put("theme", "dark");
        expected.put("rows", "25");
        // A new map for the same user starts from that user's stored entries only.
        assertEquals(expected, new UserScopeMap("alice"));
        assertEquals(Collections.singletonMap("theme", "light"), new UserScopeMap("bob"));
    }

    @Test
    public void aSaveThatFailsKeepsTheStoredEntries() throws Exception {
        UserScopeMap bob = new UserScopeMap("bob");
        bob.put("theme", "dark");
        // A 5000-character value: a string of that many NUL chars with each one replaced by 'x'.
        bob.put("notes", new String(new char[5000]).replace('\0', 'x'));
        try {
            bob.saveChanges();
            fail("a value longer than the column");
        } catch (RuntimeException expected) {
        }
        // After the failed save bob's stored theme is still light, and the notes row was not
        // written.
        assertEquals(Arrays.asList("bob:theme=light"), AppDatabase.rows(ROWS));
    }

    @Test
    public void withoutTheDataSourceNothingIsReadOrSaved() throws Exception {
        // With no factory set the lookup cannot find the data source, so the map starts empty and
        // the save writes nothing.
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        UserScopeMap bob = new UserScopeMap("bob");
        assertTrue(bob.isEmpty());
        bob.put("lang", "fr");
        bob.saveChanges();
        assertEquals(Arrays.asList("bob:theme=light"), AppDatabase.rows(ROWS));
    }

    /** The naming the application server gives: its data source under jdbc/ApplicationDBDS. */
    public static class Naming implements InitialContextFactory {
        public Context getInitialContext(Hashtable<?, ?> environment) {
            // Context proxy: a lookup of jdbc/ApplicationDBDS returns a DataSource proxy, close
            // does nothing, and any other call throws NameNotFoundException.
            return proxy(Context.class, new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] args) throws Exception {
                    if ("lookup".equals(m.getName()) && "jdbc/ApplicationDBDS".equals(String.valueOf(args[0]))) {
                        return proxy(DataSource.class, new InvocationHandler() {
                            // Only getConnection is answered, each call opening a connection to
                            // the test database; any other DataSource method throws.
                            public Object invoke(Object ds, Method get, Object[] a) throws Exception {
                                if ("getConnection".equals(get.getName())) {
                                    return AppDatabase.connect();
                                }
                                throw new UnsupportedOperationException(get.getName());
                            }
                        });
                    }
                    if ("close".equals(m.getName())) {
                        return null;
                    }
                    // Methods without arguments have null args, so the method name is used as the
                    // missing name.
                    throw new NameNotFoundException(String.valueOf(args == null ? m.getName() : args[0]));
                }
            });
        }

        /**
         * Builds a single-interface dynamic proxy with the test class's loader and casts it to the
         * interface type.
         */
        private static <T> T proxy(Class<T> type, InvocationHandler h) {
            return type.cast(Proxy.newProxyInstance(UserScopeMapTest.class.getClassLoader(), new Class<?>[] { type }, h));
        }
    }
}
