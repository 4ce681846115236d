/*
 * State shared between a web screen and its WebClient: the activity used for dialogs, the WebView,
 * optional progress and refresh views, and display options.
 */
package app.ui;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.settings.FontSize;

public class WebScreen {

    public Activity activity;
    public WebView webView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Starts at the NORMAL font's 100 percent WebView scale.
     */
    public int fontScale = FontSize.NORMAL.scalePercent;
    public boolean loadingFlag;
    public boolean autoPlayMedia;

    public WebScreen(Activity ctx, WebView w) {
        activity = ctx;
        webView = w;
    }

}
