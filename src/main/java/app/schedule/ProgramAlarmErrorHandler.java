/*
 * RxJava error consumer that reports any throwable as a load failure through ErrorReporter, using
 * the fragment's context and passing false as the final flag.
 */
package app.schedule;

import app.core.ErrorReporter;

import com.gmail.ecogeo.tvschedule2.ProgramAlarmFragment;
import io.reactivex.rxjava3.functions.Consumer;

public final class ProgramAlarmErrorHandler implements Consumer {
    public final ProgramAlarmFragment fragment;
    @Override
    public final void accept(Object e) {
        ProgramAlarmFragment alarmFragment = fragment;
        Throwable th = (Throwable) e;
        ErrorReporter.showLoadFailure(alarmFragment.getContext(), th, false);
    }

    public ProgramAlarmErrorHandler(ProgramAlarmFragment programAlarmFragment) {
        fragment = programAlarmFragment;
    }

}
