/*
 * Shows a screen that turns a regular payment, an annual rate and a loan term into the present
 * value those payments repay. onCreate builds the layout, attaches and loads a banner ad, fills
 * the three spinners, and hides two option rows unless the advanced preference is on.
 * calculateAmount takes a View, so it can serve as a click handler. On each call it reads the
 * spinners and text fields, converts the term into periods, and writes either the rounded result
 * or the invalid-input message to the output view. Spinner positions are tied to its switch cases,
 * so the option arrays in onCreate fix their meaning.
 */
package com.bribevan.loancalculator;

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

public class LoanAmount extends BaseActivity {

    /**
     * Looked up again with findViewById on every calculateAmount call; they carry no state between
     * calls.
     */
    EditText paymentInput;
    EditText rateInput;
    EditText timeInput;
    Spinner periodSpinner;
    Spinner frequencySpinner;
    Spinner durationSpinner;
    TextView outputView;

    private FrameLayout adContainer;
    /**
     * Created in onCreate and added to adContainer before loadAd sizes it and loads an ad.
     */
    private BannerAdView adView;

    /**
     * Finds the screen width in density-independent pixels and asks for an adaptive banner that
     * width. For example, 1080 px at density 3.0 gives 360; the int cast drops any fraction.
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
     * Builds a request with no options set, so adView must already exist; the size is applied
     * before the load starts.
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

    public void calculateAmount(View view) {
        outputView = findViewById(R.id.tv_out);

        periodSpinner = (Spinner)findViewById(R.id.opt_t);
        frequencySpinner = (Spinner)findViewById(R.id.opt_f);
        durationSpinner = (Spinner)findViewById(R.id.opt_n);

        // Sets compounding periods per year from the spinner position: 0 gives 1, 1 gives 2, 2
        // gives 4, 3 keeps the default 12, and 4 gives 365. Any other position also keeps 12.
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

        // Sets payments per year from the frequency spinner with the same mapping. It is a double
        // so that payment / compound below is not integer division, which would turn 1/12 into 0.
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


        paymentInput = (EditText)findViewById(R.id.txt_mp);
        rateInput = (EditText)findViewById(R.id.txt_r);
        timeInput = (EditText)findViewById(R.id.txt_t);

        // Every field must be non-empty and a number. Otherwise only the invalid-input message is
        // shown.
        if((paymentInput.getText().toString().length()>0)&&(rateInput.getText().toString().length()>0)&&(timeInput.getText().toString().length()>0)) {
            // A non-numeric entry such as a lone dot makes parseDouble throw; the message is shown
            // and the method returns before any arithmetic.
            double P, rate, T;
            try {
                P = Double.parseDouble(paymentInput.getText().toString());
                rate = Double.parseDouble(rateInput.getText().toString());
                T = Double.parseDouble(timeInput.getText().toString());
            } catch (NumberFormatException e) {
                outputView.setText(getResources().getString(R.string.txt_r_invalid_input));
                return;
            }
            // Converts the term into compounding periods: years times compound, months times
            // compound/12, days times compound/365. With compound 12, 2 years gives 24, 18 months
            // gives 18 and 365 days gives 12.
            double T_max;
            int k1 = durationSpinner.getSelectedItemPosition();
            switch (k1) {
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
                // An unknown duration position gives 0, which the check below rejects.
                default: {
                    T_max = 0;
                    break;
                }
            }
            // A term under one period, including zero or negative input, is rejected. Otherwise
            // the nominal rate is split per payment and restated per compounding step. Rate 12
            // with payment and compound both 12 gives (1.01)^1 - 1 = 0.01; with payment 1 and
            // compound 12 it gives 1.12^(1/12) - 1 ≈ 0.00949.
            if(!(T_max<1)) {
                // Effective interest rate per payment period
                double R_new = Math.pow(1 + rate / 100.0 / payment, payment / compound) - 1;
                // Annuity present value, P * (1 - (1+r)^-n) / r. For P=100, r=0.01 and n=12 this
                // is 100 * 11.2551 = 1125.51. A rate of 0 makes R_new 0, and the value is then
                // P * n.
                double P_new = R_new == 0 ? P * T_max : P * ((1 - 1 / (Math.pow(R_new + 1, T_max))) / R_new);
                // Shows the localized label and the value rounded to two decimals by
                // NumberFormats.formatRounded.
                outputView.setText(getResources().getString(R.string.hint_present_value) + ": " + NumberFormats.formatRounded(P_new, 2));
            } else {
                // Reached when the term converts to fewer than one period.
                outputView.setText(getResources().getString(R.string.txt_r_invalid_input));
            }
        } else {
            // Reached when any of the three fields is empty.
            outputView.setText(getResources().getString(R.string.txt_r_invalid_input));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // setContentView must come before every findViewById below, or the lookups find no views.
        setContentView(R.layout.activity_loan_amount);

        // Initialize the ads SDK.
        AdsInitializer.initialize(this, new InitListener() {
            // The callback does nothing, and loadAd below runs without waiting for it.
            @Override
            public void onInitialized(InitStatus initStatus) {
            }
        });

        // Get the ad container, add an ad view and load an ad.
        adContainer = findViewById(R.id.adViewContainer);
        // The ad view is built in code, given its unit id and placed in the container before
        // loading.
        adView = new BannerAdView(this);

        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        adContainer.addView(adView);

        loadAd();

        // The option order must match the compound switch in calculateAmount. Position 3 makes
        // monthly the starting choice, the same as the switch default of 12.
        Spinner spinner = (Spinner)findViewById(R.id.opt_t);
        String[] values = {getResources().getString(R.string.txt_payment_every_year), getResources().getString(R.string.txt_payment_every_sixmonth), getResources().getString(R.string.txt_payment_every_quarter), getResources().getString(R.string.txt_payment_every_month), getResources().getString(R.string.txt_payment_every_day)};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(3);

        // Uses the same order as the payment switch and also starts on monthly.
        Spinner spinner2 = (Spinner)findViewById(R.id.opt_f);
        String[] values2 = {getResources().getString(R.string.interval_yearly), getResources().getString(R.string.interval_half_yearly), getResources().getString(R.string.interval_quarterly), getResources().getString(R.string.interval_monthly), getResources().getString(R.string.interval_daily)};
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner2.setAdapter(adapter2);
        spinner2.setSelection(3);

        // Lists years, months and days in the order of the T_max switch; no selection is set, so
        // it starts at position 0, years.
        Spinner spinner3 = (Spinner)findViewById(R.id.opt_n);
        String[] values3 = {getResources().getString(R.string.dur_years), getResources().getString(R.string.dur_months), getResources().getString(R.string.dur_days)};
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, values3);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner3.setAdapter(adapter3);

        // With the advanced preference false or unset, the views with ids v_compound and v_payment
        // are hidden; the spinner selections stay as set above.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean advancedOption = sharedPrefs.getBoolean("pref_advanced", false);
        if(!advancedOption) {
            findViewById(R.id.v_compound).setVisibility(View.GONE);
            findViewById(R.id.v_payment).setVisibility(View.GONE);
        }
    }

}
