package app.schedule;

import app.core.Action;

/**
 * Reports success to the caller and closes the sort screen.
 */
public final class SortSaveSuccessCallback implements Action {

    public final ChannelSortActivity activity;

    public SortSaveSuccessCallback(ChannelSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        // -1 is Activity.RESULT_OK, with no result data.
        this.activity.setResult(-1, null);
        this.activity.finish();
    }
}
