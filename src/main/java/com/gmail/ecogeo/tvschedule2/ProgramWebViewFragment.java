/*
 * Shows a program's web page in a WebView with pull-to-refresh and releases the WebView when the
 * view goes away. The subclass binds the views and computes url; onResume loads that url once per
 * view. After that, pause and resume are passed to the WebView, and a swipe reloads the current
 * page.
 */
package com.gmail.ecogeo.tvschedule2;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gmail.ecogeo.library.BaseFragment;

import app.program.Program;
import app.settings2.SettingsHolder;

public class ProgramWebViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

  public WebView webView;
  public ProgressBar progressBar;
  public SwipeRefreshLayout swipeRefresh;
  public Program program;
  public boolean loaded;
  public SettingsHolder settingsHolder;
  public String url;

  @Override
  public void onDestroyView() {
    if (webView != null) {
      // Remove WebView from parent
      ViewParent parent = webView.getParent();
      // The WebView is taken out of its parent before destroy so the view tree keeps no reference
      // to a destroyed view.
      if (parent != null) {
        ViewGroup group = (ViewGroup) parent;
        group.removeView(webView);
      }

      // Destroy WebView
      webView.removeAllViews();
      webView.destroy();
    }
    webView = null;
    // Clearing loaded makes the next view's first onResume load the url again.
    loaded = false;
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    // Pauses the WebView's page processing while the fragment is not in the foreground.
    webView.onPause();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The URL loads on the first resume of each view; later resumes just resume the existing page.
    if (! loaded) {
      webView.loadUrl(url);
      loaded = true;
    } else {
      webView.onResume();
    }
  }

  @Override
  public void onRefresh() {
    // A pull-to-refresh gesture reloads the page currently shown.
    webView.reload();
  }


}
