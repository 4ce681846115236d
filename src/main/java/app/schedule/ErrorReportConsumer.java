/*
 * Error consumer for ScheduleTableActivity. It passes the Throwable to
 * ErrorReporter.showLoadFailure with the activity as context and the flag true.
 */
package app.schedule;

import app.core.ErrorReporter;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorReportConsumer implements Consumer {

    public final ScheduleTableActivity host;

    public ErrorReportConsumer(ScheduleTableActivity host) {
        this.host = host;
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        ErrorReporter.showLoadFailure(this.host, error, true);
    }
}
