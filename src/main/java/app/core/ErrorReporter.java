/*
 * Static helpers that log a failure under the TVSCHED tag and record it in Crashlytics.
 * showLoadFailure also shows the load-failure string as a long toast, and record lets the caller
 * leave Crashlytics out.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gmail.ecogeo.tvschedule2.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ErrorReporter {

    private static final String TAG = "TVSCHED";

    public static void logError(Throwable ex) {
        Log.e(TAG, ex.getMessage(), ex);
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    public static void showLoadFailure(Context ctx, Throwable ex, boolean record) {
        // The string lookup and the toast both use the application context, not the caller's.
        ctx = ctx.getApplicationContext();

        Log.e(TAG, ctx.getString(R.string.eco_fail_loading), ex);
        if (record) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }

        Toast.makeText(ctx, R.string.eco_fail_loading, Toast.LENGTH_LONG).show();
    }

}
