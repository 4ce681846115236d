/*
 * Wraps a ScaleGestureDetector and reports pinches as zoom-in or zoom-out. The listener fires only
 * when touch events are passed to detector.onTouchEvent, which this class does not do itself.
 */
package app.ui;

import android.content.Context;
import android.view.ScaleGestureDetector;

public class PinchZoomDetector {

    public final ScaleGestureDetector detector;
    public final PinchListener listener;

    /**
     * 0 before any report in the current gesture, 1 after a zoom-in report, 2 after a zoom-out
     * report.
     */
    public int gestureMode;
    public int zoomInCount;
    public int zoomOutCount;

    public PinchZoomDetector(Context ctx, PinchListener listener) {
        detector = new ScaleGestureDetector(ctx, new ScaleListener());
        this.listener = listener;

        gestureMode = 0;
        zoomInCount = 0;
        zoomOutCount = 0;
    }

    public interface PinchListener {
        void onPinch(ScaleGestureDetector gDetector, boolean zoomIn);
    }

    /**
     * 같은 방향의 배율 변화가 두 번을 넘으면 한 제스처에 한 번만 리스너에 알린다.
     */
    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector gDetector) {
            float scale = gDetector.getScaleFactor();

            // A factor of exactly 1 counts as zoom-out.
            if (scale > 1) {
                zoomInCount++;
                // For example, factors 1.02, 1.03 and 1.01 raise zoomInCount to 3 and fire once.
                // The counts are not reset when the direction changes, so after a zoom-out report
                // a single growing step fires zoom-in again.
                if (gestureMode != 1 && zoomInCount > 2) {
                    gestureMode = 1;
                    listener.onPinch(gDetector, true);
                }
            } else {
                zoomOutCount++;
                if (gestureMode != 2 && zoomOutCount > 2) {
                    gestureMode = 2;
                    listener.onPinch(gDetector, false);
                }
            }

            // Returning true marks the event handled, so the detector measures the next factor
            // from the current span.
            return true;
        }


        @Override
        public void onScaleEnd(ScaleGestureDetector gDetector) {
            // do nothing
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector gDetector) {
            // Resetting here gives each gesture fresh counts and mode.
            zoomOutCount = 0;
            zoomInCount = 0;
            gestureMode = 0;

            return true;
        }

    }

}
