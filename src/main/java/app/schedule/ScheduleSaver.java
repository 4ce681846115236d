/*
 * RxJava function that passes a channel day schedule to the fragment's scheduleTable.padSchedule
 * and returns that same object, so the next stage of the chain receives it after padding.
 */
package app.schedule;

import app.tvschedule.ChannelDaySchedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import io.reactivex.rxjava3.functions.Function;

public final class ScheduleSaver implements Function {
    public final BaseScheduleTableFragment fragment;
    @Override
    public final Object apply(Object s) {
        BaseScheduleTableFragment scheduleTableFragment = fragment;
        ChannelDaySchedule schedule = (ChannelDaySchedule) s;
        scheduleTableFragment.scheduleTable.padSchedule(schedule);
        return schedule;
    }

    public ScheduleSaver(BaseScheduleTableFragment baseScheduleTableFragment) {
        fragment = baseScheduleTableFragment;
    }
}
