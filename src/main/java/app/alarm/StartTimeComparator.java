/*
 * Orders reminders by when they next fire. AppUtils.nextAlarmDay gives each reminder a day number
 * from today's weekday and the current time, and smaller day numbers sort first.
 */
package app.alarm;

import org.threeten.bp.LocalDate;

import app.tvschedule.util.AppUtils;
import app.program.PlayTime;

import java.util.Comparator;

public final class StartTimeComparator implements Comparator<Reminder> {

    public static final StartTimeComparator INSTANCE = new StartTimeComparator();

    @Override
    public int compare(Reminder o1, Reminder o2) {
        LocalDate now = LocalDate.now();
        PlayTime nowTime = PlayTime.now();
        int dayOfWeek = now.getDayOfWeek().getValue();
        int day1 = AppUtils.nextAlarmDay(dayOfWeek, nowTime, o1);
        int day2 = AppUtils.nextAlarmDay(dayOfWeek, nowTime, o2);

        // On the same day number, the earlier start time sorts first.
        if (day1 == day2) {
            return o1.startTime.compareTo(o2.startTime);
        }
        return day1 - day2;
    }
}
