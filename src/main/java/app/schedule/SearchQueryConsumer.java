/*
 * Applies each debounced search query to every section of the channel adapter that implements
 * ChannelQueryListener, then refreshes the adapter once. Sections of other types are skipped.
 */
package app.schedule;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Iterator;
import java.util.Map;

public final class SearchQueryConsumer implements Consumer {

    public final ChannelListActivity owner;

    public SearchQueryConsumer(ChannelListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        ChannelListActivity activity = this.owner;
        String query = (String) o;
        final ChannelListAdapter channelAdapter = activity.channelAdapter;
        Map sections1 = channelAdapter.getCopyOfSectionsMap();
        Iterator iterator = sections1.values().iterator();
        while (iterator.hasNext()) {
            Object section = iterator.next();
            if (section instanceof ChannelListAdapter.ChannelQueryListener) {
                ChannelListAdapter.ChannelQueryListener section1 = (ChannelListAdapter.ChannelQueryListener) section;
                section1.onQueryChanged(query);
            }
        }

        // A single notifyDataSetChanged after all sections are updated redraws every filtered
        // section together.
        channelAdapter.notifyDataSetChanged();
    }
}
