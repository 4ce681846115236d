package app.schedule;

import app.alarm.AlarmSortOrder;
import app.alarm.Reminder;
import app.tvschedule.util.AppUtils;

import io.reactivex.rxjava3.functions.Function;
import java.util.List;

/**
 * Gives reminders that have no order a position-based order, then sorts them by the saved sort
 * preference.
 */
public final class ChannelOrderUpdater
implements Function {
    public final AlarmListActivity activity;

    @Override
    public final Object apply(Object channelList) {
        List list = (List) channelList;
        // 순서가 없는 알림에는 목록 위치로 순서를 매긴다
        for (Reminder reminder : (List<Reminder>) list) {
            // A time of 0 or below means none was set; indexOf is 0-based, so the first
            // unordered reminder at index 0 gets 1.
            if (reminder.createdTime <= 0L) {
                reminder.createdTime = list.indexOf(reminder) + 1;
            }
        }
        AppUtils.sortAlarms(list, AlarmSortOrder.valueOf(activity.reminderSettings.getAlarmSortType().get()));
        return list;
    }

    public ChannelOrderUpdater(AlarmListActivity activity) {
        this.activity = activity;
    }
}
