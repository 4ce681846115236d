/*
 * RxJava consumer that builds one alarm-settings section for each entry in the fragment's
 * alarmStates and appends each section to sectionsContainer. Each section shows the state's repeat
 * type and five check boxes, one for each lead time from on time to one hour before. Each box is
 * wired through the fragment's bindTriggerCheckBox with its trigger type and that section's state,
 * so the fragment owns what a toggle does.
 */
package app.schedule;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.alarm.TriggerType;

import com.gmail.ecogeo.tvschedule2.ProgramAlarmFragment;
import com.gmail.ecogeo.tvschedule2.R;

import io.reactivex.rxjava3.functions.Consumer;
import java.util.List;

public final class AlarmSectionRenderer implements Consumer {
    public final ProgramAlarmFragment fragment;

    @Override
    public final void accept(Object l) {
        ProgramAlarmFragment programAlarmFragment = fragment;
        List alarms = (List) l;
        // The inflater comes from the fragment's activity, so the fragment must be attached when
        // this runs.
        LayoutInflater inflater = LayoutInflater.from(programAlarmFragment.getActivity());

        for (ProgramAlarmFragment.AlarmState alarmState : programAlarmFragment.alarmStates) {
            // Each section is inflated with a null parent and added to the container at the end of
            // the pass, so every call appends new sections after any already present rather than
            // replacing them.
            View sectionView = inflater.inflate(R.layout.item_program_alarm_section, null);
            
            TextView repeatInfo = (TextView) sectionView.findViewById(R.id.txt_repeat_info);
            repeatInfo.setText(alarmState.repeatType.description);

            CheckBox onTimeCheckbox = (CheckBox) sectionView.findViewById(R.id.checkbox_trigger_on_time);
            // Each call pairs one box with one trigger type and the state shared by this section.
            programAlarmFragment.bindTriggerCheckBox(onTimeCheckbox, TriggerType.ON_TIME, alarmState);

            CheckBox before5Checkbox = (CheckBox) sectionView.findViewById(R.id.checkbox_trigger_before_5_min);
            programAlarmFragment.bindTriggerCheckBox(before5Checkbox, TriggerType.BEFORE_5_MIN, alarmState);

            CheckBox before10Checkbox = (CheckBox) sectionView.findViewById(R.id.checkbox_trigger_before_10_min);
            programAlarmFragment.bindTriggerCheckBox(before10Checkbox, TriggerType.BEFORE_10_MIN, alarmState);

            CheckBox before30Checkbox = (CheckBox) sectionView.findViewById(R.id.checkbox_trigger_before_30_min);
            programAlarmFragment.bindTriggerCheckBox(before30Checkbox, TriggerType.BEFORE_30_MIN, alarmState);

            CheckBox before1HourCheckbox = (CheckBox) sectionView.findViewById(R.id.checkbox_trigger_before_1_hour);
            programAlarmFragment.bindTriggerCheckBox(before1HourCheckbox, TriggerType.BEFORE_1_HOUR, alarmState);
            
            programAlarmFragment.sectionsContainer.addView(sectionView);
        }
    }

    public AlarmSectionRenderer(ProgramAlarmFragment fragment) {
        this.fragment = fragment;
    }
}
