/*
 * Receives the loaded channel list for the schedule table activity and shows it. It then starts a
 * cache cleanup in the background and installs a new pinch zoom detector on the activity.
 */
package app.schedule;

import app.dialog.LibraryErrorLogger;
import app.ui.PinchZoomDetector;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.ArrayList;

public final class ProgramLoadSubscriber implements Consumer {
    public final ScheduleTableActivity scheduleTableActivity;

    public ProgramLoadSubscriber(ScheduleTableActivity scheduleTableActivity) {
        this.scheduleTableActivity = scheduleTableActivity;
    }

    @Override
    public final void accept(Object obj) {
        ScheduleTableActivity scheduleTableActivity = this.scheduleTableActivity;
        scheduleTableActivity.showSchedule((ArrayList) obj);
        CacheCleanupTask cleanupTask = new CacheCleanupTask(scheduleTableActivity);
        Completable completable = Completable.fromAction(cleanupTask);
        Scheduler scheduler = Schedulers.computation();
        // The cleanup runs on the computation scheduler and is not awaited, so it does not delay
        // showing the table; its failures go to LibraryErrorLogger.
        completable.subscribeOn(scheduler).doOnError(LibraryErrorLogger.INSTANCE).subscribe();
        scheduleTableActivity.zoomDetector = new PinchZoomDetector(scheduleTableActivity, scheduleTableActivity);
    }
}
