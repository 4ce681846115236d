/*
 * Sets up double-back-to-exit handling when constructed. It reads the maximum interval from an
 * integer resource and pairs successive back press events from the inherited timestamps stream.
 * Those pairs go to BackPressHandler, and the subscription is bound to the activity's ON_DESTROY
 * event.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.tvschedule.util.AppUtils;

import autodispose2.ObservableSubscribeProxy;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

/**
 * Observable을 이용해서 두번 누르면 종료 기능을 구현한 핸들러를 만든다.
 */
public final class TwiceBackExitHandler extends ExitState {

    private static final String TAG = "RxTwiceBackExitHandler_";

    public Context context;

    public Object rootFragment;

    public TwiceBackExitHandler(Context context, Object rootFragment) {
        super();
        this.context = context;
        this.rootFragment = rootFragment;
        final FragmentActivity activity;

        if (this.context instanceof FragmentActivity) {
            activity = (FragmentActivity) this.context;
        } else {
            Log.w(TAG, "Due to Context class " + this.context.getClass().getSimpleName() + ", the @RootContext FragmentActivity won't be populated");
            activity = null;
        }
        // Construction succeeds only when the context is a FragmentActivity.
        Resources resources = activity.getResources();
        int key = activity.getResources().getIdentifier("eco_twice_back_exit_max_interval", "integer", activity.getPackageName());
        // getIdentifier returns 0 when the named integer resource is missing, so construction
        // stops with an IllegalArgumentException.
        if (key == 0) {
            throw new IllegalArgumentException("No such resources : " + "eco_twice_back_exit_max_interval" + " with type : " + "integer");
        }

        int maxExitIntervalValue = resources.getInteger(key);
        // Events are observed on the main thread, so BackPressHandler receives each pair there.
        Observable backPressEvents = timestamps.observeOn(AndroidSchedulers.mainThread());
        // Window count 2 with skip 1 gives overlapping pairs: presses 1,2,3 yield the pairs (1,2)
        // and (2,3).
        // 연속된 두 번의 뒤로가기 이벤트를 묶어서 처리한다.
        ((ObservableSubscribeProxy) backPressEvents.buffer(2, 1)
                .to(AppUtils.lifecycleObservableForEvent(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BackPressHandler(this, maxExitIntervalValue, activity));
    }
}
