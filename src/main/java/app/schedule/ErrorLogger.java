package app.schedule;

import app.core.ErrorReporter;

/**
 * Stream error callback that shows a load failure to the user.
 */
public final class ErrorLogger implements e.b.a.e.c_2 {
    public final ChannelSelectionActivity channelSelectionActivity;

    public ErrorLogger(ChannelSelectionActivity channelSelectionActivity) {
        this.channelSelectionActivity = channelSelectionActivity;
    }

    @Override
    public final void a(Object obj) {
        // The false flag is passed through to showLoadFailure unchanged.
        ErrorReporter.showLoadFailure(this.channelSelectionActivity, (Throwable) obj, false);
    }
}
