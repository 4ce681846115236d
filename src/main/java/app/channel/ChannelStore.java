/*
 * Saves the user's channel list as JSON in preferences and turns it into display channels.
 * readChannels drops ids the registry does not know, appends registry channels not yet present,
 * and rewrites the list when anything changed; when nothing usable is stored it falls back to
 * defaults. buildFavorites and filterByCategory merge entries with registry data, and the save
 * methods write back through writeChannels.
 */
package app.channel;

import android.content.SharedPreferences;
import android.util.Log;

import app.settings2.MyPreferences;
import app.tvschedule.util.AppUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelStore {

    public ChannelRegistry channelNumbers;
    public MyPreferences preferences;

    public final ObjectMapper mapper = new ObjectMapper();

    /**
     * A null result marks an id the registry does not know, and every caller here skips such
     * entries.
     */
    public BaseChannel findMapping(int channelId) {
        return channelNumbers.findById(channelId);
    }

    /**
     * The favorites category is handed to buildFavorites and comes back sorted, possibly after a
     * write; other categories keep known channels the category contains, in stored order and
     * unsorted.
     */
    public final List<Channel> filterByCategory(List<JsonChannel> channels, ChannelCategory category) {
        if (category == ChannelCategory.FAVORITES) {
            return buildFavorites(channels);
        }

        List<Channel> list = new ArrayList<>();
        for (JsonChannel channel : channels) {
            if (!category.contains(channel.id)) continue;

            BaseChannel mapping = findMapping(channel.id);
            if (mapping == null) continue;

            Channel c = Channel.create(mapping, channel);
            list.add(c);
        }

        return list;
    }

    /**
     * Returns only the favorite channels, sorted by order.
     */
    public ArrayList<Channel> loadChannels() throws IOException {
        List<JsonChannel> channels = readChannels();
        return buildFavorites(channels);
    }

    public final ArrayList<Channel> buildFavorites(List<JsonChannel> channels) {
        ArrayList<Channel> list = new ArrayList<>();
        for (JsonChannel channel : channels) {
            if (!channel.favorite) continue;

            BaseChannel mapping = findMapping(channel.id);
            if (mapping == null) continue;

            Channel c = Channel.create(mapping, channel);
            list.add(c);
        }

        // 즐겨찾기가 한개도 없으면 하나 넣어준다
        if (list.isEmpty()) {
            // The first stored entry is promoted in place, so the caller's list changes too, and
            // the whole list is written back; the list must not be empty here, or get(0) throws.
            JsonChannel channel = channels.get(0);
            channel.favorite = true;
            channel.position = 0;
            try {
                writeChannels(channels);
            } catch (IOException e) {
                Log.e("TVSCHEDULE2", e.getMessage(), e);
            }

            BaseChannel mapping = findMapping(channel.id);
            if (mapping != null) {
                Channel c = Channel.create(mapping, channel);
                list.add(c);
            }
        }

        // 즐겨찾기 목록 정렬
        Collections.sort(list, Channel::compareByOrder);
        return list;
    }

    public final List<JsonChannel> readChannels() {
        String json = preferences.getChannels().get();
        List<JsonChannel> subscriptionChannels = null;
        // JSON that cannot be read falls back to the defaults, which also overwrite the stored
        // value.
        try {
            subscriptionChannels = AppUtils.isNullOrEmpty(json)
                    ? new ArrayList<>()
                    : mapper.readValue(json, new ChannelListType());
        } catch (IOException e) {
            Log.e("TVSCHEDULE2", e.getMessage(), e);
            // nothing we can do... we will use default
            return defaultChannels();
        }

        if (subscriptionChannels.isEmpty()) {
            return defaultChannels();
        }

        // sanity check
        List<BaseChannel> channelList = channelNumbers.channels;

        boolean needResave = false;
        // A copy of the registry's channel list, used below as the full set of known channels.
        List<BaseChannel> validSubscription = new ArrayList<>();
        validSubscription.addAll(channelList);

        List<JsonChannel> newSubscription = new ArrayList<>();
        // Keeps only entries the registry knows; any dropped entry forces a rewrite at the end.
        for (JsonChannel channel : subscriptionChannels) {
            boolean isValid = (findMapping(channel.id) != null);
            if (isValid) {
                newSubscription.add(channel);
            }
        }
        if (subscriptionChannels.size() != newSubscription.size()) {
            needResave = true;
        }

        // channelnumbers에 새로 추가된 채널을 넣어준다
        if (validSubscription.size() > newSubscription.size()) {
            // Runs only when the registry has more channels than survived the filter; each
            // registry channel missing from the list, judged by JsonChannel equality, is appended
            // with its default favorite flag. Example: 3 kept entries against 5 known channels
            // append the 2 missing ones.
            for (BaseChannel m : validSubscription) {
                JsonChannel v = new JsonChannel();
                v.id = m.id;
                v.favorite = m.favorite;
                if (!newSubscription.contains(v)) {
                    newSubscription.add(v);
                }
            }
            needResave = true;
        }

        if (needResave) {
            try {
                // Write errors are only logged; the repaired list is still returned.
                writeChannels(newSubscription);
            } catch (IOException e) {
                Log.e("TVSCHEDULE2", e.getMessage(), e);
            }
        }

        return newSubscription;
    }

    /**
     * Builds one entry per registry channel, in registry order and with its default favorite flag,
     * and saves them right away so later reads find them.
     */
    public final List<JsonChannel> defaultChannels() {
        List<BaseChannel> channelList = channelNumbers.channels;
        List<JsonChannel> newSubscription = new ArrayList<>();
        for (BaseChannel m : channelList) {
            JsonChannel v = new JsonChannel();
            v.id = m.id;
            v.favorite = m.favorite;
            newSubscription.add(v);
        }

        try {
            // write the defaults
            writeChannels(newSubscription);
        } catch (IOException e) {
            Log.e("TVSCHEDULE2", e.getMessage(), e);
        }

        return newSubscription;
    }

    /**
     * Replaces the stored list with exactly these channels, and order becomes position; name and
     * keyword are not stored because Channel.create takes them from the registry.
     */
    public void saveChannels(List<Channel> channels) throws IOException {
        ArrayList<JsonChannel> newSerialization = new ArrayList<>();
        for (Channel c : channels) {
            JsonChannel s = new JsonChannel();
            s.id = c.id;
            s.setNumber(c.number);
            s.favorite = c.favorite;
            s.position = c.order;
            newSerialization.add(s);
        }

        writeChannels(newSerialization);
    }

    /**
     * Matches by id alone through Channel.equals. A favorite's position is its index in the given
     * list, and all others get 9999. Example: favorites with ids 7 then 3 get positions 0 and 1.
     * Ids not in the stored list are ignored.
     */
    public void updateFavorites(List<Channel> favorites) throws IOException {
        List<JsonChannel> channels = readChannels();
        for (JsonChannel dto : channels) {
            Channel c = new Channel(dto.id);
            if (favorites.contains(c)) {
                dto.favorite = true;
                dto.position = favorites.indexOf(c);
            } else {
                dto.favorite = false;
                dto.position = 9999;
            }
        }
        writeChannels(channels);
    }

    public final void writeChannels(List<JsonChannel> newSerialization) throws IOException {
        // A null or empty list is stored as an empty string, which readChannels treats as nothing
        // stored and replaces with defaults.
        String newJson = AppUtils.isNullOrEmptyCollection(newSerialization)
                ? ""
                : mapper.writeValueAsString(newSerialization);
        SharedPreferences.Editor editor = preferences.getSharedPreferences().edit();
        editor.putString("channels", newJson);
        // 가능하면 apply 로 저장하고, 안되면 commit
        SharedPreferencesCompat.apply(editor);
    }
}
