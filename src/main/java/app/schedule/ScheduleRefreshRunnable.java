/*
 * Places the current-time marker on the schedule table, makes it visible, then calls onTableShown.
 * It does nothing while scheduleLayout is null.
 */
package app.schedule;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import app.tvschedule.util.AppUtils;

public final class ScheduleRefreshRunnable implements Runnable {

    public final BaseScheduleTableFragment fragment;

    public ScheduleRefreshRunnable(BaseScheduleTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BaseScheduleTableFragment frag = this.fragment;
        // Without this guard, updateMarker would receive a null layout.
        if (frag.scheduleLayout != null) {
            frag.scheduleTable.updateMarker(frag.scheduleLayout, frag.timeMarker);
            AppUtils.setVisibleOrGone(frag.timeMarker, true);
            frag.onTableShown();
        }
    }
}
