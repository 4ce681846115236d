/*
 * Applies a sort order picked from a list of options to the alarm list activity. The callback
 * receives the picked index and maps it through the sort order array. When the result differs from
 * the current order, it re-sorts the displayed reminders in place, redraws them and stores the
 * order's name in the reminder settings.
 */
package app.schedule;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.AlarmSortOrder;
import app.alarm.Reminder;
import app.tvschedule.util.AppUtils;
import app.core.ValueCallback;

import java.util.List;

public final class ChannelSelectHandler implements ValueCallback {
    public final AlarmListActivity alarmListActivity;
    public final AlarmSortOrder[] sortOrders;
    public final AlarmSortOrder currentSortOrder;

    public ChannelSelectHandler(AlarmListActivity alarmListActivity, AlarmSortOrder[] sortOrders, AlarmSortOrder currentSortOrder) {
        this.alarmListActivity = alarmListActivity;
        this.sortOrders = sortOrders;
        this.currentSortOrder = currentSortOrder;
    }

    @Override
    public final void accept(Object obj) {
        AlarmListActivity alarmListActivity = this.alarmListActivity;
        AlarmSortOrder[] alarmSortOrderArr = this.sortOrders;
        AlarmSortOrder alarmSortOrder = this.currentSortOrder;
        AlarmSortOrder alarmSortOrder2 = alarmSortOrderArr[((Integer) obj).intValue()];
        // Picking the current order again does nothing, so nothing is re-sorted or re-saved; with
        // orders [A, B] and current order B, index 1 is ignored.
        if (alarmSortOrder2 != alarmSortOrder) {
            List<Reminder> list = alarmListActivity.adapter.alarms;
            AppUtils.sortAlarms(list, alarmSortOrder2);
            RecyclerView.Adapter adapter = alarmListActivity.adapter;
            int size = list.size();
            adapter.notifyItemRangeChanged(0, size);
            alarmListActivity.reminderSettings.getAlarmSortType().put(alarmSortOrder2.name());
        }
    }
}
