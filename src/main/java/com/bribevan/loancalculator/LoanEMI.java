/*
 * Shows a screen that computes, from a principal, an annual rate and a term, the regular payment
 * that repays the loan and the total interest. It can also pass the same inputs to the
 * LoanSchedule activity. onCreate sets up the layout, banner ad and three spinners the same way
 * the present-value screen does, and hides two option rows unless the advanced preference is on.
 * calculateEMI and generateSchedule both take a View and re-read every spinner and field on each
 * call. Both map spinner positions through identical switches, so the option arrays in onCreate
 * decide their meaning. Empty or non-numeric input in either path only writes the invalid-input
 * message.
 */
package com.bribevan.loancalculator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import ads.AdRequest;
import ads.AdSize;
import ads.AdsInitializer;
import ads.BannerAdView;

import ui.BaseActivity;

import init.InitListener;
import init.InitStatus;

import text.format.NumberFormats;

public class LoanEMI extends BaseActivity {

    /**
     * Looked up again on every calculation call; they hold nothing between calls.
     */
    EditText principalInput;
    EditText rateInput;
    EditText timeInput;
    Spinner periodSpinner;
    Spinner frequencySpinner;
    Spinner durationSpinner;
    TextView outputView;

    private FrameLayout adContainer;
    /**
     * Created in onCreate and attached to adContainer before loadAd runs.
     */
    private BannerAdView adView;

    /**
     * Converts the screen width to density-independent pixels for an adaptive banner; 720 px at
     * density 2.0 gives 360, and the int cast truncates fractions.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getAdSizeForWidth(this, adWidth);
    }

    /**
     * Needs adView to exist; the size is set before the load starts, and the request carries no
     * options.
     */
    private void loadAd() {

        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        AdRequest adRequest = adRequestBuilder.build();

        AdSize adSize = getAdSize();

        // Set the ad size on the ad view.
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    public void calculateEMI(View view) {
        outputView = findViewById(R.id.tv_out);

        periodSpinner = (Spinner)findViewById(R.id.opt_t);
        frequencySpinner = (Spinner)findViewById(R.id.opt_f);
        durationSpinner = (Spinner)findViewById(R.id.opt_n);

        // Holds the localized compounding-interval name, used as the prefix of the payment line.
        // The default branch uses the monthly label and keeps compound at 12.
        String k1;
        int compound = 12;
        int k = periodSpinner.getSelectedItemPosition();
        switch (k) {
            case 0: {
                k1 = getResources().getString(R.string.interval_yearly);
                compound = 1;
                break;
            }
            case 1: {
                k1 = getResources().getString(R.string.interval_half_yearly);
                compound = 2;
                break;
            }
            case 2: {
                k1 = getResources().getString(R.string.interval_quarterly);
                compound = 4;
                break;
            }
            case 3: {
                k1 = getResources().getString(R.string.interval_monthly);
                break;
            }
            case 4: {
                k1 = getResources().getString(R.string.interval_daily);
                compound = 365;
                break;
            }
            default: {
                k1 = getResources().getString(R.string.interval_monthly);
                break;
            }
        }

        // Payments per year from the frequency spinner; it is a double so payment / compound is
        // not integer division.
        double payment = 12;
        int k2 = frequencySpinner.getSelectedItemPosition();
        switch (k2) {
            case 0: {
                payment = 1;
                break;
            }
            case 1: {
                payment = 2;
                break;
            }
            case 2: {
                payment = 4;
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                payment = 365;
                break;
            }

        }

        // These lookups must follow setContentView in onCreate; they are repeated on each call.
        principalInput = (EditText)findViewById(R.id.txt_pv);
        rateInput = (EditText)findViewById(R.id.txt_r);
        timeInput = (EditText)findViewById(R.id.txt_t);

        // An empty field, or one that is not a number, shows the invalid-input message and nothing
        // is computed.
        if((principalInput.getText().toString().length()>0)&&(rateInput.getText().toString().length()>0)&&(timeInput.getText().toString().length()>0)) {
            // Input parseDouble cannot read ends the method after showing the message.
            double P, rate, T;
            try {
                P = Double.parseDouble(principalInput.getText().toString());
                rate = Double.parseDouble(rateInput.getText().toString());
                T = Double.parseDouble(timeInput.getText().toString());
            } catch (NumberFormatException e) {
                outputView.setText(getResources().getString(R.string.txt_r_invalid_input));
                return;
            }
            // Converts the term into compounding periods: with compound 12, 3 years gives 36, 18
            // months gives 18 and 730 days gives 24.
            double T_max;
            int k1_p = durationSpinner.getSelectedItemPosition();
            switch (k1_p) {
                case 0: {
                    T_max = T * compound;
                    break;
                }
                case 1: {
                    T_max = T * (compound / 12.0d);
                    break;
                }
                case 2: {
                    T_max = T * (compound / 365.0d);
                    break;
                }
                // An unknown duration position gives 0, which the next check rejects.
                default: {
                    T_max = 0;
                    break;
                }
            }
            // A term under one period, including zero or a negative value, only shows the message.
            if(T_max<1) {
                outputView.setText(getResources().getString(R.string.txt_r_invalid_input));
            } else {
                // Effective interest rate per payment period
                double R_new = Math.pow(1 + rate / 100 / payment, payment / compound) - 1;
                // Computes R * P * (1+R)^n / ((1+R)^n - 1). For P=1000, R=0.01 and n=12, (1.01)^12
                // ≈ 1.126825, so 11.26825 / 0.126825 ≈ 88.85.
                double P_new = R_new * (P * Math.pow(1 + R_new, T_max)) / (Math.pow(R_new + 1, T_max)  - 1);
                // A rate of 0 makes R_new 0 and the formula 0/0, which is NaN and fails this test,
                // as does a negative principal; both show the message. Interest is n payments
                // minus the principal: 88.85 * 12 - 1000 ≈ 66.19.
                if (P_new > 0)
                    outputView.setText(k1 + " Payment: " + NumberFormats.formatRounded(P_new, 2) + "\n" + getResources().getString(R.string.txt_r_interest) + ": " + NumberFormats.formatRounded(P_new * T_max - P, 2));
                else {
                    outputView.setText(getResources().getString(R.string.txt_r_invalid_input));
                }
            }
        } else {
            // Reached when any of the three fields is empty.
            outputView.setText(getResources().getString(R.string.txt_r_invalid_input));
        }


    }
    /**
     * Checks the same inputs as calculateEMI but computes no payment; valid input starts
     * LoanSchedule with the values as intent extras.
     */
    public void generateSchedule(View view) {
        outputView = findViewById(R.id.tv_out);

        periodSpinner = (Spinner)findViewById(R.id.opt_t);
        frequencySpinner = (Spinner)findViewById(R.id.opt_f);
        durationSpinner = (Spinner)findViewById(R.id.opt_n);

        // Uses the same position-to-count mapping as calculateEMI; positions 0 to 4 give 1, 2, 4,
        // 12 and 365.
        int compound = 12;
        int k = periodSpinner.getSelectedItemPosition();
        switch (k) {
            case 0: {
                compound = 1;
                break;
            }
            case 1: {
                compound = 2;
                break;
            }
            case 2: {
                compound = 4;
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                compound = 365;
                break;
            }
        }

        double payment = 12;
        int k2 = frequencySpinner.getSelectedItemPosition();
        switch (k2) {
            case 0: {
                payment = 1;
                break;
            }
            case 1: {
                payment = 2;
                break;
            }
            case 2: {
                payment = 4;
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                payment = 365;
                break;
            }

        }

        principalInput = (EditText)findViewById(R.id.txt_pv);
        rateInput = (EditText)findViewById(R.id.txt_r);
        timeInput = (EditText)findViewById(R.id.txt_t);

        // An empty field skips parsing and shows only the message.
        if((principalInput.getText().toString().length()>0)&&(rateInput.getText().toString().length()>0)&&(timeInput.getText().toString().length()>0)) {
            double P, rate, T;
            try {
                P = Double.parseDouble(principalInput.getText().toString());
                rate = Double.parseDouble(rateInput.getText().toString());
                T = Double.parseDouble(timeInput.getText().toString());
            } catch (NumberFormatException e) {
                outputView.setText(getResources().getString(R.string.txt_r_invalid_input));
                return;
            }
            // Unlike calculateEMI, T_max here is periods per single unit of duration, not for the
            // whole term. With monthly compounding that is 12 a year, 1 a month and 12/365 a day.
            double T_max;
            int k1_p = durationSpinner.getSelectedItemPosition();
            switch (k1_p) {
                case 0: {
                    T_max = compound;
                    break;
                }
                case 1: {
                    T_max = compound / 12.0d;
                    break;
                }
                case 2: {
                    T_max = compound / 365.0d;
                    break;
                }
                default: {
                    T_max = 0;
                    break;
                }
            }
            // Rejects a total under one period; for example, 15 days with monthly compounding
            // gives 15 * 12/365 ≈ 0.49.
            if(T_max*T<1) {
                outputView.setText(getResources().getString(R.string.txt_r_invalid_input));
            } else {
                // Extras: n is the int compounding count per year, f the payments per year, r the
                // rate as entered, t the term as entered, t_m the periods per term unit, p the
                // principal. The chosen duration unit is passed only through t_m.
                Intent i = new Intent(this, LoanSchedule.class);
                i.putExtra("n", compound);
                i.putExtra("f", payment);
                i.putExtra("r", rate);
                i.putExtra("t", T);
                i.putExtra("t_m", T_max);
                i.putExtra("p", P);
                startActivity(i);
            }
        } else {
            // Reached when any of the three fields is empty.
            outputView.setText(getResources().getString(R.string.txt_r_invalid_input));
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before the findViewById calls below so that the views exist.
        setContentView(R.layout.activity_loan_emi);

        // Initialize the ads SDK.
        AdsInitializer.initialize(this, new InitListener() {
            // The callback is empty, and loadAd below does not wait for it.
            @Override
            public void onInitialized(InitStatus initStatus) {
            }
        });

        // Get the ad container, add an ad view and load an ad.
        adContainer = findViewById(R.id.adViewContainer);
        // Built in code, given its unit id and added to the container before loading.
        adView = new BannerAdView(this);

        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        adContainer.addView(adView);

        loadAd();

        // The order must match the compound switches in both calculation methods. Position 3
        // starts on monthly, the same as the default of 12.
        Spinner spinner = (Spinner)findViewById(R.id.opt_t);
        String[] values = {getResources().getString(R.string.txt_payment_every_year), getResources().getString(R.string.txt_payment_every_sixmonth), getResources().getString(R.string.txt_payment_every_quarter), getResources().getString(R.string.txt_payment_every_month), getResources().getString(R.string.txt_payment_every_day)};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(3);

        // Uses the order of the payment switches and also starts on monthly.
        Spinner spinner2 = (Spinner)findViewById(R.id.opt_f);
        String[] values2 = {getResources().getString(R.string.interval_yearly), getResources().getString(R.string.interval_half_yearly), getResources().getString(R.string.interval_quarterly), getResources().getString(R.string.interval_monthly), getResources().getString(R.string.interval_daily)};
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter2);
        spinner2.setSelection(3);

        // Lists years, months and days in the order of the T_max switches; with no selection set,
        // it starts on years.
        Spinner spinner3 = (Spinner)findViewById(R.id.opt_n);
        String[] values3 = {getResources().getString(R.string.dur_years), getResources().getString(R.string.dur_months), getResources().getString(R.string.dur_days)};
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values3);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(adapter3);

        // Unless the advanced preference is true, the views with ids v_compound and v_payment are
        // hidden; the spinner selections stay as set above.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean advancedOption = sharedPrefs.getBoolean("pref_advanced", false);
        if(!advancedOption) {
            findViewById(R.id.v_compound).setVisibility(View.GONE);
            findViewById(R.id.v_payment).setVisibility(View.GONE);
        }
    }

}
