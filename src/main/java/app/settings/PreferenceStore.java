/*
 * Wraps a private SharedPreferences file of the given name and keeps the application context
 * rather than the caller's.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public Context appContext;
    public SharedPreferences prefs;

    public PreferenceStore(Context ctx, String name) {
        appContext = ctx.getApplicationContext();
        prefs = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

}
