/*
 * Helpers build each screen with Robolectric, fill its EditTexts and spinners, click a Button
 * found by its label and return the text of tv_out. The tests compare that text with exact
 * strings, so the strings fix both the financial results and their formatting: at most two
 * decimals and a thin space between groups of thousands. The schedule tests follow the Intent that
 * the Schedule button starts into a LoanSchedule screen and read its table rows.
 */
package com.bribevan.loancalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each calculator as a user runs it: type the fields, press the button, read tv_out. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {
    /**
     * U+2009 THIN SPACE, which the expected outputs put between groups of thousands.
     */
    private static final String THIN = "\u2009";

    private static String activityString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void choose(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
    }

    private static String press(Activity activity, String label) {
        pressIn(activity.getWindow().getDecorView(), label);
        return ((TextView) activity.findViewById(R.id.tv_out)).getText().toString();
    }

    /**
     * Depth-first search for a Button whose text equals label. If performClick reports a match as
     * unhandled, for example because it has no click listener, the method returns false and the
     * search goes on to later views.
     */
    private static boolean pressIn(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (pressIn(group.getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static LoanEMI emi(String principal, String rate, String time) {
        LoanEMI activity = Robolectric.setupActivity(LoanEMI.class);
        type(activity, R.id.txt_pv, principal);
        type(activity, R.id.txt_r, rate);
        type(activity, R.id.txt_t, time);
        return activity;
    }

    @Test
    public void emiShowsPaymentAndInterest() {
        // 12% a year is 1% a month over 12 payments: 1000 × 0.01 / (1 − 1.01^−12) ≈ 88.8488, shown
        // as 88.85. Interest is 12 × 88.8488 − 1000 ≈ 66.19, taken from the unrounded payment.
        assertEquals("Monthly Payment: 88.85\nInterest: 66.19", press(emi("1000", "12", "1"), "Calculate"));
    }

    @Test
    public void emiCountsMonthsAndDaysAsPeriods() {
        // Spinner position 1 reads the time as months and position 2 as days, so 12 months and 365
        // days both give the one-year result.
        LoanEMI months = emi("1000", "12", "12");
        choose(months, R.id.opt_n, 1);
        assertEquals("Monthly Payment: 88.85\nInterest: 66.19", press(months, "Calculate"));
        LoanEMI days = emi("1000", "12", "365");
        choose(days, R.id.opt_n, 2);
        assertEquals("Monthly Payment: 88.85\nInterest: 66.19", press(days, "Calculate"));
    }

    @Test
    public void emiRejectsEmptyFieldsAndLessThanOnePeriod() {
        String invalid = activityString(R.string.txt_r_invalid_input);
        assertEquals(invalid, press(emi("1000", "", "1"), "Calculate"));
        // Half a month is less than one payment, and both buttons reject it.
        LoanEMI halfMonth = emi("1000", "12", "0.5");
        choose(halfMonth, R.id.opt_n, 1);
        assertEquals(invalid, press(halfMonth, "Calculate"));
        assertEquals(invalid, press(halfMonth, "Schedule"));
    }

    @Test
    public void everyCalculatorRejectsALoneDecimalPoint() {
        String invalid = activityString(R.string.txt_r_invalid_input);
        assertEquals(invalid, press(emi(".", "12", "1"), "Calculate"));
        assertEquals(invalid, press(emi("1000", "12", "."), "Schedule"));
        assertEquals(invalid, press(amount("100", ".", "1"), "Calculate"));
        assertEquals(invalid, press(rate(".", "88.85", "1"), "Calculate"));
        assertEquals(invalid, press(tenure("."), "Calculate"));
        LoanPayoff payoff = payoff("10000", 0);
        type(payoff, R.id.txt_r, ".");
        assertEquals(invalid, press(payoff, "Calculate"));
    }

    @Test
    public void scheduleListsEachPaymentDownToZero() {
        LinearLayout rows = scheduleRows(emi("1000", "12", "1"));
        assertEquals(12, rows.getChildCount());
        // First row: payment number 1, interest of 1% on 1000 = 10, principal 88.85 − 10 = 78.85,
        // and balance 1000 − 78.85 = 921.15.
        assertEquals("1 10 78.85 921.15", row(rows, 0));
        // The fourth cell of the twelfth row, the closing balance, must read exactly 0 and not a
        // rounding residue.
        assertEquals("0", ((TextView) ((LinearLayout) rows.getChildAt(11)).getChildAt(3)).getText().toString());
    }

    /**
     * Joins a row's TextView cells with single spaces.
     */
    private static String row(LinearLayout rows, int index) {
        LinearLayout row = (LinearLayout) rows.getChildAt(index);
        String text = "";
        for (int i = 0; i < row.getChildCount(); i++) {
            text += (i > 0 ? " " : "") + ((TextView) row.getChildAt(i)).getText();
        }
        return text;
    }

    private static LinearLayout scheduleRows(LoanEMI activity) {
        press(activity, "Schedule");
        // Robolectric only records started activities, so the Intent is taken from the shadow and
        // LoanSchedule is built from it here.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanSchedule.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoanSchedule.class, intent).setup().get().findViewById(R.id.linearLayout);
    }

    @Test
    public void scheduleChargesThePerPaymentRateAndSplitsAZeroRateEvenly() {
        LoanEMI yearlyCompounding = emi("1000", "12", "1");
        // Position 0 of opt_f, named yearly compounding here, makes the per-payment rate
        // 1.12^(1/12) − 1 ≈ 0.9489%. On 1000 that is 9.49 interest out of a payment of 88.56,
        // leaving 79.07 of principal. At a rate of 0, each payment is 1000 / 12 = 83.33.
        choose(yearlyCompounding, R.id.opt_f, 0);
        LinearLayout rows = scheduleRows(yearlyCompounding);
        assertEquals("1 9.49 79.07 920.93", row(rows, 0));
        assertEquals("12 0.83 87.73 0", row(rows, 11));
        assertEquals("1 0 83.33 916.67", row(scheduleRows(emi("1000", "0", "1")), 0));
    }

    private static LoanAmount amount(String payment, String rate, String time) {
        LoanAmount activity = Robolectric.setupActivity(LoanAmount.class);
        type(activity, R.id.txt_mp, payment);
        type(activity, R.id.txt_r, rate);
        type(activity, R.id.txt_t, time);
        return activity;
    }

    @Test
    public void amountShowsPresentValue() {
        // Present value of 12 payments of 100 at 1% a month: 100 × (1 − 1.01^−12) / 0.01 ≈
        // 1125.51.
        assertEquals("Present value: 1" + THIN + "125.51", press(amount("100", "12", "1"), "Calculate"));
    }

    private static LoanRate rate(String presentValue, String payment, String time) {
        LoanRate activity = Robolectric.setupActivity(LoanRate.class);
        type(activity, R.id.txt_pv, presentValue);
        type(activity, R.id.txt_mp, payment);
        type(activity, R.id.txt_t, time);
        return activity;
    }

    @Test
    public void rateFindsAnnualRate() {
        // The inverse of the EMI case: 1000 repaid by 88.85 a month for one year gives back 12%.
        assertEquals("Annual interest rate: 12%", press(rate("1000", "88.85", "1"), "Calculate"));
    }

    private static LoanTenure tenure(String payment) {
        LoanTenure activity = Robolectric.setupActivity(LoanTenure.class);
        type(activity, R.id.txt_pv, "100000");
        type(activity, R.id.txt_r, "12");
        type(activity, R.id.txt_mp, payment);
        return activity;
    }

    @Test
    public void tenureShowsPaymentsAndYears() {
        // n = −ln(1 − 100000 × 0.01 / 2000) / ln 1.01 = ln 2 / ln 1.01 ≈ 69.66, shown as 70
        // payments. The years use the unrounded count: 69.66 / 12 ≈ 5.81.
        assertEquals("Number of payments: 70\nYears: 5.81", press(tenure("2000"), "Calculate"));
    }

    @Test
    public void tenureAtZeroRateDividesPrincipalByPayment() {
        LoanTenure activity = tenure("2000");
        type(activity, R.id.txt_r, "0");
        // With no interest the count is 100000 / 2000 = 50, and the years are 50 / 12 ≈ 4.17.
        assertEquals("Number of payments: 50\nYears: 4.17", press(activity, "Calculate"));
    }

    @Test
    public void tenureOfPaymentBelowInterestIsForever() {
        // 500 a month is below the first month's interest of 1% × 100000 = 1000, so the balance
        // never falls.
        assertEquals(activityString(R.string.txt_r_forever), press(tenure("500"), "Calculate"));
    }

    /**
     * A one-year loan of 100000 at 12%, with the part payment made after the sixth payment. choice
     * is the opt_f position: the tests show 0 giving a shorter term and 1 a lower payment.
     */
    private static LoanPayoff payoff(String partPayment, int choice) {
        LoanPayoff activity = Robolectric.setupActivity(LoanPayoff.class);
        type(activity, R.id.txt_p, "100000");
        type(activity, R.id.txt_r, "12");
        type(activity, R.id.txt_t, "1");
        type(activity, R.id.txt_ap, partPayment);
        type(activity, R.id.txt_at, "6");
        choose(activity, R.id.opt_f, choice);
        return activity;
    }

    @Test
    public void payoffShowsMonthlyPartPaymentSavings() {
        // The payment is 100000 × 0.01 / (1 − 1.01^−12) ≈ 8884.88. The balance after six payments
        // is 100000 × 1.01^6 − 8884.88 × (1.01^6 − 1) / 0.01 ≈ 51492.11. Paying 10000 off then
        // leaves 41492.11, which is cleared three payments sooner.
        String out = press(payoff("10000", 0), "Calculate");
        assertEquals("Monthly payment: 8" + THIN + "884.88, Outstanding loan: 51" + THIN + "492.11\n\n"
                + "Savings:\nInterest: 841.54\nReduced loan term (payments): 3", out);
    }

    @Test
    public void payoffShowsRevisedPaymentOrClosesLoan() {
        String out = press(payoff("10000", 1), "Calculate");
        // Choice 1 keeps the six remaining payments: 41492.11 × 0.01 / (1 − 1.01^−6) ≈ 7159.4,
        // saving 8884.88 − 7159.4 = 1725.48 a month.
        assertEquals("Monthly payment: 8" + THIN + "884.88, Outstanding loan: 51" + THIN + "492.11\n\n"
                + "Savings:\nRevised monthly payment: 7" + THIN + "159.4\nMonthly payment saving: 1" + THIN + "725.48", out);
        // 60000 exceeds the 51492.11 still owed, so the screen shows the close-the-loan message
        // instead.
        assertEquals("Your part-payment amount is > outstanding loan amount. You may close your loan today!",
                press(payoff("60000", 1), "Calculate"));
    }
}
