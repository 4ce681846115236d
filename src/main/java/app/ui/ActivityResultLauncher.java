/*
 * Registers an Intent result contract with an activity or fragment. It keeps the resulting
 * AndroidX launcher and the callback that ActivityResultAdapter delivers results to.
 */
package app.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContract;

public class ActivityResultLauncher {

    public final androidx.activity.result.ActivityResultLauncher<Intent> launcher;
    public ResultCallback resultCallback;
    /**
     * When true, only RESULT_OK results reach the callback.
     */
    public boolean okResultOnly = false;

    public ActivityResultLauncher(ActivityResultCaller component, ActivityResultContract<Intent, ActivityResult> contract,
                                  ResultCallback callback) {
        super();

        resultCallback = callback;

        // Registration happens in the constructor, so this object must be built before the
        // component reaches the started state, as AndroidX requires.
        androidx.activity.result.ActivityResultLauncher<Intent> launcher = component.registerForActivityResult(contract, new ActivityResultAdapter(this));
        this.launcher = launcher;
    }

    public interface ResultCallback {
        void onResult(ActivityResult result);
    }

}
