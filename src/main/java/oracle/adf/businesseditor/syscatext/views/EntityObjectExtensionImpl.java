package oracle.adf.businesseditor.syscatext.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import oracle.jbo.InvalidParamException;
import oracle.jbo.Row;
import oracle.jbo.server.PDefEntityObject;
import oracle.jbo.syscat.SysCatPDefEntityObjectImpl;

/**
 * Can be narrowed to a single persistable entity object through the BindSCFullName bind variable.
 */
public class EntityObjectExtensionImpl extends SysCatPDefEntityObjectImpl implements SingleRowSysCatVO {
    public EntityObjectExtensionImpl() {
    }

    @Override
    protected void create() {
        super.create();
        // Set after super.create() so the base setup runs first.
        setManageRowsByKey(true);
    }

    /**
     * Bind variable that when set to a non-empty string
     * will limit the results to at most one as it will be treated as the unique entity def name
     * @return bind
     */
    @Override
    public String getBindSCFullName() {
        return (String)getNamedWhereClauseParam("BindSCFullName");
    }

    /**
     * See getBindSCFullName
     * @param value new value, may not be empty string.
     */
    @Override
    public void setBindSCFullName(String value) {
        // Null and empty are rejected, so a null getter result means the bind was never set.
        if (value == null || value.isEmpty()) {
            throw new InvalidParamException("setBindSCFullName", "value", value);
        }
        setNamedWhereClauseParam("BindSCFullName", value);
    }

    /**
     * Rows are left in their existing order.
     */
    public void sortRows(Row[] rows) {
    }

    /**
     * @return the Collection of persistable definition entity object names, to find the single object.
     */
    @Override
    protected Collection<String> getPDefEntityObjectNames() {
        String defName = getBindSCFullName();
        if (defName == null) {
            return super.getPDefEntityObjectNames();
        } else {
            // Unlike EntityObjectDefinitionImpl, a missing definition is detected by a null
            // return, not by an exception.
            if (PDefEntityObject.findDefObject(defName) != null) {
                ArrayList<String> filtered = new ArrayList<String>(1);
                filtered.add(defName);
                return filtered;
            } else {
                return Collections.emptyList();
            }
        }
    }
}
