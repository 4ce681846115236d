package app.schedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

public final class ScheduleFragmentRefresher implements e.b.a.e.c_2 {
    public final ScheduleTableActivity scheduleTableActivity;

    public ScheduleFragmentRefresher(ScheduleTableActivity scheduleTableActivity) {
        this.scheduleTableActivity = scheduleTableActivity;
    }

    // Repositions the current-time marker while today's table is visible.
    @Override
    public final void a(Object obj) {
        // The fragment can be absent, and its table may not be built yet.
        BaseScheduleTableFragment tableFragment = this.scheduleTableActivity.getTableFragment();
        if (tableFragment != null && tableFragment.scheduleDate.isToday() && tableFragment.currentTimeView.getVisibility() == 0 && tableFragment.tableLayout != null) {
            tableFragment.tableBuilder.updateCurrentTimePosition(tableFragment.tableLayout, tableFragment.currentTimeView);
        }
    }
}
