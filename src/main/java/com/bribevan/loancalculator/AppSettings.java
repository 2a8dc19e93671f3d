/*
 * Shows a preference screen inflated from R.xml.user_settings; its pref_advanced checkbox is saved
 * in the default shared preferences.
 */
package com.bribevan.loancalculator;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen, opened from the home screen's menu: the advanced option.
 */
public class AppSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.user_settings);
    }
}
