package app.schedule;

import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

/**
 * Shows the channels in the fragment if it exists, then always hides the channel selection panel.
 */
public final class ChannelSelectionConsumer implements Consumer {
    public final ScheduleTableActivity host;

    public ChannelSelectionConsumer(ScheduleTableActivity host) {
        this.host = host;
    }

    @Override
    public final void accept(Object o) {
        ScheduleTableActivity ctx = this.host;
        // The emitted value must be an ArrayList; anything else throws ClassCastException here.
        ArrayList list = (ArrayList) o;
        BaseScheduleTableFragment frag = ctx.getTableFragment();
        if (frag != null) {
            frag.showChannels(list);
        }

        // Hidden even when there is no fragment, so the panel closes whether or not the table was
        // updated.
        AppUtils.setVisibleOrGone(ctx.channelSelectionPanel, false);
    }
}
