/*
 * Loads the channel list from the schedule table activity's channel store when called; an
 * IOException from the load is thrown out of call to the caller.
 */
package app.schedule;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ProgramDataCallable implements Callable {
    public final ScheduleTableActivity scheduleTableActivity;

    public ProgramDataCallable(ScheduleTableActivity scheduleTableActivity) {
        this.scheduleTableActivity = scheduleTableActivity;
    }

    @Override
    public final Object call() throws IOException {
        return this.scheduleTableActivity.channelStore.loadChannels();
    }
}
