/*
 * Builds an amortization table, one row per payment, from values passed in the launching Intent.
 * It derives a per-payment rate and a payment rounded to cents, then walks the balance down period
 * by period. For each period it adds a row of period number, interest, principal and balance to
 * the layout. The rows are built in code by createRow and createCell, and a banner ad sized to the
 * screen width is set up first.
 */
package com.bribevan.loancalculator;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import text.format.NumberFormats;

import ads.AdRequest;
import ads.AdSize;
import ads.BannerAdView;
import ads.AdsInitializer;

public class LoanSchedule extends ui.BaseActivity {

	//views attributes
	LinearLayout scheduleLayout;
  private BannerAdView adView;
  private FrameLayout adContainer;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_loan_schedule);

      AdsInitializer.initialize(this, new init.InitListener() {
          @Override
          public void onInitialized(init.InitStatus status) {
          }
      });

      adContainer = findViewById(R.id.adViewContainer);
      adView = new BannerAdView(this);
      adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
      adContainer.addView(adView);
      loadAd();

		//get views reference
		scheduleLayout = (LinearLayout) findViewById(R.id.linearLayout);

		//Get data from calculated values
		Intent parentIntent = getIntent();
		// Each extra reads as 0 when absent; the number of rows comes from tenure, the product of
		// the t and t_m extras.
		int n_parent = parentIntent.getIntExtra("n", 0);
		double f_parent = parentIntent.getDoubleExtra("f", 0);
		double r_parent = parentIntent.getDoubleExtra("r", 0);
		double t_parent = parentIntent.getDoubleExtra("t", 0);
		double p_parent = parentIntent.getDoubleExtra("p", 0);
		double tenure = t_parent * parentIntent.getDoubleExtra("t_m", 0);

		//convert rate per compounding period to rate per payment
		double ratePerPayment = Math.pow(r_parent / 100 / f_parent + 1, f_parent / n_parent) - 1.0;
		//calculate payment ( rounded to cents ); a zero rate splits the principal evenly
        double paymentAmount = ratePerPayment == 0 ? Math.round(p_parent / tenure * 100) / 100.00 : Math.round(ratePerPayment * (Math.pow(ratePerPayment + 1, tenure) * p_parent) / (Math.pow(ratePerPayment + 1, tenure) - 1) * 100) / 100.00;

		//create iterator for each payment period.
		int iterator = 1;
		// Runs (long) tenure times, so a fractional tenure such as 12.5 yields 12 rows. For
		// example 1000 at 1% per payment over 12 gives a payment of 88.85, and the first row shows
		// interest 10.00, principal 78.85 and balance 921.15.
		while (iterator <= (long) tenure) {
			//calculate interest, principle and balance for interest rate & round to cents
		    double iPayment = Math.round(p_parent * ratePerPayment * 100) / 100.00;
		    // Principal is what is left of the fixed payment after interest, so it grows as the
		    // balance falls.
		    double pPayment = paymentAmount - iPayment;
		    p_parent -= pPayment;
		    // On the last row the balance is shown as 0, whatever cents of rounding remain.
		    p_parent = iterator == (long) tenure ? 0 : p_parent;

		    scheduleLayout.addView(createRow(iterator, NumberFormats.formatDecimal(iPayment), NumberFormats.formatDecimal(pPayment), NumberFormats.formatDecimal(p_parent)));
			//increment iterator for next payment
			iterator++;
		}

	}

    /**
     * This method creates a single period row for the amortization schedule
     *
     */
    private LinearLayout createRow(int period, String interest, String principle, String balance) {

        // The period cell has weight 0.5 and the others 1, so the period takes 0.5 / 3.5 ≈ 14% of
        // the row and each amount about 29%.
        LinearLayout row = new LinearLayout(this);

        row.addView(createCell(String.valueOf(period), 0.5f));
        row.addView(createCell(interest, 1f));
        row.addView(createCell(principle, 1f));
        row.addView(createCell(balance, 1f));

        row.setOrientation(LinearLayout.HORIZONTAL);

        return row;
    }

    private TextView createCell(String value, float weight) {
        TextView cell = new TextView(this);
        // A zero width with a weight lets the parent LinearLayout share the row's space by weight
        // alone.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, weight);
        cell.setLayoutParams(layoutParams);
        // The value is parsed as HTML either way; API 24 and later take the mode flag, and earlier
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cell.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
        } else {
            cell.setText(Html.fromHtml(value));
        }
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return cell;
    }

    /**
     * Converts the pixel width to density-independent units before choosing the banner size.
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
     * Sets the banner size before the request, since the size comes from the screen width.
     */
    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }
}
