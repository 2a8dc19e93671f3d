/*
 * Exercises the home screen under Robolectric: its list of seven entries, the options menu, the
 * settings screen and ads. Started activities are never really launched. Helpers click a list row
 * or pick a menu item and return the Intent that Robolectric recorded. The advanced-option test
 * relies on the settings checkbox writing to the default shared preferences, which calculator
 * screens read when they are created.
 */
package com.bribevan.loancalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import ads.BannerAdView;

/** The home screen and what hangs off it: list, menu, settings and ads. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * In list order: rows 0 to 4 open these calculators, row 5 shares the app, and row 6 sends a
     * VIEW intent for more apps.
     */
    private static final Class<?>[] CALCULATORS =
            {LoanEMI.class, LoanAmount.class, LoanRate.class, LoanTenure.class, LoanPayoff.class};

    private static Intent click(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        // A fresh row view from the adapter serves as the tapped view, and the position is passed
        // as the row id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent selectMenu(MainActivity activity, int itemId) {
        // A PopupMenu supplies an empty Menu for the activity to inflate its options into. The
        // item is then looked up by id and passed on as if it were selected.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.listView)).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(itemId));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startListsSevenEntriesAndAppliesDefaults() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        String[] expected = {activity.getString(R.string.item_emi), activity.getString(R.string.item_affordability),
                activity.getString(R.string.item_rate), activity.getString(R.string.item_tenure),
                activity.getString(R.string.item_payoff), activity.getString(R.string.item_app), "More Acmesoft Apps"};
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], list.getAdapter().getItem(i));
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The key exists although the settings screen was never opened, so the start must apply
        // preference defaults, and its default is false.
        assertTrue(prefs.contains("pref_advanced"));
        assertFalse(prefs.getBoolean("pref_advanced", true));
        // A non-null interstitialAd, read by reflection, shows that an interstitial was loaded
        // during start.
        assertNotNull(ReflectionHelpers.getField(activity, "interstitialAd"));
    }

    @Test
    public void listEntriesStartCalculatorsShareAndMoreApps() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < CALCULATORS.length; i++) {
            assertEquals(CALCULATORS[i].getName(), click(activity, i).getComponent().getClassName());
        }
        Intent share = click(activity, 5);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must contain a details link with this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.bribevan.loancalculator"));
        Intent more = click(activity, 6);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().contains("/store/apps/dev?id="));
    }

    @Test
    public void menuOpensSettingsAndPrivacyPolicy() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Intent settings = selectMenu(activity, R.id.action_settings);
        assertEquals(AppSettings.class.getName(), settings.getComponent().getClassName());
        AppSettings screen = Robolectric.buildActivity(AppSettings.class, settings).setup().get();
        assertNotNull(screen.findPreference("pref_advanced"));

        Intent privacy = selectMenu(activity, R.id.action_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().endsWith("privacy.html"));
    }

    @Test
    public void advancedOptionShowsFrequencyRows() {
        Class<?>[] withRows = {LoanEMI.class, LoanAmount.class, LoanRate.class, LoanTenure.class};
        for (Class<?> screen : withRows) {
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            assertEquals(View.GONE, activity.findViewById(R.id.v_compound).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.v_payment).getVisibility());
        }
        // setChecked saves to the default shared preferences, and the rows change only on screens
        // created afterwards, so new activities are set up for the second check.
        AppSettings settings = Robolectric.setupActivity(AppSettings.class);
        ((CheckBoxPreference) settings.findPreference("pref_advanced")).setChecked(true);
        for (Class<?> screen : withRows) {
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.v_compound).getVisibility());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.v_payment).getVisibility());
        }
    }

    @Test
    public void interstitialShowsOnceOnReturnFromCalculator() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Pausing and resuming before any calculator has been opened must not show the ad.
        controller.pause().resume();
        assertNotNull("no calculator opened yet", ReflectionHelpers.getField(activity, "interstitialAd"));

        click(activity, 0);
        // Coming back after a calculator must show the ad. InterstitialAd.show fires the shown and
        // dismissed callbacks at once, after which the field is expected to be null.
        controller.pause().stop().restart().start().resume();
        assertNull("shown and dismissed", ReflectionHelpers.getField(activity, "interstitialAd"));
    }

    @Test
    public void calculatorScreensLoadBannerOfScreenWidth() {
        int screenWidth = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        for (Class<?> screen : new Class<?>[] {LoanEMI.class, LoanAmount.class, LoanRate.class,
                LoanTenure.class, LoanPayoff.class, LoanSchedule.class}) {
            Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
            FrameLayout container = activity.findViewById(R.id.adViewContainer);
            assertEquals(1, container.getChildCount());
            BannerAdView banner = (BannerAdView) container.getChildAt(0);
            // measure(0, 0) passes UNSPECIFIED specs. BannerAdView's onMeasure ignores them once
            // it has an AdSize and returns the width in dp times density. So equality with the
            // screen's pixel width means each screen asked for its width in dp.
            banner.measure(0, 0);
            assertEquals(screen.getName(), screenWidth, banner.getMeasuredWidth());
            // loadAd sets a grey background, so a ColorDrawable shows that the banner was loaded.
            assertTrue(banner.getBackground() instanceof ColorDrawable);
        }
    }
}
