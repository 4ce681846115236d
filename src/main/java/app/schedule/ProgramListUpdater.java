/*
 * Replaces the channel selection adapter's selected channels with a list delivered from a stream,
 * then redraws the whole list. The value must be an ArrayList. Clearing first means channels
 * absent from the new list are no longer selected.
 */
package app.schedule;

import io.reactivex.rxjava3.functions.Consumer;
import java.util.ArrayList;

public final class ProgramListUpdater implements Consumer {
    public final ChannelSelectionActivity channelSelectionActivity;

    public ProgramListUpdater(ChannelSelectionActivity channelSelectionActivity) {
        this.channelSelectionActivity = channelSelectionActivity;
    }

    @Override
    public final void accept(Object obj) {
        ChannelSelectionActivity channelSelectionActivity = this.channelSelectionActivity;
        ArrayList arrayList = (ArrayList) obj;
        ChannelSelectionAdapter channelSelectionAdapter = channelSelectionActivity.channelAdapter;
        channelSelectionAdapter.selectedChannels.clear();
        channelSelectionAdapter.selectedChannels.addAll(arrayList);
        channelSelectionAdapter.notifyDataSetChanged();
    }
}
