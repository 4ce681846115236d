/*
 * Maps an emitted list of reminders into per-repeat-type alarm state on the given fragment, then
 * passes the list on unchanged. apply stores the list as the fragment's alarms and builds one
 * AlarmState for each of the first three RepeatType constants. Each state takes the triggers of
 * the first reminder with that repeat type, or an empty list when there is none.
 */
package app.schedule;

import com.gmail.ecogeo.tvschedule2.ProgramAlarmFragment;

import app.alarm.RepeatType;
import app.alarm.Reminder;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class AlarmListMapper implements Function {
    /**
     * 데이터를 다루는 프래그먼트.
     */
    public final ProgramAlarmFragment fragment;

    /**
     * 내부적으로 다룰 프래그먼트를 지정하면서 생성한다.
     *
     * @param fragment 데이터를 다루는 프래그먼트
     */
    public AlarmListMapper(ProgramAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object list) {
        // 알람 목록 갱신.
        ProgramAlarmFragment candidate = this.fragment;
        List<Reminder> alarmList = (List<Reminder>) list;
        candidate.alarms = alarmList;
        // Only the first three constants of RepeatType are covered, so values() must have at least
        // three entries or the indexing below throws.
        RepeatType[] repeatTypes = RepeatType.values();
        ProgramAlarmFragment.AlarmState[] alarmStates = new ProgramAlarmFragment.AlarmState[3];

        for (int index = 0; index < 3; index++) {
            RepeatType repeatType = repeatTypes[index];
            Reminder repeatReminder = null;

            // If several reminders share a repeat type, only the first one in list order supplies
            // the triggers.
            for (Reminder reminder : alarmList) {
                if (reminder.repeatType == repeatType) {
                    repeatReminder = reminder;
                    break;
                }
            }

            if (repeatReminder == null) {
                // 해당 반복 종류의 알람이 없으면 빈 트리거 목록으로 상태를 만든다.
                alarmStates[index] = new ProgramAlarmFragment.AlarmState(repeatTypes[index], new ArrayList<>());
            } else {
                alarmStates[index] = new ProgramAlarmFragment.AlarmState(repeatReminder.repeatType, repeatReminder.getTriggerTypes());
            }
        }

        candidate.alarmStates = alarmStates;

        // Returning the input lets the stream continue with the same list once the fragment has
        // been updated.
        return list;
    }
}
