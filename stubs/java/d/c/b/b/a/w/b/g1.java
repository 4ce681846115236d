// Stand-in for the Google Mobile Ads SDK's internal logger, under the shrunk name (d.c.b.b.a.w.b.g1)
// that the ads library sources in d/c/a and app.text.StringUtils call: writes to logcat.
package d.c.b.b.a.w.b;

import android.util.Log;

public final class g1 {

    private static final String TAG = "Ads";

    private g1() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void g(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void l(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
