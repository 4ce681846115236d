/*
 * Cleans up stored reminders through the owning AlarmListActivity's repository and returns the
 * result. For non-repeating reminders it drops trigger times more than three minutes (180000 ms)
 * in the past, then removes any reminder left with no triggers. The list is saved only if
 * something changed, and a fresh load is returned.
 */
package app.schedule;

import app.alarm.AlarmStore;
import app.alarm.AlarmTrigger;
import app.alarm.Reminder;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChannelListCleaner
implements Callable {
    public final AlarmListActivity owner;

    @Override
    public final Object call() throws IOException {
        AlarmStore store = owner.alarmRepository;
        List<Reminder> reminders = store.loadAlarms();
        Iterator<Reminder> iterator = reminders.iterator();
        boolean changed = false;
        while (iterator.hasNext()) {
            Reminder reminder = iterator.next();
            boolean triggersRemoved = false;
            if (!reminder.repeatType.isRepeating()) {
                // 3분 넘게 지난 알림 시각은 지운다
                Iterator<AlarmTrigger> triggerIterator = reminder.triggers.iterator();
                while (triggerIterator.hasNext()) {
                    // Example: with the clock at 1,000,000 ms the cutoff is 820,000, so a trigger
                    // computed at 800,000 is removed and one at 850,000 is kept.
                    if (reminder.computeTriggerTime(triggerIterator.next()) < System.currentTimeMillis() - 180000L) {
                        triggerIterator.remove();
                        triggersRemoved = true;
                    }
                }
            }
            if (triggersRemoved) {
                changed = true;
            }
            // Runs for repeating reminders too, so any reminder that has no triggers is removed,
            // repeating or not.
            if (!reminder.hasTriggers()) {
                iterator.remove();
                changed = true;
            }
        }
        if (changed) {
            store.saveAlarms(reminders);
        }
        // Reloads from the store instead of returning the edited list, so the caller gets what the
        // store now holds.
        return owner.alarmRepository.loadAlarms();
    }

    public ChannelListCleaner(AlarmListActivity owner) {
        this.owner = owner;
    }
}
