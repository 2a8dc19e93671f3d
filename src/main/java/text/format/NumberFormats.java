/*
 * Turns doubles into display strings. Values that are too large, or positive and too small, go to
 * scientific notation. The rest use locale formatting with capped digits, followed by separator
 * rewriting. The formatters are shared static fields, which is why each method reapplies its
 * rounding and digit limits before every use.
 */
package text.format;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public final class NumberFormats {
    public static NumberFormat numberFormat = NumberFormat.getInstance();
    public static NumberFormat scientificFormat = new DecimalFormat("0.######E0");
    public static NumberFormat roundingFormat = NumberFormat.getInstance();

    public static String localizeSeparators(String num) {
            final DecimalFormat format = (DecimalFormat)numberFormat;
            final DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
            final char thousandsSeparator = symbols.getGroupingSeparator();
            final char decimalSeparator = symbols.getDecimalSeparator();
            // Order matters. In a German locale, "1.234,5" first becomes "1 234,5" with a thin
            // space (U+2009) and then "1 234.5". Swapping the two replaces would turn the new
            // decimal point into a thin space.
            num = num.replace(String.valueOf(thousandsSeparator), "\u2009");
            num = num.replace(String.valueOf(decimalSeparator), ".");
            return num;
        }

    public static String formatDecimal(double number) {
        String output;
        // Beyond ±999,999,999,999, or positive and below 0.000001, the pattern 0.######E0 is used,
        // so 0.0000005 gives "5E-7". Negative tiny values fall through to the plain branch, and
        // scientific output skips localizeSeparators.
        if ((number > 999999999999.0) || (number < -999999999999.0) || ((number > 0.00) && ((number) < 0.000001))) {
            output = scientificFormat.format(number);
        } else {
            numberFormat.setRoundingMode(RoundingMode.HALF_UP);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumFractionDigits(6);
            // The 12-integer-digit cap matches the range check above, so values reaching this
            // branch are not truncated. Up to six fraction digits are kept, rounded half up, so
            // 1234567.125 gives "1 234 567.125" with thin spaces.
            numberFormat.setMaximumIntegerDigits(12);
            output = numberFormat.format(number);
            output = localizeSeparators(output);
        }
        return output;
    }

    public static String formatRounded(double number, int maxPrecision) {
        String output;
        // Same scheme as formatDecimal, but the small-value cutoff is 10^-maxPrecision. With
        // maxPrecision 0 the cutoff is 1, so 0.5 prints as "5E-1" while 2.5 rounds half up to "3".
        if ((number > 999999999999.0) || (number < -999999999999.0) || ((number > 0.00) && (number < (1/Math.pow(10, maxPrecision))))) {
            output = scientificFormat.format(number);
        } else {
            roundingFormat.setRoundingMode(RoundingMode.HALF_UP);
            roundingFormat.setMinimumFractionDigits(0);
            roundingFormat.setMaximumFractionDigits(maxPrecision);
            roundingFormat.setMaximumIntegerDigits(12);
            output = roundingFormat.format(number);
            output = localizeSeparators(output);
        }
        return output;
    }

    }
