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
        SettingEvent event = (SettingEvent) obj;
        // A type switch toggles the arrangement; a channel number change reloads the channels.
        if (event != SettingEvent.CHANNEL_NUMBER_CHANGED) {
            if (event == SettingEvent.TABLE_TYPE_SWITCH_REQUESTED) {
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
