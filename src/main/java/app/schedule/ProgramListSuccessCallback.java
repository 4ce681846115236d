/*
 * Handles a loaded day schedule. It replaces the adapter's programs and shows either the list or
 * the empty text. When there are programs, it queues ProgramScrollRunnable on the list.
 */
package app.schedule;

import app.program.Program;
import app.tvschedule.ChannelDaySchedule;
import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.tvschedule2.ProgramListFragment;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class ProgramListSuccessCallback
implements Consumer {
    public final ProgramListFragment fragment;

    @Override
    public final void accept(Object channelSchedule) {
        ChannelDaySchedule schedule = (ChannelDaySchedule) channelSchedule;
        ProgramScheduleAdapter adapter = fragment.adapter;
        List<Program> programs = schedule.programs;
        adapter.programs.clear();
        // A null program list leaves the adapter empty, and the emptiness check below treats null
        // as empty too.
        if (programs != null) adapter.programs.addAll(programs);
        adapter.notifyDataSetChanged();
        boolean empty = AppUtils.isNullOrEmptyCollection(schedule.programs);
        AppUtils.setVisible(fragment.recyclerView, !empty);
        AppUtils.setVisible(fragment.emptyText, empty);
        if (!empty) {
            // Posted to the list view so it runs after this callback returns, once the refreshed
            // rows have been requested.
            fragment.recyclerView.post(new ProgramScrollRunnable(fragment, schedule));
        }
    }

    public ProgramListSuccessCallback(ProgramListFragment fragment) {
        this.fragment = fragment;
    }
}
