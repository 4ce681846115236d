/*
 * Decides on each back press whether to close the activity. Given a pair of press times, it
 * finishes the activity when they are closer than exitIntervalMs, and otherwise flashes a short
 * exit hint.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.gmail.ecogeo.tvschedule2.R;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.functions.Consumer;

public final class BackPressHandler implements Consumer {

    public final ExitState state;
    public final int exitIntervalMs;
    public final FragmentActivity activity;

    public BackPressHandler(ExitState state, int exitIntervalMs, FragmentActivity activity) {
        this.state = state;
        this.exitIntervalMs = exitIntervalMs;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        final ExitState state = this.state;
        int exitIntervalMs = this.exitIntervalMs;
        Activity activity = this.activity;

        // The value is a two-element list of Long, the previous press time and then the current
        // one, in the same units as exitIntervalMs. For example, with 2000, times 1000 and 2500
        // differ by 1500, so the activity finishes.
        List intervals = (List) value;
        Objects.requireNonNull(state);

        Long previous = (Long) intervals.get(0);
        Long now = (Long) intervals.get(1);

        if (now - previous < exitIntervalMs) {
            activity.finish();
        } else {
            final Toast toast = Toast.makeText(activity.getApplicationContext(),
                    R.string.eco_info_exit, Toast.LENGTH_SHORT);
            toast.show();

            // The hint is cut off after 800 ms. The no-argument Handler binds to the calling
            // thread's looper, so accept must run on a looper thread.
            new Handler().postDelayed(() -> toast.cancel(), 800);
        }
    }

}
