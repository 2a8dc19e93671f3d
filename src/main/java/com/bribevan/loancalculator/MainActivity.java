/*
 * Presents the main menu as a seven-row list and routes taps to calculator screens, a share sheet
 * or a store page. onCreate initialises the ads SDK, starts loading one interstitial into
 * interstitialAd, applies default settings and wires up the list. Opening a calculator records the
 * row in selectedPosition. When the user later returns, onResume shows the loaded interstitial if
 * both that field and the ad are set. The options menu opens settings or a privacy page.
 */
package com.bribevan.loancalculator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ads.AdEventListener;
import ads.AdResponseError;
import ads.AdsInitializer;
import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

public class MainActivity extends ui.BaseActivity
{

    private int selectedPosition;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        selectedPosition = 0;

        // The status passed to the listener is ignored, and the interstitial load below is issued
        // right after this call rather than from the callback.
        AdsInitializer.initialize(this, new init.InitListener() {
            @Override
            public void onInitialized(init.InitStatus initializationStatus) {
            }
        });
        ads.AdRequest adRequest = new ads.AdRequest.Builder().build();
        // The result arrives through the callback; until onAdLoaded runs, interstitialAd stays
        // null and onResume shows nothing.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                    @Override
                    public void onAdFailedToLoad(AdResponseError loadAdError) {
                        // Leaving the field null on failure keeps onResume from calling show; no
                        // retry is made in this class.
                        interstitialAd = null;
                    }
                });

        final String PREFS_NAME = "rate_app";
        // The returned preferences object is discarded.
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // With readAgain true the XML defaults are re-read on every create, but only keys with no
        // stored value are written, so user choices survive.
        PreferenceManager.setDefaultValues(this, R.xml.user_settings, true);

        ListView listView = (ListView)findViewById(R.id.listView);
        String [] menuOptions = new String [] {
                getResources().getString(R.string.item_emi),
                getResources().getString(R.string.item_affordability),
                getResources().getString(R.string.item_rate),
                getResources().getString(R.string.item_tenure),
                getResources().getString(R.string.item_payoff),
                getResources().getString(R.string.item_app),
                "More Acmesoft Apps"
        };
        final Class[] activityRef =
                {LoanEMI.class,
                        LoanAmount.class,
                        LoanRate.class,
                        LoanTenure.class,
                        LoanPayoff.class,
                        null,
                        null
                };
        ArrayAdapter<String> menuAdapter = new ArrayAdapter<String>(MainActivity.this, android.R.layout.simple_list_item_1, menuOptions);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                final Intent intent;
                // activityRef runs parallel to menuOptions, with seven entries each, so i indexes
                // both; a null entry marks a row handled below instead of by a calculator. Storing
                // i + 1 keeps the value above zero even for row 0, so onResume can tell a started
                // calculator from the initial 0.
                if (activityRef[i] != null)
                {
                    //Calc to start
                    selectedPosition = i + 1;
                    intent = new Intent(MainActivity.this, activityRef[i]);
                }
                else
                {
                    if (i == 5) {
                        //share app
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_TEXT, "Hey check out this loan calculator app at: http://play.google.com/store/apps/details?id=com.bribevan.loancalculator");
                        intent.setType("text/plain");
                    } else if (i == 6) {
                        // Developer page in PlayStore
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    } else {
                        // intent is final and must be definitely assigned before startActivity, so
                        // any other null row leaves the listener here.
                        return;
                    }
                    }
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        Intent intent;

        switch (item.getItemId()) {
            case R.id.action_settings:
                intent = new Intent(this, AppSettings.class);
                startActivity(intent);
                return true;
            case R.id.action_privacy:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://acmesoft.example/loancalc-android-privacy.html"));
                startActivity(intent);
                return true;
            default:
                // Unhandled item ids go to the base activity, which decides the return value.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //do nothing when no calc has been started yet
        if (selectedPosition > 0 && interstitialAd != null) {
            // The callback is set before show so that the dismissal which clears the field is
            // observed.
            interstitialAd.setFullScreenContentCallback(new AdEventListener() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    interstitialAd = null;
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdResponseError adError) {}
                @Override
                public void onAdShowedFullScreenContent() {}
                @Override
                public void onAdClicked() {}
                @Override
                public void onAdFullScreenEnded() {}
            });
            interstitialAd.show(this);
        }
    }
}
