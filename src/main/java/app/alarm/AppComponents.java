/*
 * Component holder that only adds the Context passed to its constructor.
 */
package app.alarm;

import android.content.Context;

public final class AppComponents extends ComponentHolder {
    public Context context;

    public static AppComponents instance;

    public AppComponents(Context context) {
        this.context = context;
    }
}
