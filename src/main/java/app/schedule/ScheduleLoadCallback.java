/*
 * Activity result callback: whatever the result code, it reloads the channels and hands them to
 * ChannelSelectionConsumer, which shows them and hides the selection panel.
 */
package app.schedule;

import androidx.activity.result.ActivityResult;

import app.ui.ActivityResultLauncher.ResultCallback;

public final class ScheduleLoadCallback implements ResultCallback {

    public final ScheduleTableActivity host;

    public ScheduleLoadCallback(ScheduleTableActivity host) {
        this.host = host;
    }

    @Override
    public final void onResult(ActivityResult result) {
        this.host.loadChannels(new ChannelSelectionConsumer(this.host));
    }
}
