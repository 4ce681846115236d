package app.schedule;

import app.alarm.AlarmSortOrder;
import app.alarm.Reminder;
import app.tvschedule.util.AppUtils;

import java.util.List;

/**
 * Gives reminders that have no order a position-based order, then sorts them by the saved sort
 * preference.
 */
public final class ChannelOrderUpdater
implements e.b.a.e.d_2 {
    public final AlarmListActivity channelRepository;

    @Override
    public final Object b(Object channelList) {
        List list = (List) channelList;
        // 순서가 없는 알림에는 목록 위치로 순서를 매긴다
        for (Reminder reminder : (List<Reminder>) list) {
            // An order of 0 or below means none was set; indexOf is 1-based here, so the first
            // unordered reminder at index 0 gets 1.
            if (reminder.order <= 0L) {
                reminder.order = list.indexOf(reminder) + 1;
            }
        }
        AppUtils.sortAlarms(list, AlarmSortOrder.valueOf((String) channelRepository.preferences.alarmSortOrder().get()));
        return list;
    }

    public ChannelOrderUpdater(AlarmListActivity channelRepository) {
        this.channelRepository = channelRepository;
    }
}
