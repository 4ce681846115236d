package app.schedule;

import app.core.ErrorReporter;

import com.gmail.ecogeo.tvschedule2.ProgramAlarmFragment;

/**
 * On a failed load, reports the throwable through ErrorReporter against the fragment's context,
 * passing false as its flag.
 */
public final class ProgramAlarmErrorHandler implements e.b.a.e.c_2 {
    public final ProgramAlarmFragment fragment;
    @Override
    public final void a(Object e) {
        ProgramAlarmFragment alarmFragment = fragment;
        Throwable th = (Throwable) e;
        ErrorReporter.showLoadFailure(alarmFragment.k(), th, false);
    }

    public ProgramAlarmErrorHandler(ProgramAlarmFragment programAlarmFragment) {
        fragment = programAlarmFragment;
    }

}
