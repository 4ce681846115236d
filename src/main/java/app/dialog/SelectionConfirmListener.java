package app.dialog;

import android.content.DialogInterface;

import app.core.ValueCallback;

/**
 * 단일 선택 목록에서 항목을 선택했을 때에만 선택한 값이 콜백되도록 한다.
 */
public final class SelectionConfirmListener implements DialogInterface.OnClickListener {
    /**
     * 선택한 항목.
     */
    public final int[] selectedIndex;
    /**
     * 선택한 값에 대해 알림을 받는 리스너.
     */
    public final ValueCallback selectionCallback;

    /**
     * 생성한다.
     * @param selectedIndex 선택한 항목
     * @param selectionCallback 선택한 값에 대해 알림을 받는 리스너
     */
    public SelectionConfirmListener(int[] selectedIndex, ValueCallback selectionCallback) {
        this.selectedIndex = selectedIndex;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The array is shared with the list listener; element 0 holds the chosen index, or a
        // negative value when nothing is chosen.
        int[] s = this.selectedIndex;
        ValueCallback callback = this.selectionCallback;
        // 최소 한개는 항목 선택해야 함.
        if (s[0] >= 0) {
            callback.accept(s[0]);
        }
    }
}
