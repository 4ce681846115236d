/*
 * Error fallback for loading one channel's schedule. It turns a failure into a successful Single
 * holding an EmptySchedule for the same channel and the fragment's day, so the stream goes on with
 * an empty entry instead of an error.
 */
package app.schedule;

import app.channel.Channel;
import app.tvschedule.ChannelDaySchedule;
import app.core.ErrorReporter;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeoutException;

public final class ProgramLoadErrorHandler implements Function {
    public final BaseScheduleTableFragment fragment;
    public final Channel channel;

    public ProgramLoadErrorHandler(BaseScheduleTableFragment fragment, Channel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    // Falls back to an empty schedule; timeouts are not reported.
    @Override
    public final Object apply(Object obj) {
        BaseScheduleTableFragment baseScheduleTableFragment = this.fragment;
        Channel channel = this.channel;
        Throwable th = (Throwable) obj;
        if (!(th instanceof TimeoutException)) {
            ErrorReporter.logError(th);
        }
        // The day is read from the fragment when the error arrives, not when this handler was
        // built.
        return Single.just(new ChannelDaySchedule.EmptySchedule(channel, baseScheduleTableFragment.day));
    }
}
