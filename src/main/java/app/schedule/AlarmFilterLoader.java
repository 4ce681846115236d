/*
 * Callable that reads all reminders from the fragment's alarm store and returns a new list of
 * those that belong to the fragment's program.
 */
package app.schedule;

import app.alarm.AlarmStore;
import app.alarm.Reminder;
import app.program.Program;

import com.gmail.ecogeo.tvschedule2.ProgramAlarmFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlarmFilterLoader implements Callable {
    public final ProgramAlarmFragment fragment;
    @Override
    public final Object call() throws IOException {
        ProgramAlarmFragment alarmFragment = fragment;
        AlarmStore alarmRepository = alarmFragment.alarmRepository;
        Program program = alarmFragment.program;
        List<Reminder> filtered = new ArrayList<>();
        for (Reminder a : alarmRepository.loadAlarms()) {
            // A reminder is kept only when all three parts match: the channel id, the day key (the
            // program's day is converted with formatKey so it compares with the stored key), and
            // the start time.
            if (a.channelId == program.channel.id && a.dayKey.equals(program.day.formatKey()) && a.startTime.equals(program.startTime)) {
                filtered.add(a);
            }
        }
        return filtered;
    }

    public AlarmFilterLoader(ProgramAlarmFragment programAlarmFragment) {
        fragment = programAlarmFragment;
    }

}
