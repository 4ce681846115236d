/*
 * Progress host built from a context. An activity context becomes the host activity; any other
 * context leaves activity null and logs a warning, and ProgressShower needs that activity to find
 * or add the bar.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class RootProgressHost extends ProgressHost {

    public Context context;

    public Object rootFragment;

    public RootProgressHost(Context context, Object root) {
        super();
        this.context = context;
        this.rootFragment = root;

        Activity activity = null;
        Context ctx = context;
        if (ctx instanceof Activity) {
            activity = (Activity) ctx;
        } else {
            Log.w("ProgressIndicator_", "Due to Context class " + ctx.getClass().getSimpleName()
                    + ", the @RootContext Activity won't be populated");
        }
        super.activity = activity;
    }

}
