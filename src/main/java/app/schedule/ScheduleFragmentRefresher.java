/*
 * Each received value is ignored; only the fragment's state decides what happens. The update needs
 * a fragment, its day being today, a visible marker and a built schedule layout. If any of these
 * is missing the call does nothing, so it can run before the table is shown.
 */
package app.schedule;

import android.view.View;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import io.reactivex.rxjava3.functions.Consumer;

public final class ScheduleFragmentRefresher implements Consumer {
    public final ScheduleTableActivity scheduleTableActivity;

    public ScheduleFragmentRefresher(ScheduleTableActivity scheduleTableActivity) {
        this.scheduleTableActivity = scheduleTableActivity;
    }

    // Repositions the current-time marker while today's table is visible.
    @Override
    public final void accept(Object obj) {
        BaseScheduleTableFragment tableFragment = this.scheduleTableActivity.getTableFragment();
        if (tableFragment != null && tableFragment.day.isToday() && tableFragment.timeMarker.getVisibility() == View.VISIBLE && tableFragment.scheduleLayout != null) {
            tableFragment.scheduleTable.updateMarker(tableFragment.scheduleLayout, tableFragment.timeMarker);
        }
    }
}
