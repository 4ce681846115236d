package app.dialog;

import android.content.DialogInterface;

import app.core.Action;

/**
 * 클릭한 경우 콜백 리스너에 대한 호출만 수행한다.
 */
public final class RunnableClickListener implements DialogInterface.OnClickListener {

    /**
     * 클릭해서 선택한 경우 실행할 리스너.
     */
    public final Action action;

    /**
     * 생성한다.
     * @param action 클릭해서 선택한 경우 실행할 리스너
     */
    public RunnableClickListener(Action action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Runs the action on every click; the dialog and the button index are ignored.
        this.action.call();
    }
}
