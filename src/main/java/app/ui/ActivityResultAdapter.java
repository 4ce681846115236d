package app.ui;

import android.app.Activity;

public final class ActivityResultAdapter implements b.a.e.b_2 {

    public final ActivityResultLauncher launcher;

    public ActivityResultAdapter(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void a(Object value) {
        ActivityResultLauncher host = this.launcher;
        b.a.e.a_2 result = (b.a.e.a_2) value;
        ActivityResultLauncher.ResultCallback callback = host.resultCallback;
        if (callback != null) {
            if (host.resultPending) {
                if (result != null && result.k == Activity.RESULT_OK) {
                    callback.onResult(result);
                }
            } else {
                callback.onResult(result);
            }
        }
    }

}
