/*
 * Logs each Throwable passed to the shared INSTANCE under the TVSCHEDULE2 tag, serving as the
 * error callback for the channel search subscription.
 */
package app.schedule;

import android.util.Log;

import io.reactivex.rxjava3.functions.Consumer;

public final class GeneralErrorLogger implements Consumer {
    /**
     * 단독 인스턴스.
     */
    public static final GeneralErrorLogger INSTANCE = new GeneralErrorLogger();

    @Override
    public final void accept(Object throwable1) {
        Throwable throwable = (Throwable) throwable1;
        int flag = ChannelListActivity.DEFAULT_FLAG;

        Log.e("TVSCHEDULE2", throwable.getMessage(), throwable);
    }
}
