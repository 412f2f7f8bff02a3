/*
 * Supplies a fixed two-row list, "true" then "false", as the static data of a non-translatable
 * static view object.
 */
package oracle.adf.businesseditor.model.views;

import java.util.List;

public class BooleanValuesImpl extends NonTranslatableStaticVOImpl {
    
    private static final Object[][] DATA_ARRAY = {
        { "true" },
        { "false" },
    };

    private static final List<List> DATA = objectArrayAsList(DATA_ARRAY);

    @Override
    protected List<List> getStaticData() {
        return DATA;
    }    

}
