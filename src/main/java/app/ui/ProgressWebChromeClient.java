/*
 * Mirrors web page loading progress onto the owning screen's progress bar, and ends its swipe
 * refresh once loading passes 80 percent. The fullscreen behaviour of the parent client is kept.
 * It also supplies a blank video poster when the parent returns none.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

/**
 * 웹 페이지 로딩 진행도를 표시한다.
 */
public class ProgressWebChromeClient extends FullscreenChromeClient {

    public final WebScreen owner;

    /**
     * 생성한다.
     * @param owner 프로그레스를 보이거나 숨기기 위한 UI를 가진 화면.
     * @param activity 상위 클래스에 전달할 액티비티
     */
    public ProgressWebChromeClient(WebScreen owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {

        Bitmap bitmap = super.getDefaultVideoPoster();

        if (bitmap == null) {
            // A blank 50 by 50 ARGB bitmap is returned when the parent has no poster, so this
            // method never returns null.
            return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        }

        return bitmap;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        ProgressBar progressBar = this.owner.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }

        // Progress above 80, for example 81, already stops the refresh spinner before the page
        // reaches 100.
        if (newProgress > 80) {
            SwipeRefreshLayout swipeRefresh = this.owner.swipeRefresh;
            if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        Objects.requireNonNull(this.owner);
    }
}
