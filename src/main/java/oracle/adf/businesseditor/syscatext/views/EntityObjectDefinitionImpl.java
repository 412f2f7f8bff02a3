package oracle.adf.businesseditor.syscatext.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import oracle.jbo.InvalidParamException;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.syscat.SysCatEntityDefImpl;

/**
 * Can be narrowed to a single entity definition through the BindSCFullName bind variable.
 */
public class EntityObjectDefinitionImpl extends SysCatEntityDefImpl implements SingleRowSysCatVO {
    public EntityObjectDefinitionImpl() {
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
        // Null and empty values are rejected, so once set the bind is never empty. A null getter
        // result means it was never set.
        if (value == null || value.isEmpty()) {
            throw new InvalidParamException("setBindSCFullName", "value", value);
        }
        setNamedWhereClauseParam("BindSCFullName", value);
    }

    @Override
    protected Collection<String> getEntityDefNames() {
        String defName = getBindSCFullName();
        if (defName == null) {
            // With the bind unset, all entity definition names are returned.
            return super.getEntityDefNames();
        } else {
            try {
                // Called only to check that the definition exists. A NoDefException yields an
                // empty result rather than all names.
                EntityDefImpl.findDefObject(defName);
                ArrayList<String> filtered = new ArrayList<String>(1);
                filtered.add(defName);
                return filtered;
            } catch (NoDefException ex) {
                return Collections.emptyList();
            }
        }
    }
    
    /**
     * Rows are left in their existing order.
     */
    public void sortRows(Row[] rows) {
    }


}
