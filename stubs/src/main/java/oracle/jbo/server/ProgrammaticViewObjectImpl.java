// Stand-in for the host's ProgrammaticViewObjectImpl: a view object whose rows come from the data objects the
// project's getScrollableData returns; each attribute is read from the object (a map entry, or a getter
// named after the attribute).
package oracle.jbo.server;

import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import oracle.jbo.AttributeDef;
import oracle.jbo.Key;
import oracle.jbo.RangePagingDataFilter;
import oracle.jbo.ScrollableDataFilter;

public class ProgrammaticViewObjectImpl extends ViewObjectImpl {
    public ProgrammaticViewObjectImpl() {
    }

    @Override
    protected Collection<Object> getScrollableData(ScrollableDataFilter filter) {
        return new ArrayList<Object>();
    }

    /** One page of the data: the part of getScrollableData's data the filter's range covers. */
    @Override
    public Collection<Object> getRangePagingData(RangePagingDataFilter filter) {
        Collection<Object> all = getScrollableData(filter);
        if (all == null) {
            return null;
        }
        ArrayList<Object> list = new ArrayList<Object>(all);
        int from = Math.max(0, Math.min(filter.getStart(), list.size()));
        int to = filter.getSize() < 0 ? list.size() : Math.min(list.size(), from + filter.getSize());
        return new ArrayList<Object>(list.subList(from, to));
    }

    /** The data objects whose key attributes match the key (at most size of them; all for size <= 0). */
    @Override
    public Collection<Object> retrieveDataByKey(Key key, int size) {
        Collection<Object> all = getScrollableData(new ScrollableDataFilter());
        ArrayList<Object> found = new ArrayList<Object>();
        if (all == null) {
            return found;
        }
        AttributeDefImpl[] keys = getDef().getAltKeyAttrDefs(null);
        for (Object o : all) {
            Object[] vals = new Object[keys.length];
            for (int i = 0; i < keys.length; i++) {
                vals[i] = readValue(o, keys[i].getName());
            }
            if (keys.length > 0 && new Key(vals).equals(key)) {
                found.add(o);
                if (size > 0 && found.size() >= size) {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    protected void executeQueryForCollection(Object qc, Object[] params, int noUserParams) {
        QueryCollection coll = (QueryCollection)qc;
        coll.setQueried(true);
        if (!coll.isSkipQuery()) {
            Collection<Object> data = getScrollableData(new ScrollableDataFilter());
            setUserDataForCollection(qc, (data == null ? new ArrayList<Object>() : data).iterator());
        }
    }

    @Override
    protected boolean hasNextForCollection(Object qc) {
        Object data = getUserDataForCollection(qc);
        return data instanceof Iterator && ((Iterator)data).hasNext();
    }

    @Override
    protected ViewRowImpl createRowFromResultSet(Object qc, ResultSet resultSet) {
        Object data = getUserDataForCollection(qc);
        if (!(data instanceof Iterator) || !((Iterator)data).hasNext()) {
            setFetchCompleteForCollection(qc, true);
            return null;
        }
        Object item = ((Iterator)data).next();
        ViewRowImpl row = createNewRowForCollection(qc);
        AttributeDef[] attrs = getAttributeDefs();
        for (int i = 0; i < attrs.length; i++) {
            if (attrs[i] instanceof AssociationDefImpl) {
                continue;
            }
            Object v = readValue(item, attrs[i].getName());
            if (attrs[i] instanceof ViewAttributeDefImpl) {
                v = row.convertToAttributeType((ViewAttributeDefImpl)attrs[i], attrs[i].getJavaType(), v);
            }
            populateAttributeForRow(row, i, v);
        }
        return row;
    }

    /** A value of a data object: its map entry, or its get/is getter named after the attribute. */
    static Object readValue(Object item, String attrName) {
        if (item == null) {
            return null;
        }
        if (item instanceof Map) {
            return ((Map)item).get(attrName);
        }
        for (Method m : item.getClass().getMethods()) {
            String n = m.getName();
            if (m.getParameterTypes().length == 0
                && (n.equalsIgnoreCase("get" + attrName) || n.equalsIgnoreCase("is" + attrName))) {
                try {
                    return m.invoke(item);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
