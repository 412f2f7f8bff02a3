/*
 * Deletes or promotes recorder script rows by sandbox name, and deletes single tests, using SQL
 * text built from this view's first entity definition and its attribute column names. Each
 * statement text is built on first use and kept in a static field, then run as a prepared
 * statement from the current transaction with the sandbox (and test keys) bound as parameters. SQL
 * failures are rethrown as JboException, and success is logged at INFO with a message from the
 * model resource bundle. The sandbox accessor prefers the "Sandbox" view variable and falls back
 * to the session-scope value.
 */
package oracle.adfinternal.businesseditor.views.recorder;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

import oracle.adf.businesseditor.model.util.Helper;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.javatools.annotations.Concealed;
import oracle.jbo.JboException;
import oracle.jbo.common.StringManager;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.ViewObjectImpl;

public class RecorderScriptInfoViewImpl extends ViewObjectImpl {

    private static final ADFLogger logger =
        BusinessEditorLogger.createStandaloneLogger(BusinessEditorLogger.FunctionalArea.Recorder);
    private static final String BUNDLE = "oracle.adf.businesseditor.model.ModelBundle";
    /**
     * These statement texts are static, so the entity source and column names seen by whichever
     * instance runs first are reused by every instance afterwards.
     */
    private static String deleteBySandboxName;
    private static String promoteBySandboxName;
    private static String deleteTestPS;

    /**
     * This is the default constructor.
     */
    public RecorderScriptInfoViewImpl() {
    }

    /**
     * Returns the sandbox name stored in the session scope, if any.
     *
     * @return the sandbox name or {@code null}
     */
    public static String getSandboxNameFromSession() {
        String sboxName = null;
        // The session scope may be absent, in which case the method returns null.
        Map sessMap = ADFContext.getCurrent().getSessionScope();
        if (sessMap != null) {
            sboxName = (String)sessMap.get("sboxname");
        }
        return sboxName;
    }

    public String getSandbox() {
        // The view variable wins; the session value is consulted only when the variable holds
        // null.
        String sb = (String)ensureVariableManager().getVariableValue("Sandbox");
        if (sb == null) {
            sb = getSandboxNameFromSession();
        }
        return sb;
    }

    public void setSandbox(String value) {
        ensureVariableManager().setVariableValue("Sandbox", value);
    }

    /**
     * Delete all rows in this view where sandboxname = sandboxName
     *
     * @param sandboxName
     */
    @Concealed
    public void deleteAllUsagesInSandbox(String sandboxName) {
        if (deleteBySandboxName == null) {
            EntityDefImpl def = getEntityDef(0);
            // With a source T and sandbox column C this yields "delete from T where C = ?", so one
            // statement serves every sandbox name.
            deleteBySandboxName =
                    "delete from " + def.getSource() + " where " + getAttributeDef(RecorderScriptInfoViewRowImpl.SANDBOXNAME).getColumnName() +
                    " = ?";
        }
        // Try-with-resources closes the statement whether execute succeeds or throws.
        try (PreparedStatement delete = getDBTransaction().createPreparedStatement(deleteBySandboxName, 0)) {
            delete.setString(1, sandboxName);
            delete.execute();
            // Checking the level first skips the localized message lookup when INFO is off.
            if (logger.isInfo()) {
                String msg =
                    StringManager.getLocalizedString(BUNDLE, "oracle.adfinternal.businesseditor.views.recorder.RecorderScriptViewInfoImpl.DELETE_SANDBOX_SUCC",
                                                     null, Helper.getLocaleForOutofBoxMessageStrings(),
                                                     new Object[] { sandboxName });
                logger.info(msg);
            }
        } catch (SQLException sqlEx) {
            // Wrapping the checked SQLException lets callers handle failures without declaring it.
            throw new JboException(sqlEx);
        }
    }

    /**
     * Promote all rows in this view where sandboxname = sandboxName to the shared repository
     *
     * @param sandboxName
     */
    @Concealed
    public void promoteAllUsagesInSandbox(String sandboxName) {
        if (promoteBySandboxName == null) {
            EntityDefImpl def = getEntityDef(0);
            String columnName = getAttributeDef(RecorderScriptInfoViewRowImpl.SANDBOXNAME).getColumnName();
            // Promotion clears the sandbox column, e.g. "update T set C = NULL where C = ?", so
            // the rows stop matching any sandbox name.
            promoteBySandboxName =
                    "update " + def.getSource() + " set " + columnName + " = NULL" + " where " + columnName + " = ?";
        }
        try (PreparedStatement promote = getDBTransaction().createPreparedStatement(promoteBySandboxName, 0)) {
            promote.setString(1, sandboxName);
            promote.execute();
            if (logger.isInfo()) {
                String msg =
                    StringManager.getLocalizedString(BUNDLE, "oracle.adfinternal.businesseditor.views.recorder.RecorderScriptViewInfoImpl.PROMOTE_SANDBOX_SUCC",
                                                     null, Helper.getLocaleForOutofBoxMessageStrings(),
                                                     new Object[] { sandboxName });
                logger.info(msg);
            }
        } catch (SQLException sqlEx) {
            throw new JboException(sqlEx);
        }
    }

    public void deleteTest(String testName, String viewdefName, String sandboxName) {
        if (deleteTestPS == null) {
            EntityDefImpl def = getEntityDef(0);
            // The three placeholders are, in order, the sandbox, view definition and test name
            // columns.
            deleteTestPS =
                    "delete from " + def.getSource() + " where " + getAttributeDef(RecorderScriptInfoViewRowImpl.SANDBOXNAME).getColumnName() +
                    " = ? and " + getAttributeDef(RecorderScriptInfoViewRowImpl.VIEWDEFNAME).getColumnName() +
                    " = ? and " + getAttributeDef(RecorderScriptInfoViewRowImpl.TESTNAME).getColumnName() + " = ? ";
        }
        try (PreparedStatement delete = getDBTransaction().createPreparedStatement(deleteTestPS, 0)) {
            // Binding order must follow the placeholders in deleteTestPS (sandbox, view
            // definition, test name), not this method's argument order.
            delete.setString(1, sandboxName);
            delete.setString(2, viewdefName);
            delete.setString(3, testName);
            delete.execute();
            if (logger.isInfo()) {
                String msg =
                    StringManager.getLocalizedString(BUNDLE, "oracle.adfinternal.businesseditor.views.recorder.RecorderScriptViewInfoImpl.DELETE_SANDBOX_SUCC",
                                                     null, Helper.getLocaleForOutofBoxMessageStrings(),
                                                     new Object[] { viewdefName, sandboxName });
                logger.info(msg);
            }
        } catch (SQLException sqlEx) {
            throw new JboException(sqlEx);
        }
    }

}
