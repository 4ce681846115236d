/*
 * Fetches one channel's schedule for the fragment's day from the fragment's schedule repository
 * when called. The forceReload flag fixed at construction is passed through unchanged. The day is
 * read at call time, so a day change made before the call is picked up.
 */
package app.schedule;

import app.channel.Channel;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import java.util.concurrent.Callable;

public final class ProgramSaveCallable implements Callable {
    public final BaseScheduleTableFragment fragment;
    public final Channel channel;
    public final boolean forceReload;

    public ProgramSaveCallable(BaseScheduleTableFragment fragment, Channel channel, boolean forceReload) {
        this.fragment = fragment;
        this.channel = channel;
        this.forceReload = forceReload;
    }

    @Override
    public final Object call() {
        BaseScheduleTableFragment baseScheduleTableFragment = this.fragment;
        Channel channel = this.channel;
        return baseScheduleTableFragment.scheduleRepository.getSchedule(channel, baseScheduleTableFragment.day, this.forceReload);
    }
}
