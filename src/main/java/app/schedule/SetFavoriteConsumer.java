/*
 * Consumer for a one-category channel load. Each emitted list becomes a section of the activity's
 * selection adapter, keyed by the category's constant name, and then the adapter is told to
 * redraw.
 */
package app.schedule;

import app.channel.Channel;
import app.channel.ChannelCategory;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Adds the loaded channels of one category to the selection list as a section tagged with the
 * category name.
 */
public final class SetFavoriteConsumer implements Consumer {
    public final ChannelSelectionActivity channelSelectionActivity;
    public final ChannelCategory channelCategory;

    public SetFavoriteConsumer(ChannelSelectionActivity channelSelectionActivity, ChannelCategory channelCategory) {
        this.channelSelectionActivity = channelSelectionActivity;
        this.channelCategory = channelCategory;
    }

    @Override
    public final void accept(Object obj) {
        ChannelSelectionAdapter channelAdapter = this.channelSelectionActivity.channelAdapter;
        // The emitted value must be a List, or this cast throws ClassCastException; the type of
        // its elements is not checked here.
        List<Channel> channels = (List<Channel>) obj;
        channelAdapter.addSection(this.channelCategory.name(), channelAdapter.new CategorySection(this.channelCategory, channels));
        channelAdapter.notifyDataSetChanged();
    }
}
