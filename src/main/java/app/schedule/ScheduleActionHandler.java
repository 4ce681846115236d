/*
 * RxJava consumer that reacts to settings events on the channel list screen. On a carrier change
 * it loads that carrier's channel-number mapping and renumbers the channels in both adapter lists.
 * It then refreshes the carrier panel and marks the activity as changed, even if the load failed.
 * When the favourites-category setting changes, it adds the favourites section at the top if the
 * setting is on and the section is absent, and removes it if the setting is off.
 */
package app.schedule;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import app.channel.Channel;
import app.channel.ChannelCategory;
import app.channel.ChannelSet;
import app.channel.ChannelStore;
import app.settings2.SettingEvent;

import com.gmail.ecogeo.tvschedule2.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ScheduleActionHandler implements Consumer {
    public final ChannelListActivity fragment;
    @Override
    public final void accept(Object o) {
        ChannelListActivity activity = fragment;
        // Only carrier and favourites-category changes are handled; every other event is ignored.
        switch ((SettingEvent) o) {
            case CARRIER_CHANGED:
                // The stored carrier string must be the name of a ChannelSet constant, or valueOf
                // throws IllegalArgumentException.
                ChannelSet selected = ChannelSet.valueOf(activity.settingsHolder.preferences.getCarrier().get());
                // The labelled block lets a failed load skip renumbering with break load while
                // still reaching the panel update and change flag below.
                load: {
                    Map<Integer, String> assignments;
                    try {
                        assignments = selected.loadMapping(activity);
                    } catch (IOException e) {
                        Context context = activity.getApplicationContext();
                        Log.e("TVGUIDE", context.getString(R.string.fail_channel_number_auto), e);
                        Toast.makeText(context, R.string.fail_channel_number_auto, 
                                Toast.LENGTH_LONG).show();
                        break load;
                    }
                    // Both the category list and the filtered list get each channel's number from
                    // the mapping by id, and the adapter is redrawn once after both loops.
                    for (Channel c : activity.channelAdapter.categoryChannels) {
                        Integer cid = c.id;
                        c.number = assignments.get(cid);
                    }
                    for (Channel c : activity.channelAdapter.filteredChannels) {
                        Integer cid = c.id;
                        c.number = assignments.get(cid);
                    }
                    activity.channelAdapter.notifyDataSetChanged();
                }
                activity.updateCarrierPanel();
                activity.hasChanges = true;
                return;
            case SHOW_FAVORITES_CATEGORY_CHANGED:
                Boolean favCategory = activity.settingsHolder.preferences
                        .getShowFavoritesCategory().get();
                if (favCategory) {
                    ChannelStore store = activity.channelSaver;
                    ChannelCategory favorites = ChannelCategory.FAVORITES;

                    List<Channel> favList = store.filterByCategory(store.readChannels(), favorites);

                    ChannelListAdapter adapter = activity.channelAdapter;
                    String key = favorites.name();
                    // The section is added only when no section with that key exists, so repeated
                    // enable events do not stack duplicates; it goes in at position 0, and its
                    // channels are appended to filteredChannels.
                    if (adapter.getSection(key) == null) {
                        Section section = adapter.new ChannelSection(favorites, favList);
                        adapter.addSection(0, favorites.name(), section);
                        adapter.filteredChannels.addAll(favList);
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                // When the setting is off, the favourites section is removed by its key and
                // filteredChannels is emptied entirely.
                ChannelListAdapter adapter = activity.channelAdapter;
                String key = ChannelCategory.FAVORITES.name();
                adapter.removeSection(key);
                adapter.filteredChannels.clear();
                adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }

    public ScheduleActionHandler(ChannelListActivity channelListActivity) {
        fragment = channelListActivity;
    }

}
