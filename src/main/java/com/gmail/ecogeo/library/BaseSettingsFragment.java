/*
 * Abstract preference screen whose setup points the preference manager at the shared-preferences
 * file named "MyPrefs" instead of the default file.
 */
package com.gmail.ecogeo.library;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

public abstract class BaseSettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager preferenceManager = getPreferenceManager();
        // The name decides which file backs the preferences, so it must be set before any
        // preference is read or stored.
        preferenceManager.setSharedPreferencesName("MyPrefs");
    }
}
