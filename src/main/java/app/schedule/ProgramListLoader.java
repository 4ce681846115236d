/*
 * Fetches the schedule for the fragment's channel and day from its repository, passing
 * forceRefresh through. The fragment fields are read when call() runs, not when the loader is
 * built.
 */
package app.schedule;

import com.gmail.ecogeo.tvschedule2.ProgramListFragment;

import java.util.concurrent.Callable;

public final class ProgramListLoader
implements Callable {
    public final ProgramListFragment fragment;
    public final boolean forceRefresh;

    @Override
    public final Object call() {
        return fragment.scheduleRepository.getSchedule(fragment.channel, fragment.day, forceRefresh);
    }

    public ProgramListLoader(ProgramListFragment fragment, boolean forceRefresh) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }
}
