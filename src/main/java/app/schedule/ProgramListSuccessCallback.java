package app.schedule;

import app.program.Program;
import app.tvschedule.ChannelDaySchedule;
import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.tvschedule2.ProgramListFragment;

import java.util.List;

/**
 * Fills the program list with a loaded day schedule and chooses between the list and the empty
 * view.
 */
public final class ProgramListSuccessCallback
implements e.b.a.e.c_2 {
    public final ProgramListFragment fragment;

    @Override
    public final void a(Object channelSchedule) {
        ChannelDaySchedule schedule = (ChannelDaySchedule) channelSchedule;
        ProgramListAdapter adapter = fragment.programAdapter;
        List<Program> programs = schedule.programs;
        adapter.programs.clear();
        adapter.programs.addAll(programs);
        adapter.f();
        // A null program list counts as empty, so the empty view is shown and no scroll task is
        // posted.
        boolean empty = AppUtils.isNullOrEmptyCollection(schedule.programs);
        AppUtils.setVisible(fragment.programList, !empty);
        AppUtils.setVisible(fragment.emptyView, empty);
        if (!empty) {
            // Posting waits until the list has been laid out with the new items before updating
            // its position.
            fragment.programList.post(new ProgramListUpdateRunnable(fragment, schedule));
        }
    }

    public ProgramListSuccessCallback(ProgramListFragment fragment) {
        this.fragment = fragment;
    }
}
