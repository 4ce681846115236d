package app.schedule;

import app.tvschedule.ChannelDaySchedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

/**
 * Takes a loaded ChannelDaySchedule, pads it through the fragment's schedule table, and passes the
 * same object on unchanged.
 */
public final class ScheduleSaver implements e.b.a.e.d_2 {
    public final BaseScheduleTableFragment fragment;
    @Override
    public final Object b(Object s) {
        BaseScheduleTableFragment scheduleTableFragment = fragment;
        ChannelDaySchedule schedule = (ChannelDaySchedule) s;
        scheduleTableFragment.scheduleTable.padSchedule(schedule);
        return schedule;
    }

    public ScheduleSaver(BaseScheduleTableFragment baseScheduleTableFragment) {
        fragment = baseScheduleTableFragment;
    }
}
