package app.click;

import android.os.SystemClock;
import android.view.View;

/**
 * 더블클릭에 대해 한번만 처리하도록 제한한다.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * 연속 클릭을 제한하기 위한 최소 허용 간격 시간.
     */
    public static final long MIN_CLICK_INTERVAL = 1200;
    /**
     * 마지막 클릭 시간.
     */
    public long lastClickTime;

    /**
     * 생성한다. 클릭 이벤트는 연속으로 전달되지 않는다.
     */
    public DebouncedClickListener() {
        super();
        // Starting at 0 lets the first click through, because uptime is far beyond the 1200 ms
        // interval.
        this.lastClickTime = 0;
    }

    @Override
    public final void onClick(View v) {
        // 현재의 시간을 가져온다.
        long currentClickTime = SystemClock.uptimeMillis();
        // 현재 클릭된 시간과 직전 클릭된 시간과의 차이를 구한다.
        long elapsedTime = currentClickTime - this.lastClickTime;

        // 마지막 클릭 시간을 갱신시킨다.
        this.lastClickTime = currentClickTime;

        // 일정 시간이 지나지 않는다면 이벤트 처리를 하지 않는다.
        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            // The time was already updated above, so a run of fast taps keeps blocking until there
            // is a pause longer than 1200 ms.
            return;
        }

        onDebouncedClick(v);
    }

    /**
     * 연속 클릭 방지가 적용된 뷰의 클릭 이벤트.
     * @param v 클릭된 뷰
     */
    public abstract void onDebouncedClick(View v);
}
