/*
 * Keeps reminders as one JSON list in preferences and keeps the system alarms in step with it:
 * addAlarm schedules each trigger before saving, and removeAlarm cancels before deleting. Both
 * load the whole list, change it and rewrite it, so scheduler and preferences must be assigned
 * before use.
 */
package app.alarm;

import android.content.SharedPreferences;

import app.program.Program;
import app.settings2.AlarmPreferences;
import app.tvschedule.util.AppUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlarmStore {

    public AlarmScheduler scheduler;
    public AlarmPreferences preferences;

    public final ObjectMapper mapper = new ObjectMapper();

    /**
     * Returns null when no trigger was given or when none could be scheduled; only accepted
     * triggers stay on the stored reminder, and createdTime is stamped just before saving.
     */
    public Reminder addAlarm(Program program, RepeatType repeatType, List<TriggerType> triggerTypes)
            throws IOException {
        if (triggerTypes.isEmpty()) return null;

        Reminder reminder = new Reminder(program, repeatType, triggerTypes);
        for (Iterator<AlarmTrigger> it = reminder.triggers.iterator(); it.hasNext(); ) {
            AlarmTrigger trigger = it.next();
            if (!scheduler.scheduleAlarm(reminder, trigger)) {
                // 시스템에 알람이 등록되지 못했으면 저장하지 않는다
                it.remove();
            }
        }
        if (!reminder.hasTriggers()) {
            return null;
        }

        reminder.createdTime = System.currentTimeMillis();

        List<Reminder> reminders = loadAlarms();
        reminders.add(reminder);
        saveAlarms(reminders);
        return reminder;
    }

    /**
     * System alarms are cancelled even if the reminder is not in the stored list; the list is
     * rewritten only when List.remove finds an equal element.
     */
    public void removeAlarm(Reminder alarm) throws IOException {
        scheduler.cancelAll(alarm);

        List<Reminder> alarms = loadAlarms();
        if (alarms.remove(alarm)) {
            saveAlarms(alarms);
        }
    }

    public List<Reminder> loadAlarms() throws IOException {
        String json = preferences.getAlarms().get();
        return AppUtils.isNullOrEmpty(json)
                ? new ArrayList<>()
                : mapper.readValue(json, new AlarmListType());
    }

    public final void saveAlarms(List<Reminder> reminders) throws IOException {
        // A null list is written as an empty string, which loadAlarms reads back as an empty list.
        String newJson = (reminders == null ? "" : mapper.writeValueAsString(reminders));
        SharedPreferences.Editor editor = preferences.getSharedPreferences().edit();
        editor.putString("alarms", newJson);
        // 가능하면 apply 로 저장하고, 안되면 commit
        SharedPreferencesCompat.apply(editor);
    }

}
