package app.schedule;

import android.content.DialogInterface;

import java.util.Set;

import org.androidannotations.api.sharedpreferences.StringSetPrefField;

/**
 * Saves the chosen reminder types when the dialog is confirmed.
 */
public final class SaveDialogListener implements DialogInterface.OnClickListener {

    /**
     * 저장 대화상자를 띄운 액티비티.
     */
    public final AlarmListActivity owner;

    /**
     * 선택 결과를 보관한 객체.
     */
    public final Set selection;

    public SaveDialogListener(AlarmListActivity owner, Set selection) {
        this.owner = owner;
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlarmListActivity activity = this.owner;
        Object s = this.selection;

        // 선택한 값으로 설정.
        StringSetPrefField editor = activity.reminderSettings.getAlarmOptions();
        // 선택한 값이 없는 경우 기본 상태로 초기화한다.
        editor.put((Set<String>) s);
    }
}
