package app.schedule;

import java.io.IOException;

/**
 * Ignores its input and loads the full channel list; IOException propagates into the stream.
 */
public final class ChannelLoadFunction implements e.b.a.e.d_2 {
    public final ChannelSelectionActivity channelSelectionActivity;

    public ChannelLoadFunction(ChannelSelectionActivity channelSelectionActivity) {
        this.channelSelectionActivity = channelSelectionActivity;
    }

    @Override
    public final Object b(Object obj) throws IOException {
        return this.channelSelectionActivity.channelRepository.loadChannels();
    }
}
