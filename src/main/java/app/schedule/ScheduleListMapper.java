/*
 * Map step for a list of ChannelDaySchedule. It pads each schedule in place with table.padSchedule
 * and returns the same list object, so the next step receives the padded schedules.
 */
package app.schedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import app.tvschedule.ChannelDaySchedule;

import io.reactivex.rxjava3.functions.Function;

import java.util.Iterator;
import java.util.List;

public final class ScheduleListMapper implements Function {
    public final BaseScheduleTableFragment fragment;

    public ScheduleListMapper(BaseScheduleTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object o) {
        ScheduleTableBase table = this.fragment.scheduleTable;
        List list = (List) o;
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            ChannelDaySchedule schedule = (ChannelDaySchedule) iterator.next();

            // padSchedule changes the schedule itself; an empty list passes through untouched.
            table.padSchedule(schedule);
        }

        return list;
    }
}
