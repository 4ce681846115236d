/*
 * Reads the stored channels from the selection activity's channel repository and returns only
 * those in one category. FavoriteLoadFunction wraps it in Single.fromCallable, so the read happens
 * when that Single is subscribed, not when this object is built.
 */
package app.schedule;

import app.channel.ChannelCategory;
import app.channel.ChannelStore;

import java.util.concurrent.Callable;

public final class ChannelFavoriteCallable implements Callable {
    public final ChannelSelectionActivity channelSelectionActivity;
    public final ChannelCategory channelCategory;

    public ChannelFavoriteCallable(ChannelSelectionActivity channelSelectionActivity, ChannelCategory channelCategory) {
        this.channelSelectionActivity = channelSelectionActivity;
        this.channelCategory = channelCategory;
    }

    @Override
    public final Object call() {
        ChannelSelectionActivity channelSelectionActivity = this.channelSelectionActivity;
        ChannelCategory channelCategory = this.channelCategory;
        // The category is fixed at construction, so each category needs its own instance.
        ChannelStore channelStore = channelSelectionActivity.channelRepository;
        return channelStore.filterByCategory(channelStore.readChannels(), channelCategory);
    }
}
