/*
 * Keeps the state of the alarm editor for one program: the program, the reminders already stored
 * for it, and an array of AlarmState entries, each a repeat type with its checked triggers.
 * bindTriggerCheckBox shows a trigger's checked state and attaches an AlarmCheckListener for that
 * state and trigger. saveAlarms replaces all stored reminders with new ones built from the states.
 * onDestroyView releases the native ad before the view goes.
 */
package com.gmail.ecogeo.tvschedule2;

import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.tvschedule.util.AppUtils;
import app.schedule.AlarmCheckListener;
import app.alarm.AlarmStore;
import app.alarm.Reminder;
import app.alarm.RepeatType;
import app.alarm.TriggerType;
import app.program.Program;

import com.gmail.ecogeo.library.BaseFragment;
import com.gmail.ecogeo.library.support.NativeAdTemplateView;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class ProgramAlarmFragment extends BaseFragment {
    public static final int NO_PROGRAM_ID = 0;
    public LinearLayout sectionsContainer;
    public NativeAdTemplateView nativeAdView;

    public AlarmStore alarmRepository;
    public Program program;
    public List<Reminder> alarms;
    public AlarmState[] alarmStates;


    public ProgramAlarmFragment() {
    }

    public final void bindTriggerCheckBox(CheckBox checkBox, TriggerType trigger, AlarmState alarm) {
        // The checked state is set before the new listener is attached, so this initial setChecked
        // is not reported to it.
        checkBox.setChecked(alarm.checkedTriggers.contains(trigger));
        checkBox.setText(trigger.description);
        checkBox.setOnCheckedChangeListener(new AlarmCheckListener(alarm, trigger));
    }


    @Override
    public void onDestroyView() {
        NativeAdTemplateView nativeAdView2 = this.nativeAdView;
        if (nativeAdView2 != null) {
            nativeAdView2.destroyNativeAd();
        }

        super.onDestroyView();
    }


    /**
     * An IOException from the store leaves the method at once, without the success message; the
     * caller handles it.
     */
    public final void saveAlarms() throws IOException {
        ProgramAlarmFragment programAlarmFragment = this;
        // drop the stored alarms, then store one per alarm state
        List results = programAlarmFragment.alarms;
        Iterator iterator = results.iterator();
        while (true) {
            boolean bl = iterator.hasNext();
            if (!bl) break;
            Reminder reminder = (Reminder) iterator.next();
            programAlarmFragment.alarmRepository.removeAlarm(reminder);
        }

        results = programAlarmFragment.alarms;
        results.clear();
        AlarmState[] states = programAlarmFragment.alarmStates;
        int length = states.length;
        int n2 = 0;

        while (n2 < length) {
            AlarmState state = states[n2];
            AlarmStore alarmRepository = programAlarmFragment.alarmRepository;
            Program program = programAlarmFragment.program;
            // A null reminder from addAlarm is not kept. Example: three states where one yields
            // null leave two reminders in alarms.
            Reminder reminder = alarmRepository.addAlarm(program, state.repeatType, state.checkedTriggers);
            if (reminder != null) {
                List alarms = programAlarmFragment.alarms;
                alarms.add(reminder);
            }
            n2++;
        }

        AppUtils.showMessage(programAlarmFragment.requireContext(), null, R.string.success_save_alarm);
    }



    /**
     * One editable alarm entry: a repeat type and the triggers currently checked for it, which
     * bindTriggerCheckBox reads to set each box.
     */
    public static class AlarmState {
        public RepeatType repeatType;
        public List<TriggerType> checkedTriggers;
        public AlarmState(RepeatType repeatType, List<TriggerType> checkedTriggers) {
            this.repeatType = repeatType;
            this.checkedTriggers = checkedTriggers;
        }

    }
}
