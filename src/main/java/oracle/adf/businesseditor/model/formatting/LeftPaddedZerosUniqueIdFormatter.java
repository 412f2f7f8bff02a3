package oracle.adf.businesseditor.model.formatting;

import java.text.DecimalFormat;

/**
 * A Unique ID Formatting implementation that writes the ID as a decimal
 * number, left padded with zeros to {@code preferredLength} digits.  If the
 * ID value needs more digits than that, the result is longer.  The
 * {@code upperCase} flag is ignored.
 */
public class LeftPaddedZerosUniqueIdFormatter implements UniqueIdFormatter {
    private static final String ZERO = "0";
    /**
     * new char[n] holds only '\0', so replacing NULL_CHAR with ZERO yields n zeros.
     */
    private static final String NULL_CHAR =  "\0";

    /**
     * Format a unique ID into a String.
     *
     * @param idValue         The ID value.
     * @param upperCase       Not used by this formatter.
     * @param preferredLength The minimum number of digits in the result;
     *                        shorter values are left padded with zeros.
     */
    @Override
    public String formatUniqueId(long idValue, boolean upperCase, int preferredLength) {
        // A string of preferredLength '0' characters used as the DecimalFormat pattern
        String preferredLengthZeros = new String(new char[preferredLength]).replace( NULL_CHAR, ZERO );
        
        // Example: preferredLength 5 gives the pattern "00000", so 42 formats as "00042" and -42
        // as "-00042". A negative preferredLength throws NegativeArraySizeException above.
        DecimalFormat df = new DecimalFormat( preferredLengthZeros );
        return df.format( idValue );
    }
}
