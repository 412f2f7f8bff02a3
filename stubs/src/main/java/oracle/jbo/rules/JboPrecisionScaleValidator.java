// Stand-in for the host's JboPrecisionScaleValidator: checks that a number fits a precision (total digits)
// and a scale (digits after the decimal point).
package oracle.jbo.rules;

import java.math.BigDecimal;

public class JboPrecisionScaleValidator {

    /**
     * True for null, and for a number (or numeric text) with at most scale fraction digits and at most
     * precision - scale integer digits; false for anything else.
     */
    public static boolean validateValue(Object value, int precision, int scale) {
        if (value == null) {
            return true;
        }
        BigDecimal number;
        try {
            number = value instanceof BigDecimal ? (BigDecimal)value : new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return false;
        }
        number = number.stripTrailingZeros();
        int fractionDigits = Math.max(number.scale(), 0);
        int integerDigits = Math.max(number.precision() - number.scale(), 0);
        return fractionDigits <= scale && integerDigits <= precision - scale;
    }
}
