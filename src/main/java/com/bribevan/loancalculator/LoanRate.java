/*
 * Finds the annual interest rate implied by a loan amount, a periodic payment and a term. It
 * bisects over candidate rates until the payment the annuity formula gives matches the one
 * entered. onCreate builds the layout and banner ad, fills the compounding, payment-frequency and
 * duration spinners, and hides the views v_compound and v_payment unless the advanced preference
 * is set. calculateRate maps spinner positions to counts per year, converts the term into periods
 * and runs the search. The item order in each spinner fixes the numbers its positions map to, so
 * the arrays in onCreate and the switches in calculateRate must change together.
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

public class LoanRate extends ui.BaseActivity {

	//method attributes
	EditText presentValueInput, monthlyPaymentInput, termInput;

	//view attributes
	Spinner timeUnitSpinner, frequencySpinner, durationSpinner;
	/**
	 * Like the spinner and input fields above, this is set only by calculateRate, which looks
	 * every view up by id on each call.
	 */
	TextView resultView;
  private BannerAdView adView;
  private FrameLayout adContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {    
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_loan_rate);

      AdsInitializer.initialize(this, new init.InitListener() {
          @Override
          public void onInitialized(init.InitStatus status) {
          }
      });

      // adView is created here and must exist before loadAd, which reads it.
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
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  
				android.R.layout.simple_spinner_item, names);  
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		timeUnitSpinner.setAdapter(adapter);
		// Position 3, every month, is preselected; while the advanced views are hidden this
		// default fixes the compounding at 12 a year.
		timeUnitSpinner.setSelection(3);

		//add drop down options to payment frequency spinner
		Spinner frequencySpinner = (Spinner) findViewById(R.id.opt_f);
		names = new String[] { getResources().getString(R.string.interval_yearly),
				getResources().getString(R.string.interval_half_yearly),
				getResources().getString(R.string.interval_quarterly),
				getResources().getString(R.string.interval_monthly),
				getResources().getString(R.string.interval_daily) };
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		frequencySpinner.setAdapter(adapter);
		// Also preselected to monthly, so by default payments and compounding are both 12 a year.
		frequencySpinner.setSelection(3);

		//add drop down options to duration spinner
		Spinner durationSpinner = (Spinner) findViewById(R.id.opt_n);
		// No selection is set, so position 0, years, applies until the user picks another.
		names = new String[] { getResources().getString(R.string.dur_years), 
				getResources().getString(R.string.dur_months),
				getResources().getString(R.string.dur_days) };
		adapter = new ArrayAdapter<String>(this, 
				android.R.layout.simple_spinner_item, names);    
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		durationSpinner.setAdapter(adapter);

		//hide advanced options
		boolean showAdvanced = PreferenceManager.getDefaultSharedPreferences(LoanRate.this).getBoolean("pref_advanced", false);
		if (!showAdvanced) {
			findViewById(R.id.v_compound).setVisibility(View.GONE);
			findViewById(R.id.v_payment).setVisibility(View.GONE);
		}

	}

	/**
	 * The View argument is unused; each call writes the rate, an interest error or the
	 * invalid-input text to tv_out.
	 */
	public void calculateRate(View view) {
		//get references to input and output views
		resultView = (TextView) findViewById(R.id.tv_out);
		timeUnitSpinner = (Spinner) findViewById(R.id.opt_t);
		frequencySpinner = (Spinner) findViewById(R.id.opt_f);
		durationSpinner = (Spinner) findViewById(R.id.opt_n);

		// The switch has no default, so a position outside 0 to 4 keeps this monthly value.
		int compoundingFrequencyPerYear = 12;

		switch (timeUnitSpinner.getSelectedItemPosition()) {		
		case 0: //every year
			compoundingFrequencyPerYear = 1;
			break;

		case 1: //every six months
			compoundingFrequencyPerYear = 2;
			break;

		case 2: //every quarter
			compoundingFrequencyPerYear = 4;
			break;

		case 3: //every month
			compoundingFrequencyPerYear = 12;
			break;

		case 4: //every day
			compoundingFrequencyPerYear = 365;
			break;

		}

		// Payments per year, mapped in the same order as the frequency spinner's items; any other
		// position falls back to 12.
		int paymentPatePerYear;

		switch (frequencySpinner.getSelectedItemPosition()) {		

		case 0:
			paymentPatePerYear = 1;
			break;

		case 1:
			paymentPatePerYear = 2;
			break;			

		case 2:
			paymentPatePerYear = 4;
			break;

		case 3:
			paymentPatePerYear = 12;
			break;

		case 4:
			paymentPatePerYear = 365;
			break;

		default:
			paymentPatePerYear = 12;
			break;
	
		}

		presentValueInput = (EditText) findViewById(R.id.txt_pv);
		monthlyPaymentInput = (EditText) findViewById(R.id.txt_mp);
		termInput = (EditText) findViewById(R.id.txt_t);

		if (presentValueInput.getText().toString().length() > 0 && 
				monthlyPaymentInput.getText().toString().length() > 0 &&
				termInput.getText().toString().length() > 0) {

			//acquire form parameters
			double pv, pmt, term;
			try {
				pv = Double.parseDouble(presentValueInput.getText().toString());
				pmt = Double.parseDouble(monthlyPaymentInput.getText().toString());
				// The term is parsed as a double, so a fractional term is accepted.
				term = Double.parseDouble(termInput.getText().toString());
			} catch (NumberFormatException e) {
				resultView.setText(this.getResources().getString(R.string.txt_r_invalid_input));
				return;
			}

			//convert term to number of payment periods
			double paymentTerm;

			// Periods are counted in the compounding unit: 5 years compounded monthly is 60, 18
			// months compounded quarterly is 4 / 12 × 18 = 6, and 30 days compounded daily is 30.
			switch (durationSpinner.getSelectedItemPosition()) {
			case 0:
				paymentTerm = compoundingFrequencyPerYear * term;
				break;

			case 1:
				paymentTerm = compoundingFrequencyPerYear / 12.0 * term;
				break;

			case 2:
				paymentTerm = compoundingFrequencyPerYear / 365.0 * term;
				break;

			default:
				paymentTerm = 0;
				break;
			}
			
			// Rates are in percent a year, so the search covers 0% to 500%.
			double lower = 0.0, upper = 500, mid = 0;
			
			//test for credibility of input and exit
			if (paymentTerm < 1) {
				// A term under one period is rejected; for example 10 days with monthly
				// compounding gives 12 / 365 × 10 ≈ 0.33.
				resultView.setText(this.getResources().getString(R.string.txt_r_invalid_input));
				return;
			}
			
			// Counts guesses; halving a range of 500 brings its width under 0.001 after 19 of
			// them, and the last midpoint is the rate shown.
			int calculatedMore = 0;

			//bisect the annual rate until the estimate is good
			while (upper - lower > 0.001) {
				mid = (lower + upper) / 2; // next guess of the annual rate

				//rate per payment period for the guessed annual rate
				double ratePerPayment = Math.pow(mid / 100.0 / paymentPatePerYear + 1.0,
						paymentPatePerYear / (double) compoundingFrequencyPerYear) - 1.0;
				// growth is 1 plus the per-payment rate. For example, 12% with monthly payments
				// and monthly compounding gives (1 + 12/100/12)^(12/12) − 1 = 0.01; with yearly
				// compounding the exponent becomes 12, giving about 0.1268.
				double growth = ratePerPayment + 1.0;

				//compare the payment at this rate with the given payment
				if (ratePerPayment * (Math.pow(growth, paymentTerm) * pv)
						/ (Math.pow(growth, paymentTerm) - 1.0) > pmt) {
					// The payment rises with the rate, so a payment above the entered one means
					// the guess is too high and the upper bound drops; otherwise the lower bound
					// rises. An entered payment below pv divided by the periods drives the result
					// toward 0, and one above the payment at 500% drives it toward 500.
					upper = mid;
				} else {
					lower = mid;
				}

				//increment number of guesses taken
				calculatedMore++;
				if (calculatedMore > 50) {
					//unable to calculate for more than 50 iterations
					mid = -1;
					break;
				}

			}
			//display interest value
			if (mid != -1)
                resultView.setText(getResources().getString(R.string.hint_annual_interest_rate) + ": " + NumberFormats.formatRounded(mid,2) + "%");
            else
                resultView.setText(this.getResources().getString(R.string.txt_error_interest));
		}
		else
			resultView.setText(this.getResources().getString(R.string.txt_r_invalid_input));

	}

    /**
     * Converts the pixel width to density-independent units; for example 1440 px at density 3.5
     * gives 411.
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
     * Sizes the banner to the screen before sending the request.
     */
    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }
}
