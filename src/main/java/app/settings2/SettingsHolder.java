/*
 * Lazily creates one process-wide SettingsHolder that holds the application context and a
 * MyPreferences built from it. Later getInstance calls return that same object.
 */
package app.settings2;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsHolder {
    public static SettingsHolder instance;
    public Context context;
    public MyPreferences preferences;

    public SettingsHolder(final Context context) {
        this.context = context;
    }

    public static SettingsHolder getInstance(Context context) {
        // After the first call, the context argument is ignored and the stored instance is
        // returned as it is.
        if (instance == null) {
            // The shared static is cleared while the instance is built and restored afterwards.
            OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is stored instead of the caller's context, so the static
            // field references the app-wide context.
            instance = new SettingsHolder(context.getApplicationContext());
            instance.preferences = new MyPreferences(instance.context);
            OnViewChangedNotifier.replaceNotifier(old);
        }

        return instance;
    }
}
