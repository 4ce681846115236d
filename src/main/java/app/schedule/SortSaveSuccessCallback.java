/*
 * Closes ChannelSortActivity with RESULT_OK and no data intent after the save dialog reports
 * success, so the launching screen receives a success result.
 */
package app.schedule;

import android.app.Activity;

import app.core.Action;

public final class SortSaveSuccessCallback implements Action {

    public final ChannelSortActivity activity;

    public SortSaveSuccessCallback(ChannelSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        this.activity.setResult(Activity.RESULT_OK, null);
        this.activity.finish();
    }
}
