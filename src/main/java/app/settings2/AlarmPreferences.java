/*
 * Wraps the private "AlarmPref" shared-preferences file and exposes one string field, "alarms",
 * which reads as an empty string until a value is stored.
 */
package app.settings2;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AlarmPreferences extends SharedPreferencesHelper {
    public AlarmPreferences(Context context) {
        super(context.getSharedPreferences("AlarmPref", Context.MODE_PRIVATE));
    }

    public StringPrefField getAlarms() {
        return stringField("alarms", "");
    }
}
