// Stand-in for the host's Array domain: a typed SQL collection value (element values and their SQL type).
package oracle.jbo.domain;

import java.sql.Connection;
import java.sql.SQLException;

import oracle.sql.ArrayDescriptor;

public class Array implements DomainInterface {
    private final Object[] mElements;

    public Array(ArrayDescriptor descriptor, Connection conn, Object elements) throws SQLException {
        if (elements == null) {
            mElements = new Object[0];
        } else if (elements instanceof Object[]) {
            mElements = ((Object[]) elements).clone();
        } else {
            throw new SQLException("Array elements must be an object array");
        }
    }


    /** The elements, as bound to a statement parameter. */
    @Override
    public Object getData() {
        return mElements.clone();
    }

    @Override
    public String toString() {
        return java.util.Arrays.toString(mElements);
    }
}
