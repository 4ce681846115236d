package app.schedule;

import app.util.rx.RxErrorLogger;
import app.ui.PinchZoomDetector;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows the loaded schedule, starts cache cleanup in the background, and only then enables pinch
 * zoom.
 */
public final class ProgramLoadSubscriber implements e.b.a.e.c_2 {
    public final ScheduleTableActivity scheduleTableActivity;

    public ProgramLoadSubscriber(ScheduleTableActivity scheduleTableActivity) {
        this.scheduleTableActivity = scheduleTableActivity;
    }

    @Override
    public final void a(Object obj) {
        ScheduleTableActivity scheduleTableActivity = this.scheduleTableActivity;
        scheduleTableActivity.showSchedule((ArrayList) obj);
        CacheCleanupTask cleanupTask = new CacheCleanupTask(scheduleTableActivity);
        e.b.a.f.e.a.d_2 completable = new e.b.a.f.e.a.d_2(cleanupTask);
        e.b.a.b.j scheduler = e.b.a.i.a_2.a;
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Cleanup is fire-and-forget; errors are only logged.
        new e.b.a.f.e.a.f_2(completable, scheduler).c(RxErrorLogger.INSTANCE).a(new e.b.a.f.d.f_2());
        scheduleTableActivity.TouchDetector = new PinchZoomDetector(scheduleTableActivity, scheduleTableActivity);
    }
}
