/*
 * Serves the registered object persistence strategies as the rows of a programmatic view object.
 * Scrollable fetches rebuild the list from CustomObjectTypeManager on every call. Paging and key
 * lookups pass straight through to the superclass.
 */
package oracle.adf.businesseditor.model.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;

import oracle.adf.businesseditor.alloc.CustomObjectTypeManager;
import oracle.adf.businesseditor.alloc.CustomObjectTypeStrategy;
import oracle.adfinternal.businesseditor.logging.BusinessEditorLogger;
import oracle.jbo.Key;
import oracle.jbo.RangePagingDataFilter;
import oracle.jbo.ScrollableDataFilter;
import oracle.jbo.server.ProgrammaticViewObjectImpl;

public class ObjectPersistenceStrategiesImpl extends ProgrammaticViewObjectImpl {
    public ObjectPersistenceStrategiesImpl() {
        super();
    }

    /**
     * Passes the filter on and returns the superclass result unchanged.
     */
    @Override
    public Collection<Object> getRangePagingData(RangePagingDataFilter filter) {
        Collection<Object> value = super.getRangePagingData(filter);
        return value;
    }

    @Override
    public Collection<Object> retrieveDataByKey(Key key, int rowCount) {
        Collection<Object> value = super.retrieveDataByKey(key, rowCount);
        return value;
    }

    /**
     * The filter is ignored, and the full strategy list is rebuilt each time this is called.
     */
    public Collection<Object> getScrollableData(ScrollableDataFilter filter) {
        return getResultSet();
    }

    /**
     * Builds the list of registered object persistence strategies.
     * Strategies that cannot be loaded are logged and skipped.
     *
     * @return a collection of the loaded strategy instances.
     */
    private Collection<Object> getResultSet() {
        List<String> classNames = CustomObjectTypeManager.getObjectStrategies();
        Collection<Object> strategies = new ArrayList<>();
        // Result order follows classNames. A name whose strategy fails to load is logged at INFO
        // and skipped, so the result can hold fewer entries than there are names.
        for (String clsName : classNames) {
            try {
                CustomObjectTypeStrategy strategy = CustomObjectTypeManager.getObjectStrategy(clsName);
                strategies.add(strategy);
            } catch (Exception e) {
                BusinessEditorLogger.log(Level.INFO, e);
            }
        }
        return strategies;
    }
}
