package app.schedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

/**
 * Shows the channels in the fragment if it exists; it does not touch the channel selection panel.
 */
public final class ScheduleRefreshConsumer implements Consumer {
    public final ScheduleTableActivity host;

    public ScheduleRefreshConsumer(ScheduleTableActivity host) {
        this.host = host;
    }

    @Override
    public final void accept(Object o) {
        ScheduleTableActivity ctx = this.host;
        ArrayList list = (ArrayList) o;
        BaseScheduleTableFragment frag = ctx.getTableFragment();
        if (frag != null) {
            frag.showChannels(list);
        }
    }
}
