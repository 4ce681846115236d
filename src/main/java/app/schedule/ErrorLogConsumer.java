/*
 * Error consumer for the fragment's schedule streams. It shows the load failure through
 * ErrorReporter using the fragment's context, with the third flag true.
 */
package app.schedule;

import app.core.ErrorReporter;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public final BaseScheduleTableFragment fragment;

    public ErrorLogConsumer(BaseScheduleTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        BaseScheduleTableFragment frag = fragment;
        Throwable e = (Throwable) o;
        ErrorReporter.showLoadFailure(frag.getContext(), e, true);
    }
}
