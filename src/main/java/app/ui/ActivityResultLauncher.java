package app.ui;

import android.content.Intent;

public class ActivityResultLauncher {

    public final b.a.e.d_2<Intent> launcher;
    public ResultCallback resultCallback;
    public boolean resultPending = false;

    public ActivityResultLauncher(b.a.e.c_2 component, b.a.e.g.a_2<Intent, b.a.e.a_2> contract,
                                  ResultCallback callback) {
        super();

        resultCallback = callback;

        b.a.e.d_2<Intent> launcher = component.i(contract, new ActivityResultAdapter(this));
        this.launcher = launcher;
    }

    public interface ResultCallback {
        void onResult(b.a.e.a_2 result);
    }

}
