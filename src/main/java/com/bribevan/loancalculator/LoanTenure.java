/*
 * Works out how many payments clear a loan from the principal, the payment per period and an
 * annual rate. It shows that count and the equivalent number of years. onCreate sets up the
 * layout, the banner ad and the compounding and payment-frequency spinners, hiding those views
 * unless the advanced preference is on. calculateTenure maps spinner positions to counts per year,
 * converts the annual rate into a rate per payment and solves the annuity formula for the number
 * of periods. A payment too small to cover a period's interest yields a message instead of a
 * count.
 */
package com.bribevan.loancalculator;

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

import text.format.NumberFormats;

import ads.AdRequest;
import ads.AdSize;
import ads.BannerAdView;
import ads.AdsInitializer;

public class LoanTenure extends ui.BaseActivity {

	/**
	 * The input, spinner and result fields are assigned only in calculateTenure, which looks each
	 * view up again on every call.
	 */
	EditText principal, monthlyPaymentInput, rateInput;
	Spinner timeUnitSpinner, frequencySpinner;
	TextView resultView;
	private BannerAdView adView;
	private FrameLayout adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {    
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_tenure);

		AdsInitializer.initialize(this, new init.InitListener() {
			@Override
			public void onInitialized(init.InitStatus status) {
			}
		});

		// The banner must be in place before loadAd, which reads adView.
		adContainer = findViewById(R.id.adViewContainer);
		adView = new BannerAdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainer.addView(adView);
		loadAd();

		//add drop down options to time unit spinner
		Spinner timeUnitSpinner = (Spinner) findViewById(R.id.opt_t);
		String[] names = new String[] { getResources().getString(R.string.txt_payment_every_year),
				getResources().getString(R.string.txt_payment_every_sixmonth),
				getResources().getString(R.string.txt_payment_every_quarter),
				getResources().getString(R.string.txt_payment_every_month),
				getResources().getString(R.string.txt_payment_every_day) };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoanTenure.this,  
				android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeUnitSpinner.setAdapter(adapter);
		// Monthly, position 3, is preselected, so while the advanced views are hidden compounding
		// stays at 12 a year.
		timeUnitSpinner.setSelection(3);

		//add drop down options to payment frequency spinner
		Spinner frequencySpinner = (Spinner) findViewById(R.id.opt_f);
		names = new String[] { getResources().getString(R.string.interval_yearly),
				getResources().getString(R.string.interval_half_yearly),
				getResources().getString(R.string.interval_quarterly),
				getResources().getString(R.string.interval_monthly),
				getResources().getString(R.string.interval_daily) };
		adapter = new ArrayAdapter<String>(LoanTenure.this,
				android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		frequencySpinner.setAdapter(adapter);
		// Payment frequency likewise defaults to monthly, 12 a year.
		frequencySpinner.setSelection(3);

		//hide advanced options
		boolean showAdvanced = PreferenceManager.getDefaultSharedPreferences(LoanTenure.this).getBoolean("pref_advanced", false);
		if (!showAdvanced) {
			findViewById(R.id.v_compound).setVisibility(View.GONE);
			findViewById(R.id.v_payment).setVisibility(View.GONE);
		}

	}

	/**
	 * The View argument is unused; each call writes the result or an error text to tv_out.
	 */
	public void calculateTenure(View view) {
		
		resultView = (TextView) findViewById(R.id.tv_out);
		timeUnitSpinner = (Spinner) findViewById(R.id.opt_t);
		frequencySpinner = (Spinner) findViewById(R.id.opt_f);

		// No default case, so an unmatched position leaves 12.
		int compoundTimeUnit = 12;

		switch (timeUnitSpinner.getSelectedItemPosition()) {		
		case 0: //every year
			compoundTimeUnit = 1;
			break;

		case 1: //every six months
			compoundTimeUnit = 2;
			break;

		case 2: //every quarter
			compoundTimeUnit = 4;
			break;

		case 3: //every month
			compoundTimeUnit = 12;
			break;

		case 4: //every day
			compoundTimeUnit = 365;
			break;

		}
		
		// Held as a double so that paymentFrequency / compoundTimeUnit below divides without
		// truncation: quarterly payments with monthly compounding give 4 / 12 ≈ 0.333 instead of
		// 0.
		double paymentFrequency = 12;

		switch (frequencySpinner.getSelectedItemPosition()) {		

		case 0:
			paymentFrequency = 1;
			break;

		case 1:
			paymentFrequency = 2;
			break;			

		case 2:
			paymentFrequency = 4;
			break;

		case 3:
			paymentFrequency = 12;
			break;

		case 4:
			paymentFrequency = 365;
			break;
		}

		principal = (EditText) findViewById(R.id.txt_pv);
		monthlyPaymentInput = (EditText) findViewById(R.id.txt_mp);
		rateInput = (EditText) findViewById(R.id.txt_r);

		// An empty field, or one that is not a number, shows the invalid-input message.
		if (principal.getText().toString().length() > 0 && 
				monthlyPaymentInput.getText().toString().length() > 0 &&
				rateInput.getText().toString().length() > 0) {
			
			//acquire form parameters
			double p_parent, monthlyPayment, r_parent;
			try {
				p_parent = Double.parseDouble(principal.getText().toString());
				monthlyPayment = Double.parseDouble(monthlyPaymentInput.getText().toString());
				// The annual percentage is first split per payment: 12% with monthly payments
				// becomes 0.01.
				r_parent = Double.parseDouble(rateInput.getText().toString() )/ 100.0 / paymentFrequency;
			} catch (NumberFormatException e) {
				resultView.setText(this.getResources().getString(R.string.txt_r_invalid_input));
				return;
			}

			//convert to interest rate per payment period
			r_parent = Math.pow(r_parent + 1, paymentFrequency/compoundTimeUnit) - 1;

			// The first term is always zero, so this is M / (M − P·r). It is negative when the
			// payment is below one period's interest P·r, and at a zero rate it is exactly 1,
			// which passes the check.
			double numerator = (r_parent * 0 - monthlyPayment) / (p_parent * r_parent - monthlyPayment);

			// A negative ratio means the balance never falls; for example 100000 at 1% with a
			// payment of 800 gives 800 / (800 − 1000) = −4.
			if (numerator < 0) {
				resultView.setText(getResources().getString(R.string.txt_r_forever));
			} else {

				// For example, 100000 at 1% a period with a payment of 2000 gives ln 2 / ln 1.01 ≈
				// 69.66, which displays as 70. At a zero rate it is P / M.
				numerator = r_parent == 0 ? p_parent / monthlyPayment : Math.log(numerator) / Math.log(r_parent + 1);

				// The count is rounded only for display; numerator keeps its fraction for the
				// years line.
				String result = "Number of payments: " + NumberFormats.formatDecimal(Math.round(numerator)) + "\n";
				// Years are the payment count divided by compoundTimeUnit, rounded to 2 places:
				// 69.66 / 12 gives 5.81.
				result +=  getResources().getString(R.string.hint_payment_period_years) + ": " + NumberFormats.formatDecimal(Math.round(numerator / compoundTimeUnit * 100) / 100.00);
				resultView.setText(result);
			}

		}

		else
			resultView.setText(this.getResources().getString(R.string.txt_r_invalid_input));
		
	}

    /**
     * Converts the pixel width to density-independent units, for example 720 px at density 2.0
     * gives 360.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getAdSizeForWidth(this, adWidth);
    }

    /**
     * Sizes the banner from the screen width, then requests an ad.
     */
    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }
	
}
