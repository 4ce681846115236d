/*
 * Orders reminders by channel name ignoring case; reminders with the same channel id are ordered
 * by title, also ignoring case.
 */
package app.alarm;

import java.util.Comparator;

public final class ChannelTitleComparator implements Comparator<Reminder> {

    public static final ChannelTitleComparator INSTANCE = new ChannelTitleComparator();

    @Override
    public int compare(Reminder o1, Reminder o2) {
        if (o1.channelId == o2.channelId) {
            return o1.title.compareToIgnoreCase(o2.title);
        }
        return o1.channelName.compareToIgnoreCase(o2.channelName);
    }
}
