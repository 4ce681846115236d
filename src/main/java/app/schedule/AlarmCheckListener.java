package app.schedule;

import android.widget.CompoundButton;

import app.alarm.TriggerType;

import com.gmail.ecogeo.tvschedule2.ProgramAlarmFragment;

/**
 * 알람 트리거 종류에 대한 체크 처리를 지원한다.
 */
public final class AlarmCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 상태를 가지고 있는 객체. 현재 선택 상태를 갱신한다.
     */
    public final ProgramAlarmFragment.AlarmState holder;
    /**
     * 트리거 종류.
     */
    public final TriggerType item;

    /**
     * 체크 상태를 갱신할 상태와 트리거 종류를 지정하면서 생성한다.
     * @param holder 상태를 가지고 있는 객체. 현재 선택 상태를 갱신한다.
     * @param item 트리거 종류
     */
    public AlarmCheckListener(ProgramAlarmFragment.AlarmState holder, TriggerType item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Adds the trigger to or removes it from the shared set of checked triggers for this state.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ProgramAlarmFragment.AlarmState holder1 = this.holder;
        TriggerType item1 = this.item;
        int index = ProgramAlarmFragment.NO_PROGRAM_ID;
        if (isChecked) {
            // Set add and remove ignore repeats, so a duplicate check event does not change the
            // result.
            holder1.checkedTriggers.add(item1);
        } else {
            holder1.checkedTriggers.remove(item1);
        }
    }
}
