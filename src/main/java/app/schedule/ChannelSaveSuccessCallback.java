/*
 * Closes ChannelSelectionActivity with RESULT_OK and no data intent once the save dialog reports
 * success, so the launching screen receives a success result.
 */
package app.schedule;

import android.app.Activity;

import app.core.Action;

public final class ChannelSaveSuccessCallback implements Action {
    public final ChannelSelectionActivity activity;

    public ChannelSaveSuccessCallback(ChannelSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        this.activity.setResult(Activity.RESULT_OK, null);
        this.activity.finish();
    }
}
