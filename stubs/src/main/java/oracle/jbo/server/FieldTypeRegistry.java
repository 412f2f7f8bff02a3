// Stand-in for the host's FieldTypeRegistry: the field types by name, read from the class path resource
// "jbo-field-types.properties" ("<name>.sqlType", "<name>.icon", "<name>.label", "<name>.validator"); a name
// not listed is a text field type of that name. Values set on an attribute of a field type with a validator
// class are checked by it (EntityImpl).
package oracle.jbo.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import oracle.jbo.JboException;
import oracle.jbo.common.FieldType;
import oracle.jbo.rules.JboValidationBean;

public class FieldTypeRegistry {
    private static FieldTypeRegistry sInstance;

    private final Properties mTypes = new Properties();

    private FieldTypeRegistry() {
        InputStream in = RowDef.classLoader().getResourceAsStream("jbo-field-types.properties");
        if (in != null) {
            try {
                try {
                    mTypes.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new JboException(e);
            }
        }
    }

    public static synchronized FieldTypeRegistry getInstance() {
        if (sInstance == null) {
            sInstance = new FieldTypeRegistry();
        }
        return sInstance;
    }

    /** A validator of the field type's values (a new instance of its validator class), or null when it names none. */
    JboValidationBean getValidator(String name) {
        String cls = name == null ? null : mTypes.getProperty(name + ".validator");
        return cls == null ? null : (JboValidationBean)RowDef.newInstance(RowDef.loadClass(cls, null));
    }

    public FieldType getFieldType(String name) {
        return new FieldType(name, mTypes.getProperty(name + ".sqlType", "VARCHAR2"), mTypes.getProperty(name + ".icon"),
                             mTypes.getProperty(name + ".label", name));
    }
}
