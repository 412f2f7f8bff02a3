// Stand-in for the host's DifferBase: compares arrays of edited and original values, recording each changed one.
package oracle.jbo.mom;

/**
 * Compares parallel arrays position by position, creating the details object on the first
 * difference and storing each changed name as an {edited, original} pair.
 */
public class DifferBase {

    /**
     * Records {edited, original} under the name of every position whose values differ.
     */
    public static DifferDetails diffStringArray(Object def, String[] names, String[] editValues,
                                                String[] origValues, DifferDetails details) {
        for (int i = 0; i < names.length; i++) {
            String edit = editValues[i];
            String orig = origValues == null ? null : origValues[i];
            if (edit == null ? orig != null : !edit.equals(orig)) {
                details = record(def, details, names[i], edit, orig);
            }
        }
        return details;
    }

    public static DifferDetails diffBoolArray(Object def, String[] names, boolean[] editValues,
                                              boolean[] origValues, DifferDetails details) {
        for (int i = 0; i < names.length; i++) {
            if (origValues == null || editValues[i] != origValues[i]) {
                details = record(def, details, names[i], Boolean.valueOf(editValues[i]),
                                 origValues == null ? null : Boolean.valueOf(origValues[i]));
            }
        }
        return details;
    }

    private static DifferDetails record(Object def, DifferDetails details, String name, Object edit, Object orig) {
        if (details == null) {
            details = new DifferDetails(def);
        }
        details.getDetailMap().put(name, new Object[] { edit, orig });
        return details;
    }
}
