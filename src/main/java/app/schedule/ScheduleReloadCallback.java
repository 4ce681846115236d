package app.schedule;

import androidx.activity.result.ActivityResult;

import app.ui.ActivityResultLauncher.ResultCallback;

/**
 * When the result arrives, reloads the channels and refreshes the fragment; unlike
 * ScheduleLoadCallback, it leaves the channel selection panel alone.
 */
public final class ScheduleReloadCallback implements ResultCallback {

    public final ScheduleTableActivity host;

    public ScheduleReloadCallback(ScheduleTableActivity host) {
        this.host = host;
    }

    @Override
    public final void onResult(ActivityResult result) {
        this.host.loadChannels(new ScheduleRefreshConsumer(this.host));
    }
}
