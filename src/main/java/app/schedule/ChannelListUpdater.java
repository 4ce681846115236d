/*
 * Replaces the alarm list activity's displayed reminders with a list delivered from a reactive
 * stream, then redraws the list.
 */
package app.schedule;

import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;

public final class ChannelListUpdater implements Consumer {
    public final AlarmListActivity alarmListActivity;

    public ChannelListUpdater(AlarmListActivity alarmListActivity) {
        this.alarmListActivity = alarmListActivity;
    }

    @Override
    public final void accept(Object obj) {
        AlarmListActivity alarmListActivity = this.alarmListActivity;
        List list = (List) obj;
        AlarmListAdapter alarmListAdapter = alarmListActivity.adapter;
        // Clearing before addAll leaves the adapter holding exactly the new list, so reminders
        // missing from it disappear, and an empty list empties the screen.
        alarmListAdapter.alarms.clear();
        alarmListAdapter.alarms.addAll(list);
        alarmListAdapter.notifyDataSetChanged();
    }
}
