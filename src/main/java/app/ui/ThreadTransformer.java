/*
 * Subscribes a Single on the computation scheduler and delivers its result on the Android main
 * thread. It holds no state, so the static instance can be reused.
 */
package app.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class ThreadTransformer implements SingleTransformer {

    public static final ThreadTransformer instance = new ThreadTransformer();

    public ThreadTransformer() {
    }

    @Override
    public final SingleSource apply(Single upstream) {
        return upstream.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

}
