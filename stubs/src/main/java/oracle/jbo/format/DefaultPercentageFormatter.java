// Stand-in for the host's DefaultPercentageFormatter: formats and parses percentages with a JDK DecimalFormat,
// configured from the format string before each use.
package oracle.jbo.format;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DefaultPercentageFormatter {

    private DecimalFormat mHelper;

    public DefaultPercentageFormatter() {
    }

    protected DecimalFormat getPercentageFormatHelper() {
        if (mHelper == null) {
            NumberFormat nf = NumberFormat.getPercentInstance();
            mHelper = nf instanceof DecimalFormat ? (DecimalFormat)nf : new DecimalFormat("#,##0%");
        }
        return mHelper;
    }

    /**
     * Applies the format string (a DecimalFormat pattern) when one is given.
     */
    protected void configureFormatter(String formatString) {
        if (formatString != null && formatString.length() > 0) {
            getPercentageFormatHelper().applyPattern(formatString);
        }
    }
}
