/*
 * Process-wide list of ChannelUrl entries, created lazily in the same way as ChannelRegistry.
 * BaseChannel's add*Url helpers append to it, and findById returns the first entry whose channelId
 * equals the given channel's id.
 */
package app.channel;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.List;

public final class ChannelUrlRegistry {

    public List<ChannelUrl> channels = new ArrayList<>();

    public static ChannelUrlRegistry instance;

    public ChannelUrlRegistry(Context context) {}

    public static ChannelUrlRegistry getInstance(Context context) {
        if (instance == null) {
            // view change notifications are suspended while the singleton is built
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new ChannelUrlRegistry(context.getApplicationContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    public void add(ChannelUrl provider) {
        // ChannelUrl does not override equals, so contains matches only the very same instance.
        // Two separate entries with equal id and url are both kept.
        if (channels.contains(provider)) {
            throw new IllegalArgumentException("Duplicated channel : " + provider.channelId);
        }
        channels.add(provider);
    }

    public ChannelUrl findById(Channel channel) {
        int id = channel.id;
        // Several entries may share a channel id. Only the earliest added is returned, or null if
        // none matches.
        for (ChannelUrl provider : channels) {
            if (provider.channelId == id) {
                return provider;
            }
        }
        return null;
    }

}
