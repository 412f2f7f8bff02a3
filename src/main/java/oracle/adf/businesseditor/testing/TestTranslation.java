package oracle.adf.businesseditor.testing;

import java.util.ListResourceBundle;

/**
 * Base bundle of the test translations. It holds no entries; locale variants such as
 * TestTranslation_en extend it.
 */
public class TestTranslation extends ListResourceBundle {
    private static final Object[][] sMessageStrings = {};

    @Override
    protected Object[][] getContents() {
        return sMessageStrings;
    }
}
