package app.settings2;

import android.content.Context;

/**
 * Preferences are kept in the private "AlarmPref" file, separate from the "MyPrefs" file.
 */
public final class AlarmPreferences extends h.a.a.a.d_2 {
    public AlarmPreferences(Context context) {
        super(context.getSharedPreferences("AlarmPref", Context.MODE_PRIVATE));
    }
}
