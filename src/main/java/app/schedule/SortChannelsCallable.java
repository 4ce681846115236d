/*
 * Callable that loads all channels from the sort screen's ChannelStore; an IOException is passed
 * on to the caller unchanged.
 */
package app.schedule;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class SortChannelsCallable implements Callable {
    public final ChannelSortActivity activity;

    public SortChannelsCallable(ChannelSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call() throws IOException {
        return this.activity.channelRepository.loadChannels();
    }
}
