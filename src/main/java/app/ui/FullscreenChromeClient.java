/*
 * Lets WebView content go fullscreen. onShowCustomView wraps the given view in a black,
 * touch-consuming container laid over the decor view and sets the fullscreen and keep-screen-on
 * flags. onHideCustomView removes it, clears the flags and restores the saved orientation.
 * customView also serves as the showing flag, so a second show request is refused while one is up.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class FullscreenChromeClient extends WebChromeClient {

    public Activity activity;
    public int originalOrientation;
    public View customView;
    public FrameLayout customViewContainer;
    public CustomViewCallback customViewCallback;

    public FullscreenChromeClient(Activity ctx) {
        activity = ctx;
    }

    /**
     * Sets or clears FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON together, and switches the custom
     * view, if any, between low-profile and visible system UI. The changed flags only take effect
     * when written back by setAttributes.
     */
    public final void setFullscreen(boolean enabled) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        final int compatBits = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        if (enabled) {
            layoutParams.flags |= bits;
            layoutParams.flags |= compatBits;
            if (customView != null) {
                final int visibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
                customView.setSystemUiVisibility(visibility);
            }
        } else {
            layoutParams.flags &= ~bits;
            layoutParams.flags &= ~compatBits;
            if (customView != null) {
                final int flags = View.SYSTEM_UI_FLAG_VISIBLE;
                customView.setSystemUiVisibility(flags);
            }
        }
        window.setAttributes(layoutParams);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }

        // Leaves fullscreen before customView is cleared, because setFullscreen resets the view's
        // system UI only while customView is set.
        this.setFullscreen(false);

        // Casts the decor view to FrameLayout, the same cast used when showing.
        FrameLayout rootViewGroup = (FrameLayout) activity.getWindow().getDecorView();
        rootViewGroup.removeView(customViewContainer);
        customViewContainer = null;

        customView = null;

        // Tells WebView the custom view has been dismissed, using the callback saved at show time.
        customViewCallback.onCustomViewHidden();

        activity.setRequestedOrientation(originalOrientation);
    }

    @Override
    public void onShowCustomView(View view, int ori, CustomViewCallback callback) {
        // The orientation argument is ignored; both overloads take the same path.
        onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time: a new request is answered by hiding it at once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        FrameLayout.LayoutParams viewLayout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        // Saved so onHideCustomView can put the activity back to this orientation.
        originalOrientation = activity.getRequestedOrientation();

        FrameLayout rootViewGroup = (FrameLayout) activity.getWindow().getDecorView();
        customViewContainer = new FullscreenContainer(activity);
        customViewContainer.addView(view, viewLayout);
        rootViewGroup.addView(customViewContainer, viewLayout);

        customView = view;
        // customView is assigned before this call so setFullscreen can apply low-profile mode to
        // it.
        this.setFullscreen(true);

        customViewCallback = callback;

        super.onShowCustomView(view, callback);
    }

    public static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context ctx) {
            super(ctx);
            setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so taps do not reach the page beneath.
            return true;
        }
    }

}
