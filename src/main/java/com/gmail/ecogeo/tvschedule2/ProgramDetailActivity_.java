/*
 * Shows one program's detail screen by filling the inherited program field and then binding views
 * through an AndroidAnnotations OnViewChangedNotifier. onCreate reads the program from the intent
 * extras, lets saved state override it, runs super.onCreate, and then calls setContentView. Each
 * setContentView overload notifies the injector, which calls onViewChanged to find the pager and
 * tabs, set the action bar title and subtitle from the program, and link the pager to the tabs.
 * The program must be non-null by the time any setContentView runs, because onViewChanged reads
 * its fields without a check. onSaveInstanceState stores the program so a recreated activity gets
 * it back.
 */
package com.gmail.ecogeo.tvschedule2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.schedule.ProgramDetailActivity;
import app.schedule.TabTitleAdapter;
import app.program.Program;
import app.settings2.SettingsHolder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class ProgramDetailActivity_ extends ProgramDetailActivity
  implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  
  public static final int NONE = 0;
  
  {
    new HashMap<>();
  }
  
  
  /**
   * Leaves program unchanged when the intent has no extras or no "EXTRA_PROGRAM" key.
   */
  public final void loadProgramFromIntent() {
    Bundle extras_ = getIntent().getExtras();
    if ((extras_ != null)) {
      if (extras_.containsKey("EXTRA_PROGRAM")) {
        program = ((Program) extras_.getParcelable("EXTRA_PROGRAM"));
      }
    }
  }
  
  @Override
  @SuppressWarnings({ "unchecked" })
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    viewPager = ((ViewPager2) hasViews.internalFindViewById(R.id.viewpager));
    tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.eco_tabs));
    {
      // A rerun gets the "[재] " prefix, so a rerun whose display title is "News" shows as "[재]
      // News".
      String title_ = (program.rerun ? "[재] " : "") + program.getDisplayTitle();
      if (getSupportActionBar() != null) {
        getSupportActionBar().setTitle(title_);
      }
    }
    {
      // The channel's display name, the day label and the start time string are joined with single
      // spaces.
      String subtitle = program.channel.displayName() + " " + program.day.getLabel() + " " + program.startTime.toTimeString(true);
      if (getSupportActionBar() != null) {
        getSupportActionBar().setSubtitle(subtitle);
      }
    }
    {
      ProgramDetailActivity.ProgramDetailPagerAdapter pagerAdapter_ = new ProgramDetailActivity.ProgramDetailPagerAdapter(this);
      viewPager.setAdapter(pagerAdapter_);
      // Swiping between pages is turned off, so pages change only through the tabs.
      viewPager.setUserInputEnabled(false);
      tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
      tabLayout.setTabMode(TabLayout.MODE_FIXED);
      // The adapter is set before attach, because TabLayoutMediator needs the pager to have an
      // adapter when it attaches.
      new TabLayoutMediator(tabLayout, viewPager, new TabTitleAdapter(this)).attach();
    }
  }
  
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    // This activity's injector is made current only around super.onCreate, and the previous
    // notifier is restored afterwards.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    SettingsHolder.getInstance(this);
    loadProgramFromIntent();
    // A saved program replaces the one read from the intent.
    if ((savedInstanceState!= null)) {
      program = ((Program) savedInstanceState.getParcelable("program"));
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // This runs after super.onCreate and after program is set, and it triggers onViewChanged
    // through the injector.
    setContentView(R.layout.activity_program_detail);
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.menu_program_detail, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved under the "program" key that onCreate reads back.
    outState.putParcelable("program", program);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent replaces program, but the title, subtitle and pager already built are not
    // refreshed here.
    loadProgramFromIntent();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyViewChanged(this);
  }
}
