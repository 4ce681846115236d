package app.dialog;

import android.content.DialogInterface;

/**
 * 단일 선택 지원 목록 리스너.
 */
public final class SingleChoiceListener implements DialogInterface.OnClickListener {
    /**
     * 선택 입력을 받을 변수
     */
    public final int[] selection;

    /**
     * 선택변수를 지정하면서 생성한다.
     * @param selection 선택 변수
     */
    public SingleChoiceListener(int[] selection) {
        this.selection = selection;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Writes the clicked index into element 0 of the shared array, so other listeners can read
        // the latest choice.
        this.selection[0] = which;
    }
}
