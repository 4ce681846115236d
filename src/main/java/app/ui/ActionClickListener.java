package app.ui;

import android.content.DialogInterface;

import app.core.Action;

/**
 * 다이얼로그 버튼을 누르면 주어진 Action을 호출한다. Action이 null이면 아무것도 하지 않는다.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final Action action;

    public ActionClickListener(Action action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface d, int id) {
        // Every button this listener is attached to runs the same action, because the button id is
        // ignored.
        Action action = this.action;

        if (action != null) {
            action.call();
        }
    }

}
