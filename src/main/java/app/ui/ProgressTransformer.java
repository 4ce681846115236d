/*
 * Wraps a Single so its work runs on the IO scheduler and its result arrives on the main thread.
 * The host's progress bar is shown on subscribe and hidden on success, error or disposal.
 */
package app.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ProgressTransformer implements SingleTransformer {

    public final ProgressHost state;

    public ProgressTransformer(ProgressHost state) {
        this.state = state;
    }

    @Override
    public final SingleSource apply(Single upstream) {
        upstream = upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Single withShow = upstream.doOnSubscribe(new ProgressShower(state));
        Single withHide = withShow.doOnTerminate(new ProgressHider(state));
        // Disposal also hides the bar, because a disposed Single skips the terminate callback.
        return withHide.doOnDispose(new ProgressHider(state));
    }

}
