package com.gmail.ecogeo.tvschedule2;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.tvschedule.util.AppUtils;
import app.settings.Theme;
import app.schedule.ProgramDayActivity;
import app.channel.Channel;
import app.channel.ChannelUrlRegistry;
import app.tvschedule.ScheduleDay;

import b.o.c.c0;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity showing one channel's programs as a tab per day; the day list runs from
 * max_previous_day before today to max_next_day after it.
 */
public final class ChannelScheduleActivity_ extends ProgramDayActivity implements h.a.a.b.a_2, h.a.a.b.b_2 {
    public static final int NO_CHANNEL_ID = 0;

    public final h.a.a.b.c_2 viewBinder;

    public ChannelScheduleActivity_() {
        viewBinder = new h.a.a.b.c_2();
        new HashMap();
    }

    @Override
    public <T extends View> T g(int i) {
        // Delegates the view lookup to w(), so views are found through whatever w() returns rather
        // than directly on this activity.
        return w().e(i);
    }

    @Override
    public void l(h.a.a.b.a_2 viewFinder) {
        ChannelScheduleActivity_ channelScheduleActivity_ = this;
        // Called by the view binder after a content view is set, so the pager and tabs exist only
        // once setContentView has run.
        channelScheduleActivity_.viewPager = (ViewPager2) viewFinder.g(R.id.viewpager);
        channelScheduleActivity_.tabLayout = (TabLayout) viewFinder.g(R.id.eco_tabs);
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
        // With max_next_day = 2 this adds today+1 and today+2, giving six days in the example;
        // zero or below adds none.
        for (int i = it; i <= maxFutureDay; i++) {
            channelScheduleActivity_.days.add(today.plusDays(i));
        }

        // A day from the intent or saved state that falls outside the built range is replaced by
        // today, so the pager never has to select a missing page.
        if (channelScheduleActivity_.currentDay == null || (!channelScheduleActivity_.days.contains(channelScheduleActivity_.currentDay))) {
            channelScheduleActivity_.currentDay = today;
        }

        // Must follow building days and currentDay, since the pager adapter is built from them.
        channelScheduleActivity_.setupViewPager();
        AppUtils.createBannerAd(channelScheduleActivity_, (ViewGroup) channelScheduleActivity_.findViewById(R.id.eco_admob_container));
    }

    @Override
    public void onCreate(Bundle p0) {
        ChannelScheduleActivity_ channelScheduleActivity_ = this;
        h.a.a.b.c_2 injector = channelScheduleActivity_.viewBinder;
        // The previous binder is kept and restored after super.onCreate, so a nested activity
        // creation does not leave this binder installed.
        h.a.a.b.c_2 prev = h.a.a.b.c_2.a;
        h.a.a.b.c_2.a = injector;
        h.a.a.b.c_2.b(channelScheduleActivity_);
        channelScheduleActivity_.channelVisibility = ChannelUrlRegistry.getInstance(channelScheduleActivity_);
        // Intent extras are read first; a saved channel below overrides the intent's channel on
        // recreation.
        channelScheduleActivity_.loadIntentExtras();

        if (p0 != null) {
            Object obj = p0.getParcelable("channel");
            channelScheduleActivity_.currentChannel = (Channel) obj;
        }

        // super.onCreate runs while this binder is current, so anything it binds goes to this
        // activity.
        super.onCreate(p0);
        h.a.a.b.c_2.a = prev;
        // Setting the layout triggers the binder, which then calls l() to wire the views.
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
        if (it == R.id.action_refresh) {
            c0 fm = s();
            it = this.viewPager.getCurrentItem();
            // tag under which the pager adapter registers its page fragments
            String fragmentId = "f" + (int) this.viewPager.getAdapter().d(it);
            ProgramListFragment fragment = (ProgramListFragment) fm.F(fragmentId);
            if (fragment != null) {
                // Hides the list and shows progress before reloading so stale programs are not
                // shown during the load.
                AppUtils.setVisibleOrGone(fragment.contentView, false);
                AppUtils.setVisibleOrGone(fragment.progressView, true);
                fragment.loadPrograms(false);
            }
            return true;
        }

        if (it == R.id.action_channel_site) {
            Channel current = this.currentChannel;
            // Throws if the registry has no entry for the current channel, because .url is read
            // without a null check.
            String url = this.channelVisibility.findById(current).url;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);

            int colorScheme = 0;
            if (Theme.LIGHT == null) {
                colorScheme = 1;
            } else {
                if (Theme.DARK == null) {
                    colorScheme = 2;
                }
            }
            // Color scheme must be 0 to 2; any other value falls through to the exception below.
            if (colorScheme >= 0 && colorScheme <= 2) {
                intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", colorScheme);
                it = android.R.anim.fade_out;

                int slide_in_left = android.R.anim.slide_in_left;
                Context context = this;
                ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(context, slide_in_left, it);
                Bundle activityExtras = activityOptions.toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", activityExtras);
                intent.removeExtra("android.support.customtabs.extra.SHARE_MENU_ITEM");

                // A session extra is always present afterwards, with a null binder when none was
                // given.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle sessionExtras = new Bundle();
                    sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(sessionExtras);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.putExtras(new Bundle());
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

                // Chrome is tried first; the catch clears the package so any browser can open the
                // link.
                intent.setPackage("com.android.chrome");
                try {
                    Uri parse = Uri.parse(url);
                    intent.setData(parse);

                    Context ctx = this;
                    b.i.c.a_2.a_3.b(ctx, intent, null);
                } catch (ActivityNotFoundException e) {
                    // no Chrome installed: let any browser handle the link
                    intent.setPackage(null);
                    try {
                        Uri parse = Uri.parse(url);
                        intent.setData(parse);

                        Context ctx = this;
                        b.i.c.a_2.a_3.b(ctx, intent, null);
                    } catch (ActivityNotFoundException e2) {
                        // Shown only when no activity at all can open the URL.
                        Toast.makeText(this, getString(R.string.eco_fail_app_notfound), Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }

            throw new IllegalArgumentException("Invalid value for the colorScheme argument");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Restored in onCreate under the same "channel" key.
        bundle.putParcelable("channel", currentChannel);
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        // Each setContentView overload re-runs the binder so views and l() follow the new layout.
        viewBinder.a(this);
    }

    @Override
    public void setIntent(Intent p0) {
        // Replacing the intent reloads channel and day from the new extras.
        super.setIntent(p0);
        loadIntentExtras();
    }

    public final void loadIntentExtras() {
        // Missing keys leave the current channel and day unchanged.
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
        this.viewBinder.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.a(this);
    }

}
