/*
 * RxJava function that maps an array of channel categories to a map from each category to its
 * channels, filtered per category from one read of the activity's channel store.
 */
package app.schedule;

import app.channel.Channel;
import app.channel.ChannelCategory;
import app.channel.ChannelStore;
import app.channel.JsonChannel;

import io.reactivex.rxjava3.functions.Function;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FavoriteCategoryMapper implements Function {
    public final ChannelListActivity fragment;
    @Override
    public final Object apply(Object o) {
        ChannelListActivity activity = fragment;
        ChannelCategory[] sections = (ChannelCategory[]) o;
        ChannelStore store = activity.channelSaver;
        Map<ChannelCategory, List<Channel>> catMap = new HashMap<>();
        // Channels are read once and reused for every category; if a category appears twice in the
        // array, the later put overwrites the earlier entry with the same result.
        List<JsonChannel> channels = store.readChannels();
        for (ChannelCategory category : sections) {
            catMap.put(category, store.filterByCategory(channels, category));
        }
        return catMap;
    }

    public FavoriteCategoryMapper(ChannelListActivity channelListActivity) {
        fragment = channelListActivity;
    }

}
