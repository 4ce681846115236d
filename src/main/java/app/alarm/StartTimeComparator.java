package app.alarm;

import h.g.a.f_2;

import app.tv.guide.common.AppUtils;
import app.program.PlayTime;

import java.util.Comparator;

public final class StartTimeComparator implements Comparator<Reminder> {

    public static final StartTimeComparator INSTANCE = new StartTimeComparator();

    /**
     * Sorts reminders by the next day each one fires, then by start time. The current time is read
     * on every call, so a sort that crosses midnight may see inconsistent results.
     */
    @Override
    public int compare(Reminder o1, Reminder o2) {
        f_2 now = f_2.H();
        PlayTime nowTime = PlayTime.now();
        int dayOfWeek = now.B().m();
        int day1 = AppUtils.nextAlarmDay(dayOfWeek, nowTime, o1);
        int day2 = AppUtils.nextAlarmDay(dayOfWeek, nowTime, o2);

        if (day1 == day2) {
            return o1.startTime.compareTo(o2.startTime);
        }
        return day1 - day2;
    }
}
