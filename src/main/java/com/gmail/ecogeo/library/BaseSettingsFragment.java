package com.gmail.ecogeo.library;

import android.os.Bundle;

import support.preference.PreferenceFragment;
import support.preference.PreferenceManager;

public abstract class BaseSettingsFragment extends PreferenceFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager preferenceManager = prefManager;
        // All settings in this fragment read and write the "MyPrefs" file.
        preferenceManager.sharedPreferencesName = "MyPrefs";
        // Clearing the cached instance makes the manager reopen preferences under the new name.
        preferenceManager.sharedPreferences = null;
    }
}
