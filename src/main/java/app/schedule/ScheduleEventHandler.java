package app.schedule;

import app.settings2.SettingEvent;
import app.tvschedule.ArrangementType;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Reacts to settings events by rebuilding or reloading the schedule table.
 */
public final class ScheduleEventHandler implements Consumer {
    public final ScheduleTableActivity scheduleTableActivity;

    public ScheduleEventHandler(ScheduleTableActivity scheduleTableActivity) {
        this.scheduleTableActivity = scheduleTableActivity;
    }

    @Override
    public final void accept(Object obj) {
        ScheduleTableActivity scheduleTableActivity = this.scheduleTableActivity;
        int ordinal = ((SettingEvent) obj).ordinal();
        // Event ordinal 4 toggles the table arrangement, ordinal 2 reloads the channels.
        if (ordinal != 2) {
            if (ordinal == 4) {
                ArrangementType arrangementType = scheduleTableActivity.tableType;
                // Only two arrangements exist, so flipping alternates between them.
                scheduleTableActivity.tableType = arrangementType == ArrangementType.TYPE1 ? ArrangementType.TYPE2 : ArrangementType.TYPE1;
                // The table is rebuilt from the channels already held, without a reload; with no
                // table yet, the next one shown takes the new arrangement.
                BaseScheduleTableFragment fragment = scheduleTableActivity.getTableFragment();
                if (fragment != null) {
                    scheduleTableActivity.showSchedule(fragment.channels);
                }
            }
        } else {
            scheduleTableActivity.loadChannels(new ScheduleFragmentUpdater(scheduleTableActivity));
        }
    }
}
