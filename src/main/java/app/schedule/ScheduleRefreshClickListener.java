/*
 * Click listener holding the activity; each click only delegates to
 * ScheduleTableActivity.openChannelSelection.
 */
package app.schedule;

import android.view.View;

/**
 * Opens channel selection when clicked.
 */
public final class ScheduleRefreshClickListener implements View.OnClickListener {

    public final ScheduleTableActivity host;

    public ScheduleRefreshClickListener(ScheduleTableActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        this.host.openChannelSelection();
    }
}
