/*
 * Preference store backed by the private file named MyPrefs.
 */
package app.settings;

import android.content.Context;

public class DefaultPreferences extends PreferenceStore {

    public DefaultPreferences(Context ctx) {
        super(ctx, "MyPrefs");
    }

}
