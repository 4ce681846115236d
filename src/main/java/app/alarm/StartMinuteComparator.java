/*
 * Orders reminders by their createdTime value, earliest first, by subtracting one timestamp from
 * the other.
 */
package app.alarm;

import java.util.Comparator;

public final class StartMinuteComparator implements Comparator<Reminder> {

    public static final StartMinuteComparator INSTANCE = new StartMinuteComparator();

    @Override
    public int compare(Reminder o1, Reminder o2) {
        // The long difference is cast to int.
        return (int) (o1.createdTime - o2.createdTime);
    }
}
