package app.schedule;

import app.core.Action;

/**
 * Reports success to the caller and closes the channel selection screen.
 */
public final class ChannelSaveSuccessCallback implements Action {
    public final ChannelSelectionActivity activity;

    public ChannelSaveSuccessCallback(ChannelSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        // -1 is Activity.RESULT_OK, with no result data.
        this.activity.setResult(-1, null);
        this.activity.finish();
    }
}
