/*
 * Computes a loan's level monthly payment and the balance still owed after a given number of
 * payments. It also shows what a part-payment changes, whether a recurring extra added to each
 * payment or a single lump sum. onCreate builds the layout, starts a banner ad sized to the screen
 * width and fills the two spinners. calculatePayoff then looks every input view up again on each
 * call, so it uses the layout but no state kept from onCreate. Amounts shown are rounded to cents
 * before formatting.
 */
package com.bribevan.loancalculator;

import android.os.Bundle;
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

public class LoanPayoff extends ui.BaseActivity {
	/**
	 * These fields are assigned only by calculatePayoff, which looks each view up by id on every
	 * call; onCreate works on local variables of the same names.
	 */
	EditText principal, rate, term, partPaymentAmount, partPaymentTerm;
	TextView resultView;
	Spinner frequencySpinner, durationSpinner;
	private BannerAdView adView;
	private FrameLayout adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_payoff);

		// The callback passed to AdsInitializer.initialize is left empty, so nothing here waits for it.
		AdsInitializer.initialize(this, new init.InitListener() {
			@Override
			public void onInitialized(init.InitStatus status) {
			}
		});

		// The banner is created in code and added to the layout's container; adView must be
		// assigned before loadAd runs, because loadAd reads it.
		adContainer = findViewById(R.id.adViewContainer);
		adView = new BannerAdView(this);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
		adContainer.addView(adView);
		loadAd();

		// The item order sets the positions calculatePayoff tests: 0 selects the recurring
		// part-payment branch and 1 the one-off branch.
		Spinner frequencySpinner = (Spinner) findViewById(R.id.opt_f);
		String[] names = new String[] { getResources().getString(R.string.txt_payment_every_month),
				getResources().getString(R.string.txt_payment_one_off) };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		frequencySpinner.setAdapter(adapter);

		// Position 0 means the term is in years and calculatePayoff multiplies it by 12; position
		// 1 takes it as months.
		Spinner durationSpinner = (Spinner) findViewById(R.id.opt_n);
		names = new String[] { getResources().getString(R.string.dur_years),
				getResources().getString(R.string.dur_months) };
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		durationSpinner.setAdapter(adapter);

	}

	/**
	 * Converts the screen width from pixels to density-independent units before asking for a
	 * banner size; for example 1080 px at density 3.0 gives 360.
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
	 * Sizes the banner to the screen width first, then requests an ad with a default request.
	 */
	private void loadAd() {

		AdRequest adRequest = new AdRequest.Builder().build();
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);

		adView.loadAd(adRequest);
	}

	/**
	 * This method receives the loan and part-payment parameters and displays
	 * the current payment, the outstanding loan and the savings from the
	 * part-payment.
	 */
	public void calculatePayoff(View view) {
		// The View argument is not read; every input comes from looking its view up by id.
		principal = (EditText) findViewById(R.id.txt_p);
		rate = (EditText) findViewById(R.id.txt_r);
		term = (EditText) findViewById(R.id.txt_t);
		partPaymentAmount = (EditText) findViewById(R.id.txt_ap);
		partPaymentTerm = (EditText) findViewById(R.id.txt_at);
		resultView = (TextView) findViewById(R.id.tv_out);
		frequencySpinner = (Spinner) findViewById(R.id.opt_f);
		durationSpinner = (Spinner) findViewById(R.id.opt_n);

		// An empty field, or text that does not parse, such as a decimal in the term or
		// part-payment fields, shows the invalid-input message.
		if (principal.getText().toString().length() > 0 &&
				rate.getText().toString().length() > 0 &&
				term.getText().toString().length() > 0 &&
				partPaymentAmount.getText().toString().length() > 0 &&
				partPaymentTerm.getText().toString().length() > 0 ) {


			//payment is without part-payments
			double paymentAmount;

			//parse values
			double p, r;
			// d is the term and at is the number of payments already made, so the balance is taken
			// over d - at remaining months; ap is parsed as a long, so an amount with decimals is
			// rejected.
			int d, at;
			long ap;
			try {
				p = Double.parseDouble(principal.getText().toString());
				r = Double.parseDouble(rate.getText().toString());
				d = Integer.parseInt(term.getText().toString());
				at = Integer.parseInt(partPaymentTerm.getText().toString());
				ap = Long.parseLong(partPaymentAmount.getText().toString());
			} catch (NumberFormatException e) {
				resultView.setText(this.getResources().getString(R.string.txt_r_invalid_input));
				return;
			}

			// Turns an annual percentage into a monthly fraction: 12 becomes 0.01. At r = 0 the
			// annuity formulas are 0/0, so each one below then takes its plain form.
			r = r / 100.0 / 12;

			// Convert period input from years to number of payments (months)
			if (durationSpinner.getSelectedItemPosition() == 0) {
				// After this d is always a count of monthly payments; for example 5 years becomes
				// 60.
				d = (d * 12);
			}

			// This is the annuity payment P·r·(1+r)^d / ((1+r)^d − 1); with p = 12000 and d = 12
			// at r = 0 it falls back to 12000 / 12 = 1000.
			paymentAmount = r == 0 ? p / d : p * r * Math.pow(r+1,d) / (Math.pow(r+1,d) - 1);
			// (1+r)^1 − 1 equals r, so base is the monthly rate again and is zero exactly when r
			// is.
			double base =  Math.pow(r+1, 1) - 1;

			// The balance after at payments is the present value of the d − at payments left;
			// continuing the example with at = 3, it is 9 × 1000 = 9000 at zero rate.
			double outstandingAmount = base == 0 ? (d-at) * paymentAmount : (1 - (1 / Math.pow(base+1, d-at))) / base * paymentAmount;

			// Rounding to cents multiplies by 100, rounds and divides back: 1234.567 becomes
			// 123457 and then 1234.57.
			String result = getResources().getString(R.string.txt_out_current_payment) + ": " + NumberFormats.formatDecimal(Math.round(paymentAmount * 100) / 100.00) +
					", " + getResources().getString(R.string.txt_out_outstanding_loan) + ": " + NumberFormats.formatDecimal(Math.round(outstandingAmount * 100) / 100.00) ;


			// Position 0 of the frequency spinner runs the recurring branch and position 1 the
			// one-off branch; any other position adds nothing to the result.
			int lump = frequencySpinner.getSelectedItemPosition();
			switch (lump) {
				case 0:
					//recurring part-payment: interest saved and reduced loan term
					double a =  ap + paymentAmount;
					double v =  1 - ((base * outstandingAmount) / a);
					double newDuration =  base == 0 ? outstandingAmount / a : (Math.log(1/v)/Math.log(base+1));
					// Savings are the original total of d payments minus what is actually paid: at
					// payments at the old amount plus newDuration at the raised one. With the
					// zero-rate example and ap = 500, a = 1500, newDuration = 6 and the saving is
					// 12000 − (3000 + 9000) = 0.
					double monthlySaving = (paymentAmount * d) - ((paymentAmount * at) + (a * newDuration));
					// The reduced term counts whole months, rounding newDuration up, and shows 0
					// when it would fall below 1; in the example it is 9 − 6 = 3.
					result += "\n\n" + getResources().getString(R.string.txt_r_total_savings) + ":" +
							"\n" + getResources().getString(R.string.txt_r_interest) + ": " +
							NumberFormats.formatDecimal(Math.round(monthlySaving * 100) / 100.00) +
							"\n" + getResources().getString(R.string.txt_r_reduced_loan_term) + ": " +
							(long) ((d - at) - Math.ceil(newDuration) < 1 ? 0 : (d - at) - Math.ceil(newDuration)) ;

					break;
				case 1:
					//one-off part-payment: revised payment for the remaining term
					double remainingAmount = outstandingAmount - ap;

					// A lump sum larger than the balance replaces the whole result, including the
					// payment lines, with a fixed message.
					if (remainingAmount < 0) {
						result = "Your part-payment amount is > outstanding loan amount. You may close your loan today!";
					} else {
						// Re-runs the annuity formula on the reduced balance over the same d − at
						// months, so the term stays and only the payment falls.
						double newPayment = r == 0 ? remainingAmount / (d - at) : remainingAmount * r * Math.pow(r + 1, d - at) / (Math.pow(r + 1, d - at) - 1);

						result += "\n\n" + getResources().getString(R.string.txt_r_total_savings) + ":"
								+ "\n" + getResources().getString(R.string.txt_r_revised_monthly_payment)
								+ ": " + NumberFormats.formatDecimal(Math.round(newPayment * 100) / 100.00)
								+ "\n" + getResources().getString(R.string.txt_r_monthly_payment_saving)
								+ ": " + NumberFormats.formatDecimal(Math.round((paymentAmount - newPayment) * 100) / 100.00);
					}
					break;
			}


			// Both branches end here; the invalid-input paths set their own text instead.
			resultView.setText(result);

			
		} else {
			resultView.setText(this.getResources().getString(R.string.txt_r_invalid_input));
		}
	}
}
