/*
 * Callable that fetches one channel's schedule for the fragment's day from the fragment's
 * scheduleRepository, always with the third argument false.
 */
package app.schedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import app.channel.Channel;

import java.util.concurrent.Callable;

public final class ChannelScheduleLoader implements Callable {

    public final Channel channel;

    public final BaseScheduleTableFragment fragment;

    public ChannelScheduleLoader(BaseScheduleTableFragment fragment, Channel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public final Object call() {
        // fragment.day is read when call runs, not at construction.
        return this.fragment.scheduleRepository.getSchedule(this.channel, this.fragment.day, false);
    }
}
