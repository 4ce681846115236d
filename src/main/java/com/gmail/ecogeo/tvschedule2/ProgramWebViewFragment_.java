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

import b.t.n;

import app.ui.ProgressWebChromeClient;
import app.ui.WebClient;
import app.ui.WebScreen;
import app.program.Program;
import app.program.SearchProvider;
import app.program.TitlePatterns;
import app.settings2.SettingsHolder;

import h.a.a.b.a_2;
import h.a.a.b.b_2;
import h.a.a.b.c_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

public final class ProgramWebViewFragment_ extends ProgramWebViewFragment implements a_2, b_2 {

  public final c_2 injector = new c_2();
  
  public View rootView;
  public static final int NONE = 0;
  
  {
    new HashMap<>();
  }
  
  @Override
  public void J(final Bundle savedInstanceState) {
    c_2 previousInjector = c_2.a;
    c_2.a = injector;
    c_2.b(this);
    // The program must be set before the view is built, because binding throws without one.
    Bundle args = this.q_2;
    if ((args!= null)) {
      if (args.containsKey("ARG_PROGRAM")) {
        program = ((Program) args.getParcelable("ARG_PROGRAM"));
      }
    }
    settingsHolder = SettingsHolder.getInstance(h());
    super.J(savedInstanceState);
    c_2.a = previousInjector;
  }

  @Override
  public View M(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_program_webview, container, false);
    return rootView;
  }

  @Override
  public void N() {
    // View fields are cleared after super.N, which has already destroyed the WebView.
    super.N();
    rootView = null;
    webView = null;
    progressBar = null;
    swipeRefresh = null;
  }

  @Override
  public void c0(final View view, final Bundle savedInstanceState) {
    injector.a(this);
  }

  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T g(int id) {
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  @Override
  public void l(a_2 hasViews) {
    webView = ((WebView) hasViews.g(R.id.web_view));
    progressBar = ((ProgressBar) hasViews.g(R.id.page_loading_bar));
    swipeRefresh = ((SwipeRefreshLayout) hasViews.g(R.id.swipe_layout));
    if (program == null) {
      throw new IllegalArgumentException("No program!!!");
    }
    {
      SwipeRefreshLayout layout = swipeRefresh;
      layout.setColorSchemeResources(R.color.eco_swipe_refresh_primary, R.color.eco_swipe_refresh_secondary);
      layout.setOnRefreshListener(this);
    }
    {
      WebScreen screen = new WebScreen(i0(), webView);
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
      settings.setTextZoom(screen.textZoom);
      // Mode 0 here is the platform value for always allowing mixed content.
      screenView.getSettings().setMixedContentMode(0);
      settings.setMediaPlaybackRequiresUserGesture(!screen.autoPlayMedia);
      Context context = screen.activity;
      // Force dark rendering (2) when the system is in night mode on API 29+
      int forceDarkMode = 0;
      // Night mode is checked on API 29 and above; below that forceDarkMode stays 0.
      if (Build.VERSION.SDK_INT >= 29
          && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
        forceDarkMode = 2;
      }
      // Uses the settings call when the framework supports force dark, else the support-library
      // boundary interface; an unsupported feature throws.
      if (n.l("FORCE_DARK")) {
        b.f0.a.d_2 forceDarkFeature = b.f0.a.d_2.FORCE_DARK;
        if (forceDarkFeature.f()) {
          settings.setForceDark(forceDarkMode);
        } else {
          if (!forceDarkFeature.g()) {
            throw b.f0.a.d_2.e();
          }
          h.c.a.a.a_2.a(WebSettingsBoundaryInterface.class, b.f0.a.e_2.a.a.convertSettings(settings))
              .setForceDark(forceDarkMode);
        }
      } else if (forceDarkMode == 2) {
        screen.webView.setBackgroundColor(-12303292);
      }
      screen.webView.setWebChromeClient(new ProgressWebChromeClient(screen, screen.activity));
      screen.webView.setWebViewClient(new WebClient(screen));
    }
    {
      Program program = this.program;
      String query = program.title;
      // Bracketed parts are stripped from the title before searching, then the rest is
      // URL-encoded.
      query = TitlePatterns.bracketPattern.matcher(query).replaceAll("");
      try {
        query = URLEncoder.encode(query, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        // ignore
      }
      // The search site comes from the saved setting, defaulting to NAVER; any value other than
      // DAUM uses the NAVER search URL.
      SearchProvider searchProvider = SearchProvider.valueOf(
          (String) new h.a.a.a.e_2(settingsHolder.prefs.a, "program_webpage", "NAVER").b());
      url = searchProvider == SearchProvider.DAUM ? "https://m.search.daum.net/search?w=tot&q=" + query :
          "https://m.search.naver.com/search.naver?query=" + query;
    }
  }
}
