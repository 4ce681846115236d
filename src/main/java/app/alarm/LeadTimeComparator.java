/*
 * Orders trigger types by their beforeMinutes lead time, shortest lead first, by subtracting one
 * from the other.
 */
package app.alarm;

import java.util.Comparator;

public final class LeadTimeComparator implements Comparator<TriggerType> {

    public static final LeadTimeComparator INSTANCE = new LeadTimeComparator();

    @Override
    public int compare(TriggerType o1, TriggerType o2) {
        return o1.beforeMinutes - o2.beforeMinutes;
    }
}
