/*
 * Orders reminders alphabetically by title, ignoring case.
 */
package app.alarm;

import java.util.Comparator;

public final class TitleComparator implements Comparator<Reminder> {

    public static final TitleComparator INSTANCE = new TitleComparator();

    @Override
    public int compare(Reminder o1, Reminder o2) {
        return o1.title.compareToIgnoreCase(o2.title);
    }
}
