// Stand-in for the host's ServiceImpl: a service application module; its operations work on the rows of the
// view object instance named by the object name, reading and writing the SDO data object's properties as
// attributes, and commit the transaction.
package oracle.jbo.server.svc;

import java.util.ArrayList;
import java.util.List;

import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;

import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.common.service.types.FindControl;
import oracle.jbo.common.service.types.FindCriteria;
import oracle.jbo.common.service.types.ProcessControl;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

public class ServiceImpl extends ApplicationModuleImpl {
    public ServiceImpl() {
    }

    private ViewObjectImpl vo(String objectName) {
        ViewObject vo = findViewObject(objectName);
        if (vo == null) {
            throw new JboException("No view object " + objectName + " in service " + getName());
        }
        return (ViewObjectImpl)vo;
    }

    private static void copyIn(DataObject obj, Row row) {
        for (Object p : obj.getInstanceProperties()) {
            Property prop = (Property)p;
            if (!prop.isMany() && row.getStructureDef().getAttributeIndexOf(prop.getName()) >= 0 && obj.isSet(prop)) {
                row.setAttribute(prop.getName(), obj.get(prop));
            }
        }
    }

    private static Row findRow(ViewObjectImpl vo, DataObject obj) {
        AttributeDef[] keys = vo.getKeyAttributeDefs();
        Object[] vals = new Object[keys.length];
        for (int i = 0; i < keys.length; i++) {
            vals[i] = obj.get(keys[i].getName());
        }
        Row[] found = keys.length == 0 ? new Row[0] : vo.findByKey(new Key(vals), 1);
        return found.length > 0 ? found[0] : null;
    }

    /** A data object of the view object's SDO type holding the row's values (null when the type is not known). */
    private static DataObject toDataObject(ViewObjectImpl vo, Row row) {
        Type type = TypeHelper.INSTANCE.getType(vo.getDef().getSdoNameSpace(), vo.getDef().getName() + "SDO");
        if (type == null) {
            type = TypeHelper.INSTANCE.getType(vo.getDef().getSdoNameSpace(), vo.getDef().getName());
        }
        if (type == null) {
            return null;
        }
        DataObject obj = DataFactory.INSTANCE.create(type);
        for (Object p : type.getProperties()) {
            Property prop = (Property)p;
            if (!prop.isMany() && row.getStructureDef().getAttributeIndexOf(prop.getName()) >= 0) {
                obj.set(prop, row.getAttribute(prop.getName()));
            }
        }
        return obj;
    }

    public DataObject create(DataObject object, String objectName) {
        ViewObjectImpl vo = vo(objectName);
        Row row = vo.createRow();
        copyIn(object, row);
        vo.insertRow(row);
        getDBTransaction().commit();
        return object;
    }

    public DataObject update(DataObject object, String objectName) {
        ViewObjectImpl vo = vo(objectName);
        Row row = findRow(vo, object);
        if (row == null) {
            throw new JboException("No " + objectName + " row for the given key");
        }
        copyIn(object, row);
        getDBTransaction().commit();
        return object;
    }

    public DataObject merge(DataObject object, String objectName) {
        ViewObjectImpl vo = vo(objectName);
        return findRow(vo, object) == null ? create(object, objectName) : update(object, objectName);
    }

    public void delete(DataObject object, String objectName) {
        ViewObjectImpl vo = vo(objectName);
        Row row = findRow(vo, object);
        if (row != null) {
            row.remove();
            getDBTransaction().commit();
        }
    }

    public <T> T get(Object[] key, String objectName, Class<T> resultType) {
        ViewObjectImpl vo = vo(objectName);
        Row[] found = vo.findByKey(new Key(key), 1);
        return found.length == 0 ? null : resultType.cast(toDataObject(vo, found[0]));
    }

    /**
     * In this stub the FindCriteria and FindControl are ignored: the view object's query runs
     * unchanged and only the rows of its current range come back. The real service find instead
     * applies the criteria's filters and the control's fetch settings.
     */
    public List find(FindCriteria criteria, FindControl control, String objectName, Class resultType) {
        ViewObjectImpl vo = vo(objectName);
        vo.executeQuery();
        List<Object> out = new ArrayList<Object>();
        for (Row r : vo.getAllRowsInRange()) {
            DataObject d = toDataObject(vo, r);
            if (d != null) {
                out.add(d);
            }
        }
        return out;
    }

    /** Applies "Create", "Update", "Merge" or "Delete" to each object; returns the objects processed. */
    public List process(String changeOperation, ProcessControl control, List objects, String objectName) {
        // The ProcessControl is ignored in this stub. The real service uses it to decide whether
        // partial failures are allowed and what each processed object returns.
        List<Object> out = new ArrayList<Object>();
        for (Object o : objects) {
            DataObject d = (DataObject)o;
            if ("Create".equalsIgnoreCase(changeOperation)) {
                out.add(create(d, objectName));
            } else if ("Update".equalsIgnoreCase(changeOperation)) {
                out.add(update(d, objectName));
            } else if ("Delete".equalsIgnoreCase(changeOperation)) {
                delete(d, objectName);
                out.add(d);
            } else {
                out.add(merge(d, objectName));
            }
        }
        return out;
    }
}
