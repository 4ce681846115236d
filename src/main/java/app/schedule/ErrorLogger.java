/*
 * Error consumer for channel loading in the selection activity: it passes the received Throwable,
 * the activity and false to ErrorReporter.showLoadFailure. The value must be a Throwable, or the
 * cast fails.
 */
package app.schedule;

import app.core.ErrorReporter;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogger implements Consumer {
    public final ChannelSelectionActivity channelSelectionActivity;

    public ErrorLogger(ChannelSelectionActivity channelSelectionActivity) {
        this.channelSelectionActivity = channelSelectionActivity;
    }

    @Override
    public final void accept(Object obj) {
        ErrorReporter.showLoadFailure(this.channelSelectionActivity, (Throwable) obj, false);
    }
}
