/*
 * Shows one channel's programs as day pages in a tabbed pager, and offers reload and open-site
 * actions from the menu. onCreate installs this activity's notifier and registers itself as
 * listener. It then loads the channel URL registry and reads the channel and day from the intent
 * extras, letting a saved channel override the extra. Finally it restores the previous notifier
 * and sets the layout. Every setContentView overload notifies the binder, which calls
 * onViewChanged to bind the pager and tabs, build the list of days, fix the current day and set up
 * the pager and banner. onSaveInstanceState writes the channel under the key onCreate reads back.
 */
package com.gmail.ecogeo.tvschedule2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import app.tvschedule.util.AppUtils;
import app.settings.Theme;
import app.schedule.ProgramDayActivity;
import app.channel.Channel;
import app.channel.ChannelUrlRegistry;
import app.tvschedule.ScheduleDay;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelScheduleActivity_ extends ProgramDayActivity implements HasViews, OnViewChangedListener {
    public static final int NO_CHANNEL_ID = 0;

    public final OnViewChangedNotifier viewBinder;

    public ChannelScheduleActivity_() {
        viewBinder = new OnViewChangedNotifier();
        new HashMap();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Views are found through the AppCompat delegate, like any findViewById on this activity.
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        ChannelScheduleActivity_ channelScheduleActivity_ = this;
        channelScheduleActivity_.viewPager = (ViewPager2) viewFinder.internalFindViewById(R.id.viewpager);
        channelScheduleActivity_.tabLayout = (TabLayout) viewFinder.internalFindViewById(R.id.eco_tabs);
        // Days run in order from today plus max_previous_day up to today plus max_next_day.
        // Example: with -2 and 3 the list is today-2, today-1, today, today+1, today+2, today+3,
        // six pages. A non-negative previous limit adds no past days.
        channelScheduleActivity_.days = new ArrayList();
        ScheduleDay today = ScheduleDay.today();
        int maxPastDay = channelScheduleActivity_.getResources().getInteger(R.integer.max_previous_day);
        int maxFutureDay = channelScheduleActivity_.getResources().getInteger(R.integer.max_next_day);
        // the previous-day limit is a negative offset from today
        for (int i = maxPastDay; i < 0; i++) {
            channelScheduleActivity_.days.add(today.plusDays(i));
        }

        channelScheduleActivity_.days.add(today);
        int it = 1;
        // Starts at 1 because today was added just above; a max_next_day below 1 adds no future
        // days.
        for (int i = it; i <= maxFutureDay; i++) {
            channelScheduleActivity_.days.add(today.plusDays(i));
        }

        // A day missing from the extras, or one outside the window just built, falls back to
        // today, so the current day is one of the pager's pages. Membership is tested with
        // ScheduleDay equality.
        if (channelScheduleActivity_.currentDay == null || (!channelScheduleActivity_.days.contains(channelScheduleActivity_.currentDay))) {
            channelScheduleActivity_.currentDay = today;
        }

        // Called last so that the pager, tabs, days and current day assigned above are in place.
        channelScheduleActivity_.setupViewPager();
        AppUtils.createBannerAd(channelScheduleActivity_, (ViewGroup) channelScheduleActivity_.findViewById(R.id.eco_admob_container));
    }

    @Override
    public void onCreate(Bundle p0) {
        ChannelScheduleActivity_ channelScheduleActivity_ = this;
        OnViewChangedNotifier injector = channelScheduleActivity_.viewBinder;
        // replaceNotifier returns the notifier that was active before. The listener registration
        // below therefore lands on this activity's own notifier, and the earlier one is put back
        // after super.onCreate.
        OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(channelScheduleActivity_);
        channelScheduleActivity_.channelUrlRegistry = ChannelUrlRegistry.getInstance(channelScheduleActivity_);
        channelScheduleActivity_.loadIntentExtras();

        // The saved channel is read after the intent extras, so after a recreation it replaces the
        // channel taken from EXTRA_CHANNEL.
        if (p0 != null) {
            Object obj = p0.getParcelable("channel");
            channelScheduleActivity_.currentChannel = (Channel) obj;
        }

        super.onCreate(p0);
        OnViewChangedNotifier.replaceNotifier(prev);
        // Setting the layout triggers the binder, which then calls onViewChanged() to wire the views.
        channelScheduleActivity_.setContentView(R.layout.activity_channel_schedule);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_channel_schedule, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int it = item.getItemId();
        // Refresh reloads only the page currently shown. If that page's fragment is not found
        // under its tag, nothing reloads, yet the item is still consumed.
        if (it == R.id.action_refresh) {
            FragmentManager fm = getSupportFragmentManager();
            it = this.viewPager.getCurrentItem();
            // tag under which the pager adapter registers its page fragments
            String fragmentId = "f" + (int) this.viewPager.getAdapter().getItemId(it);
            ProgramListFragment fragment = (ProgramListFragment) fm.findFragmentByTag(fragmentId);
            if (fragment != null) {
                // The list and error views are hidden and the progress view shown before
                // loadPrograms(false) starts the reload.
                AppUtils.setVisibleOrGone(fragment.recyclerView, false);
                AppUtils.setVisibleOrGone(fragment.errorLayout, false);
                AppUtils.setVisibleOrGone(fragment.progressView, true);
                fragment.loadPrograms(false);
            }
            return true;
        }

        if (it == R.id.action_channel_site) {
            Channel current = this.currentChannel;
            String url = this.channelUrlRegistry.findById(current).url;

            // setColorScheme takes CustomTabsIntent's values: 0 follows the system, 1 is light, 2
            // is dark.
            int colorScheme = 0;
            if (Theme.LIGHT == null) {
                colorScheme = 1;
            } else {
                if (Theme.DARK == null) {
                    colorScheme = 2;
                }
            }
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(true).setColorScheme(colorScheme)
                    .setExitAnimations(this, android.R.anim.slide_in_left, android.R.anim.fade_out)
                    .setShareState(CustomTabsIntent.SHARE_STATE_DEFAULT).build();
            {
                Intent intent = customTabsIntent.intent;

                // The first launch is pinned to one browser package. On ActivityNotFoundException
                // the package is cleared so any app that handles the URL can open it, and if none
                // does, a short toast reports it. Every path returns true.
                intent.setPackage("com.android.chrome");
                try {
                    customTabsIntent.launchUrl(this, Uri.parse(url));
                } catch (ActivityNotFoundException e) {
                    // no Chrome installed: let any browser handle the link
                    intent.setPackage(null);
                    try {
                        customTabsIntent.launchUrl(this, Uri.parse(url));
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(this, getString(R.string.eco_fail_app_notfound), Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("channel", currentChannel);
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        // Each setContentView overload re-runs the binder so views and onViewChanged() follow the new layout.
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent p0) {
        super.setIntent(p0);
        // A replacing intent updates currentChannel and currentDay from its extras; the views are
        // not rebuilt here.
        loadIntentExtras();
    }

    /**
     * Reads EXTRA_CHANNEL and EXTRA_DAY when present. A missing bundle or key leaves the field as
     * it was, so earlier values survive.
     */
    public final void loadIntentExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("EXTRA_CHANNEL")) {
                this.currentChannel = (Channel)args.getParcelable("EXTRA_CHANNEL");
            }
            if (args.containsKey("EXTRA_DAY")) {
                this.currentDay = (ScheduleDay)args.getParcelable("EXTRA_DAY");
            }
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.notifyViewChanged(this);
    }

}
