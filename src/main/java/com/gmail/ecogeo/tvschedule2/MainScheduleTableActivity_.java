package com.gmail.ecogeo.tvschedule2;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.tvschedule.util.AppUtils;
import app.core.AppStore;
import app.common.tv.lib.ui.ActivityResultHelper;
import app.ui.AdInitListener;
import app.ui.TwiceBackExitHandler;
import app.schedule.AdLoadCallback;
import app.schedule.ProgramLoadSubscriber;
import app.schedule.ScheduleEventHandler;
import app.schedule.ScheduleFragmentRefresher;
import app.schedule.ScheduleRefreshClickListener;
import app.schedule.ScheduleReloadCallback;
import app.schedule.ScheduleTableActivity;
import app.channel.AppChannelStore;
import app.tvschedule.ArrangementType;
import app.tvschedule.PrefsScheduleCache;
import app.tvschedule.ScheduleDay;
import app.settings2.SettingsHolder;

import d.c.b.b.a.w.b.g1;
import d.c.b.b.g.a.at;
import d.c.b.b.g.a.ct;
import d.c.b.b.g.a.d50;
import d.c.b.b.g.a.dt;
import d.c.b.b.g.a.iu;
import d.c.b.b.g.a.lq;
import d.c.b.b.g.a.qu;
import d.c.b.b.g.a.y40;
import d.c.b.b.g.a.ye0;
import d.c.b.b.g.a.zs;

import e.b.a.b.j;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Main schedule table activity: day, table layout type, channel selection, ad setup and a
 * once-a-minute refresh.
 */
public final class MainScheduleTableActivity_ extends ScheduleTableActivity implements h.a.a.b.a_2, h.a.a.b.b_2 {
    public final h.a.a.b.c_2 viewBinder;

    public MainScheduleTableActivity_() {
        viewBinder = new h.a.a.b.c_2();
        new HashMap();
    }

    @Override
    public <T extends View> T g(int i) {
        return w().e(i);
    }

    @Override
    public void l(h.a.a.b.a_2 viewFinder) {
        // The retry button is optional in the layout; when present it reloads the table fragment
        // if one is attached.
        View findViewById = viewFinder.g(R.id.btn_retry_loading);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    BaseScheduleTableFragment fragment = MainScheduleTableActivity_.this.getTableFragment();
                    if (fragment != null) {
                        fragment.reloadSchedule(false);
                    }
                }
            });
        }

        // With no saved day the table opens on today.
        if (this.currentDay == null) {
            this.currentDay = ScheduleDay.today();
        }
        if (this.tableType == null) {
            h.a.a.a.d_2 preferences = this.tableSettings.preferences;
            // Falls back to "TYPE1" when the preference is unset; valueOf throws if the stored
            // string is not an ArrangementType name.
            String value = (String) new h.a.a.a.e_2(preferences.a, "schedule_table_type", "TYPE1").b();
            this.tableType = ArrangementType.valueOf(value);
        }

        if (this.x() != null) {
            // Flags on the object returned by x() are cleared only when x() is not null.
            this.x().m(false);
            this.x().n(false);
        }

        // Only the presence of the "channels" key matters, not its contents.
        boolean it2 = this.tableSettings.preferences.a.contains("channels");
        if (it2) {
            it2 = false;
            AppUtils.setVisibleOrGone(this.channelSelectionPanel, it2);
        } else {
            // no channels chosen yet: show the panel asking for a selection
            if (this.channelSelectionPanel == null) {
                // The panel is inflated from its stub once and reused; a second inflate of the
                // same stub is avoided by the null check.
                ViewStub stub = findViewById(R.id.pannel_schedule_table);
                this.channelSelectionPanel = stub.inflate();
                View subtitleTextView2 = this.channelSelectionPanel.findViewById(R.id.txt_table_channel_selection_request);
                subtitleTextView2.setOnClickListener((View.OnClickListener) new ScheduleRefreshClickListener(this));
            }
            boolean i = true;
            AppUtils.setVisibleOrGone(this.channelSelectionPanel, i);
        }

        // Channels load regardless of whether the panel is shown.
        loadChannels(new ProgramLoadSubscriber(this));

        AdLoadCallback callback = new AdLoadCallback(this);
        AdInitListener adInitListener = new AdInitListener(callback);

        dt settingManager = dt.a();
        // Ads initialise at most once per process: while running the listener is queued, once done
        // it is called at once with the status, otherwise initialisation starts here.
        synchronized (settingManager.c) {
            if (settingManager.e) {
                dt.a().b.add(adInitListener);
            } else {
                if (settingManager.f) {
                    adInitListener.a(settingManager.c());
                } else {
                    settingManager.e = true;
                    dt.a().b.add(adInitListener);

                    try {
                        if (y40.a == null) {
                            y40.a = new y40();
                        }

                        y40 adManager = y40.a;
                        adManager.a(this, null);
                        settingManager.d(this);
                        settingManager.d_4.w0(new ct(settingManager));
                        settingManager.d_4.V0(new d50());

                        settingManager.d_4.b();
                        settingManager.d_4.f2(null, new d.c.b.b.e.b_2<>(null));

                        Objects.requireNonNull(settingManager.g);
                        Objects.requireNonNull(settingManager.g);

                        qu.a(this);
                        iu<Boolean> flag = qu.i3;

                        boolean isSettingEnabled = lq.a.d.a(flag).booleanValue();
                        // When the flag is off and the id does not end in "0", the listener is
                        // notified without full initialisation.
                        if (!isSettingEnabled && !settingManager.b().endsWith("0")) {
                            g1.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");

                            settingManager.h = new at(settingManager);

                            ye0.a.post(new zs(settingManager, adInitListener));
                        }

                    } catch (RemoteException remoteException) {
                        // An initialisation failure is logged and the activity continues without
                        // ads.
                        g1.j("MobileAdsSettingManager initialization failed", remoteException);
                    }
                }
            }
        }

        // Channel selection events are delivered only while this activity's lifecycle allows.
        this.channelSelector.subject.k(AppUtils.lifecycleObservable(this)).d(new ScheduleEventHandler(this));

        // refresh the table once a minute
        long initialDelay = 1;
        long timerInterval = 1;
        TimeUnit minutes = TimeUnit.MINUTES;
        j scheduler = e.b.a.i.a_2.a;
        Objects.requireNonNull(minutes, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");

        // First tick after one minute, then every minute; negative values would be clamped to
        // zero.
        e.b.a.f.e.c.j interval = new e.b.a.f.e.c.j(Math.max(0L, initialDelay), Math.max(0L, timerInterval), minutes, scheduler);
        // Ticks are observed on the scheduler from b_2.a() and stop with the activity lifecycle.
        interval.h(e.b.a.a.a.b_2.a()).k(AppUtils.lifecycleObservable(this)).d(new ScheduleFragmentRefresher(this));
    }


    @Override
    public void onCreate(Bundle p0) {
        h.a.a.b.c_2 injector = this.viewBinder;
        h.a.a.b.c_2 prev = h.a.a.b.c_2.a;
        h.a.a.b.c_2.a = injector;
        h.a.a.b.c_2.b(this);
        // Stores and settings are set before super.onCreate so the base class and l() can use
        // them.
        backPressHandler = new TwiceBackExitHandler(this, null);
        this.channelSelector = AppStore.getInstance(this);
        this.tableSettings = SettingsHolder.getInstance(this);
        this.dayHolder = PrefsScheduleCache.getInstance(this);
        this.channelList = AppChannelStore.getInstance(this);

        if (p0 != null) {
            // Restores what onSaveInstanceState wrote under "currentDay" and "currentTableType".
            this.currentDay = (ScheduleDay) p0.getParcelable("currentDay");
            Serializable selected = p0.getSerializable("currentTableType");
            this.tableType = (ArrangementType) selected;
        }

        // Theme must be set before super.onCreate for it to apply to the window.
        this.setTheme(R.style.EcoAppDefaultTheme);
        super.onCreate(p0);
        h.a.a.b.c_2.a = prev;
        this.setContentView(R.layout.activity_schedule_table);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_schedule_table, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.action_channels) {
            Intent intent = new Intent(this, ChannelListActivity_.class);
            // Request code -1 means no result is delivered to this activity.
            startActivityForResult(intent, -1, null);

        } else {
            if (itemId == R.id.action_alarms) {
                Intent intent = new Intent(this, AlarmListActivity_.class);
                startActivityForResult(intent, -1, null);
            } else {
                if (itemId == R.id.action_refresh) {
                    BaseScheduleTableFragment tableFragment = this.getTableFragment();
                    BaseScheduleTableFragment fragment = tableFragment;
                    if (fragment != null) {
                        boolean refreshFlag = false;
                        fragment.reloadSchedule(refreshFlag);
                    }
                } else {
                    if (itemId == R.id.action_select_table_channels) {
                        showChannelSelection();
                    } else {
                        if (itemId == R.id.action_sort_table_channels) {
                            ActivityResultHelper resultHelper = sortLauncher;

                            Intent sortIntent = new Intent(this, TableChannelSortActivity_.class);
                            ScheduleReloadCallback callback = new ScheduleReloadCallback(this);

                            resultHelper.resultCallback = callback;
                            // Marks a result as pending so the reload callback runs when the sort
                            // screen returns.
                            resultHelper.resultPending = true;
                            resultHelper.launcher.a(sortIntent, null);

                        } else {
                            if (itemId == R.id.action_settings) {
                                Intent settingsIntent = new Intent(this, SettingsActivity_.class);
                                startActivityForResult(settingsIntent, -1, null);
                            } else {
                                if (itemId == R.id.action_previous_day) {
                                    ScheduleDay fromDay = this.currentDay;
                                    int plusDays = -1;
                                    // Assumes currentDay is set, which l() guarantees.
                                    this.setDay(fromDay.plusDays(plusDays));
                                } else {
                                    if (itemId == R.id.action_current_day) {
                                        BaseScheduleTableFragment tableFragment = this.getTableFragment();
                                        BaseScheduleTableFragment fragment = tableFragment;
                                        if (fragment != null) {
                                            fragment.scrollToCurrentTime();
                                        }
                                    } else {
                                        if (itemId == R.id.action_next_day) {
                                            ScheduleDay fromDay = this.currentDay;
                                            int plusDays = 1;
                                            this.setDay(fromDay.plusDays(plusDays));
                                        } else {
                                            if (itemId == R.id.action_today) {
                                                // Jumps to today from any day, unlike the next and
                                                // previous actions, which step by one.
                                                ScheduleDay day = ScheduleDay.today();
                                                this.setDay(day);

                                            } else {
                                                return super.onOptionsItemSelected(item);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // All handled items land here; unknown items go to the superclass.
        return true;

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("currentDay", this.currentDay);
        bundle.putSerializable("currentTableType", this.tableType);
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        this.viewBinder.a(this);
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
