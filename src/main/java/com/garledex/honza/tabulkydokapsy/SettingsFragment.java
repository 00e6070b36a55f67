/*
 * Builds the settings screen from the pref_nast XML preference resource, whose values land in
 * default shared preferences.
 */
package com.garledex.honza.tabulkydokapsy;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class SettingsFragment extends PreferenceFragmentCompat{


    @Override
    public void onCreatePreferences(Bundle bundle, String s) {
        addPreferencesFromResource(R.xml.pref_nast);
    }
}
