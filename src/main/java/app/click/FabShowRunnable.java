package app.click;

import com.gmail.ecogeo.library.view.ScrollAwareFabBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 플로팅 버튼의 표시 동작을 실행한다.
 */
public final class FabShowRunnable implements Runnable {

    /**
     * Fab객체의 동작을 담당하는 객체.
     */
    public final ScrollAwareFabBehavior behavior;
    /**
     * 동작 대상 Fab.
     */
    public final FloatingActionButton fab;

    /**
     * Fab객체의 동작을 담당하는 객체와 대상 Fab를 지정하면서 생성한다.
     * @param behavior Fab객체의 동작을 담당하는 객체
     * @param fab 동작 대상 Fab
     */
    public FabShowRunnable(ScrollAwareFabBehavior behavior, FloatingActionButton fab) {
        this.behavior = behavior;
        this.fab = fab;
    }

    @Override
    public final void run() {
        ScrollAwareFabBehavior behavior = this.behavior;
        // Shows the button and passes the behavior's visibility listener, so the behavior learns
        // the outcome.
        this.fab.show(behavior.visibilityListener);
    }
}
