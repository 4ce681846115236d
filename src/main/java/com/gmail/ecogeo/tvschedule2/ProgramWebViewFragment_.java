/*
 * Sets up the concrete web fragment that shows a search page for a program. onCreate reads
 * ARG_PROGRAM and the settings, and onCreateView inflates fragment_program_webview. onViewCreated
 * notifies the injector, which calls onViewChanged to bind the WebView, progress bar and swipe
 * layout and to configure a WebScreen with the WebView settings and clients. onViewChanged also
 * builds url from the program title and the search provider chosen in preferences, and the base
 * class loads that url on the first resume.
 */
package com.gmail.ecogeo.tvschedule2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.ui.ProgressWebChromeClient;
import app.ui.WebClient;
import app.ui.WebScreen;
import app.program.Program;
import app.program.SearchProvider;
import app.program.TitlePatterns;
import app.settings2.SettingsHolder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public final class ProgramWebViewFragment_ extends ProgramWebViewFragment implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  public View rootView;
  public static final int NONE = 0;
  
  {
    new HashMap<>();
  }
  
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Bundle args = getArguments();
    if ((args!= null)) {
      // Leaves program null when the argument is missing, and onViewChanged then throws.
      if (args.containsKey("ARG_PROGRAM")) {
        program = ((Program) args.getParcelable("ARG_PROGRAM"));
      }
    }
    settingsHolder = SettingsHolder.getInstance(getActivity());
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_program_webview, container, false);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    // View fields are cleared after super.onDestroyView, which has already destroyed the WebView.
    super.onDestroyView();
    rootView = null;
    webView = null;
    progressBar = null;
    swipeRefresh = null;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    // The injector calls onViewChanged only after onCreateView has stored the root.
    injector.notifyViewChanged(this);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    // With no root, every lookup returns null.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    webView = ((WebView) hasViews.internalFindViewById(R.id.web_view));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.page_loading_bar));
    swipeRefresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_layout));
    // Fails fast when no program argument was supplied, because the search URL below is built from
    // its title.
    if (program == null) {
      throw new IllegalArgumentException("No program!!!");
    }
    {
      SwipeRefreshLayout layout = swipeRefresh;
      layout.setColorSchemeResources(R.color.eco_swipe_refresh_primary, R.color.eco_swipe_refresh_secondary);
      // This fragment's onRefresh handles the swipe and reloads the WebView.
      layout.setOnRefreshListener(this);
    }
    {
      // WebScreen bundles the activity, the WebView, the progress bar and the swipe layout for the
      // chrome and web clients set below.
      WebScreen screen = new WebScreen(requireActivity(), webView);
      screen.progressBar = progressBar;
      screen.swipeRefresh = swipeRefresh;
      screen.autoPlayMedia = true;
      WebView screenView = screen.webView;
      WebSettings settings = screenView.getSettings();
      settings.setJavaScriptEnabled(true);
      settings.setDomStorageEnabled(true);
      settings.setSupportZoom(true);
      settings.setBuiltInZoomControls(true);
      settings.setDisplayZoomControls(false);
      settings.setUseWideViewPort(true);
      settings.setLoadWithOverviewMode(false);
      // The text zoom percentage comes from the screen's font scale.
      settings.setTextZoom(screen.fontScale);
      screenView.getSettings().setMixedContentMode(0);
      // Because autoPlayMedia is true, media may start playing without a user gesture.
      settings.setMediaPlaybackRequiresUserGesture(!screen.autoPlayMedia);
      Context context = screen.activity;
      // Force dark rendering (2) when the system is in night mode on API 29+
      int forceDarkMode = 0;
      if (Build.VERSION.SDK_INT >= 29
          && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
        forceDarkMode = 2;
      }
      // Force dark is set where the WebView supports it; otherwise a night-mode page gets a dark
      // background.
      if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        WebSettingsCompat.setForceDark(settings, forceDarkMode);
      } else if (forceDarkMode == 2) {
        screen.webView.setBackgroundColor(-12303292);
      }
      // The chrome client receives the WebScreen, which holds the progress bar and the swipe
      // layout.
      screen.webView.setWebChromeClient(new ProgressWebChromeClient(screen, screen.activity));
      screen.webView.setWebViewClient(new WebClient(screen));
    }
    {
      Program program = this.program;
      String query = program.title;
      // Removes every match of the bracket pattern from the title before searching.
      query = TitlePatterns.bracketPattern.matcher(query).replaceAll("");
      try {
        // Encodes the title as UTF-8 form data, so a title such as "News 9" becomes "News+9".
        query = URLEncoder.encode(query, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        // ignore
      }
      // valueOf throws IllegalArgumentException if the stored preference is not the name of a
      // SearchProvider constant.
      SearchProvider searchProvider = SearchProvider.valueOf(
          settingsHolder.preferences.getProgramWebpage().get());
      // DAUM selects the Daum mobile search URL, and every other provider selects the Naver mobile
      // search URL.
      url = searchProvider == SearchProvider.DAUM ? "https://m.search.daum.net/search?w=tot&q=" + query :
          "https://m.search.naver.com/search.naver?query=" + query;
    }
  }
}
