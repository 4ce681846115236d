/*
 * Process-wide list of channels, created lazily through getInstance. add rejects a channel equal
 * to one already listed, and findById scans the list in insertion order.
 */
package app.channel;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.List;

public final class ChannelRegistry {

    public List<BaseChannel> channels = new ArrayList<>();

    public static ChannelRegistry instance;

    public ChannelRegistry(Context context) {}

    public static ChannelRegistry getInstance(Context context) {
        // Built only on the first call. Later calls return the same object and ignore their
        // context argument.
        if (instance == null) {
            // view change notifications are suspended while the singleton is built
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new ChannelRegistry(context.getApplicationContext());
            // The previous notifier is put back after construction, so the suspension lasts only
            // for this step.
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    public void add(BaseChannel channel) {
        // contains relies on BaseChannel.equals, so a duplicate means the same id and the same
        // concrete class. A different subclass reusing an existing id is accepted.
        if (channels.contains(channel)) {
            throw new IllegalArgumentException("Duplicated channel : " + channel.id);
        }
        channels.add(channel);
    }

    public BaseChannel findById(int id) {
        for (BaseChannel channel : channels) {
            // Matches on id alone, so if two subclasses share an id the one added first is
            // returned. Returns null when nothing matches.
            if (channel.id == id) {
                return channel;
            }
        }
        return null;
    }

}
