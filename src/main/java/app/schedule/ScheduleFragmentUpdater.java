/*
 * Replaces the current table fragment's channel list with the emitted list and redraws only the
 * channel headers; schedules are not reloaded. If no fragment is present, the list is ignored.
 */
package app.schedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

public final class ScheduleFragmentUpdater implements Consumer {

    public final ScheduleTableActivity host;

    public ScheduleFragmentUpdater(ScheduleTableActivity host) {
        this.host = host;
    }

    @Override
    public final void accept(Object o) {
        ScheduleTableActivity ctx = this.host;
        ArrayList list = (ArrayList) o;
        BaseScheduleTableFragment frag = ctx.getTableFragment();
        if (frag != null) {
            // Clearing and refilling keeps the fragment's existing list object, so other holders
            // of that list see the new contents.
            frag.channels.clear();
            frag.channels.addAll(list);
            frag.scheduleTable.showChannelHeaders(frag.channelHeaders, list);
        }
    }
}
