/*
 * Checks NumberFormats' static helpers, whose output depends on two static NumberFormat fields.
 * Each test pins both fields to US English and restores the default-locale instances afterwards,
 * because the fields outlive a test.
 */
package text.format;

import static org.junit.Assert.assertEquals;

import java.text.NumberFormat;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NumberFormatsTest {
    private static final String THIN = "\u2009";

    @Before
    public void useEnglishFormats() {
        NumberFormats.numberFormat = NumberFormat.getInstance(Locale.US);
        NumberFormats.roundingFormat = NumberFormat.getInstance(Locale.US);
    }

    @After
    public void restoreDefaultFormats() {
        NumberFormats.numberFormat = NumberFormat.getInstance();
        NumberFormats.roundingFormat = NumberFormat.getInstance();
    }

    @Test
    public void plainFormsRoundHalfUpWithThinSpaceGrouping() {
        assertEquals("1" + THIN + "234" + THIN + "567.5", NumberFormats.formatDecimal(1234567.5));
        // 0.0078125 keeps six fraction digits, rounded half up to 0.007813. 0.125 to two digits
        // gives 0.13, where half-even rounding would give 0.12.
        assertEquals("0.007813", NumberFormats.formatDecimal(0.0078125));
        assertEquals("0.13", NumberFormats.formatRounded(0.125, 2));
        assertEquals("3", NumberFormats.formatRounded(2.5, 0));
        assertEquals("0.01", NumberFormats.formatRounded(0.01, 2));
        assertEquals("0", NumberFormats.formatDecimal(0));
    }

    @Test
    public void scientificFormBeyondTwelveDigitsOrBelowSmallestFraction() {
        // More than twelve integer digits, or a nonzero value below the smallest shown fraction
        // (such as 0.004 with two digits), switches to E notation. 999999999999 has twelve digits
        // and stays plain.
        assertEquals("1E13", NumberFormats.formatDecimal(1e13));
        assertEquals("-1.5E12", NumberFormats.formatRounded(-1.5e12, 2));
        assertEquals("5E-7", NumberFormats.formatDecimal(0.0000005));
        assertEquals("4E-3", NumberFormats.formatRounded(0.004, 2));
        assertEquals("999" + THIN + "999" + THIN + "999" + THIN + "999", NumberFormats.formatDecimal(999999999999.0));
    }

    @Test
    public void germanMarksBecomeThinSpaceAndPoint() {
        NumberFormats.numberFormat = NumberFormat.getInstance(Locale.GERMANY);
        NumberFormats.roundingFormat = NumberFormat.getInstance(Locale.GERMANY);
        // German grouping dots become thin spaces, and the decimal comma becomes a point.
        assertEquals("1" + THIN + "234.5", NumberFormats.localizeSeparators("1.234,5"));
        assertEquals("1" + THIN + "234.57", NumberFormats.formatRounded(1234.567, 2));
    }
}
