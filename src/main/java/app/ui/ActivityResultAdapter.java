/*
 * Passes an AndroidX activity result on to the owning launcher's ResultCallback. It reads the
 * callback and the okResultOnly flag from the launcher each time a result arrives, so changes made
 * after registration still apply.
 */
package app.ui;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultAdapter implements ActivityResultCallback {

    public final ActivityResultLauncher launcher;

    public ActivityResultAdapter(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object value) {
        ActivityResultLauncher host = this.launcher;
        ActivityResult result = (ActivityResult) value;
        ActivityResultLauncher.ResultCallback callback = host.resultCallback;
        if (callback != null) {
            // With okResultOnly set, a null result or any code other than RESULT_OK is dropped
            // without notice.
            if (host.okResultOnly) {
                if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                    callback.onResult(result);
                }
            } else {
                callback.onResult(result);
            }
        }
    }

}
