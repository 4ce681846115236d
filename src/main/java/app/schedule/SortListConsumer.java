/*
 * Hands the loaded channel list to the sort adapter through setItemList. DragItemAdapter then
 * keeps it as the list that dragging reorders and that SortSaveClickListener reads back.
 */
package app.schedule;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

public final class SortListConsumer implements Consumer {
    public final ChannelSortActivity activity;

    public SortListConsumer(ChannelSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        ChannelSortActivity act = this.activity;
        ArrayList channels = (ArrayList) o;
        ChannelSortAdapter adapter = act.sortAdapter;
        adapter.setItemList(channels);
    }
}
