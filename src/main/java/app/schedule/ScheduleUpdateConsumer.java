/*
 * Draws the emitted schedule list into scheduleLayout through the fragment's table, then calls
 * onSchedulesShown. The same two steps follow a font size change in FontSizeListener.
 */
package app.schedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ScheduleUpdateConsumer implements Consumer {
    public final BaseScheduleTableFragment fragment;

    public ScheduleUpdateConsumer(BaseScheduleTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseScheduleTableFragment frag = this.fragment;
        List list = (List) o;
        frag.scheduleTable.showSchedules(frag.scheduleLayout, list);
        frag.onSchedulesShown();
    }
}
