/*
 * Orders Channel objects by name, ignoring case, through one shared stateless instance.
 */
package app.schedule;

import app.channel.Channel;

import java.util.Comparator;

/**
 * 이름(가나다/ABC순) 순서로 정렬할 때 필요한 Comparator
 *
 */
public final class ChannelNameComparator implements Comparator {
    public static final ChannelNameComparator INSTANCE = new ChannelNameComparator();

    @Override
    public final int compare(Object first, Object second) {
        Channel ch1 = (Channel) first;
        Channel ch2 = (Channel) second;

        // For example, "abc" and "ABC" compare as 0, so their relative order is left to the sort.
        return ch1.name.compareToIgnoreCase(ch2.name);
    }
}
