/*
 * WebView client tied to a WebScreen. When a page starts it shows the screen's progress bar; when
 * the page finishes it hides the bar and stops any pull-to-refresh spinner. It logs load errors
 * and answers certificate errors with a dialog whose buttons both cancel the load. Request
 * interception uses the default handling.
 */
package app.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.webkit.WebViewClientCompat;

import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.tvschedule2.R;

import java.util.Objects;

public class WebClient extends WebViewClientCompat {

    public final WebScreen host;

    public WebClient(final WebScreen host) {
        this.host = host;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        Objects.requireNonNull(host);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppUtils.setVisibleOrGone(host.progressBar, false);
        // swipeRefresh is optional, and its spinner is stopped only when a refresh is in progress.
        if (host.swipeRefresh != null && host.swipeRefresh.isRefreshing()) {
            host.swipeRefresh.setRefreshing(false);
        }

        Objects.requireNonNull(host);

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The superclass runs first, then the progress bar is shown.
        super.onPageStarted(view, url, favicon);
        AppUtils.setVisibleOrGone(host.progressBar, true);

        Objects.requireNonNull(host);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        request.getUrl().toString();

        Objects.requireNonNull(host);

        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Uses the older code-and-description callback; errors are only logged and the page is left as
     * it is.
     */
    @Override
    public void onReceivedError(WebView view, int code, String msg, String url) {
        Log.w("TVSCHED", "Web Error : " + url + " => " + code + " : " + msg);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 인증서 오류를 알리고, 어느 버튼이든 페이지를 열지 않는다.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(host.activity);
        alertBuilder.setMessage(R.string.eco_warn_ssl_cert_invalid);
        alertBuilder.setPositiveButton(android.R.string.ok, new SslCancelListener(handler));
        alertBuilder.setNegativeButton(android.R.string.cancel, new SslCancelListener(handler));

        // The handler stays pending until one of the two buttons cancels it.
        alertBuilder.show();
    }

}
