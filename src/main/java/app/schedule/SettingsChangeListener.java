/*
 * Preference listener that only sets showFavoritesCategoryChanged on the settings fragment.
 * Returning true lets each new value be stored as usual.
 */
package app.schedule;

import androidx.preference.Preference;

import com.gmail.ecogeo.tvschedule2.SettingsFragment_;

public class SettingsChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment_ fragment;

    public SettingsChangeListener(SettingsFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference pref, Object val) {
        this.fragment.showFavoritesCategoryChanged = true;
        return true;
    }
}
