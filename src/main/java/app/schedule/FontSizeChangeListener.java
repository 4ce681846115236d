/*
 * Records on the settings fragment that the font size preference was changed, so the change can be
 * acted on later.
 */
package app.schedule;

import androidx.preference.Preference;

import com.gmail.ecogeo.tvschedule2.SettingsFragment_;

public class FontSizeChangeListener implements Preference.OnPreferenceChangeListener {

    public final SettingsFragment_ settingsFragment;

    public FontSizeChangeListener(SettingsFragment_ settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        settingsFragment.fontSizeChanged = true;
        // Returning true lets the preference store the new value.
        return true;
    }
}
