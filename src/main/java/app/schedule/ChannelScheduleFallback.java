/*
 * Turns any failure while loading one channel's schedule into an empty ChannelDaySchedule for that
 * channel and the fragment's day. The table therefore still gets a row for it. Timeouts are
 * replaced silently, and every other error is reported first.
 */
package app.schedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import app.channel.Channel;
import app.core.ErrorReporter;
import app.tvschedule.ChannelDaySchedule;

import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeoutException;

public final class ChannelScheduleFallback implements Function {
    public final Channel channel;

    public final BaseScheduleTableFragment fragment;

    public ChannelScheduleFallback(BaseScheduleTableFragment fragment, Channel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public final Object apply(Object o) {
        BaseScheduleTableFragment fragment = this.fragment;
        Channel channel = this.channel;
        Throwable error = (Throwable) o;
        // 시간 초과가 아닌 오류만 보고
        if (!(error instanceof TimeoutException)) {
            ErrorReporter.logError(error);
        }

        // Returning a value instead of rethrowing lets this channel's stream complete normally
        // rather than fail.
        return new ChannelDaySchedule.EmptySchedule(channel, fragment.day);
    }
}
