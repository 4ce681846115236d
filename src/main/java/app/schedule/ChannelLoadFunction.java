/*
 * Ignores its input and loads the channel list from the selection activity's repository, so an
 * upstream value only triggers the load.
 */
package app.schedule;

import io.reactivex.rxjava3.functions.Function;
import java.io.IOException;

public final class ChannelLoadFunction implements Function {
    public final ChannelSelectionActivity channelSelectionActivity;

    public ChannelLoadFunction(ChannelSelectionActivity channelSelectionActivity) {
        this.channelSelectionActivity = channelSelectionActivity;
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        // An IOException passes out of apply into the stream's error path.
        return this.channelSelectionActivity.channelRepository.loadChannels();
    }
}
