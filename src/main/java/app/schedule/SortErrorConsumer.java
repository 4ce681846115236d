/*
 * Error consumer for the sort screen's channel load. It reports through ErrorReporter with the
 * activity as context and the flag false.
 */
package app.schedule;

import app.core.ErrorReporter;

import io.reactivex.rxjava3.functions.Consumer;

public final class SortErrorConsumer implements Consumer {
    public final ChannelSortActivity activity;

    public SortErrorConsumer(ChannelSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        ErrorReporter.showLoadFailure(this.activity, (Throwable) o, false);
    }
}
