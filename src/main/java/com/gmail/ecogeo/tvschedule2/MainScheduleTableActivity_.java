/*
 * Hosts the main schedule table: it restores and defaults the shown day and table layout, toggles
 * a channel-selection panel, loads channels and routes the options menu. onCreate installs this
 * activity's notifier and registers itself. It creates the back-press handler and obtains the
 * event bus, settings, cache and channel store, then restores the day and table type from saved
 * state. It applies the theme and calls super before setting the layout. Setting the layout
 * notifies the binder, which calls onViewChanged to wire the views and start ad setup, the
 * event-bus subscription and a one-minute timer, the last two ending with the lifecycle.
 */
package com.gmail.ecogeo.tvschedule2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.tvschedule.util.AppUtils;
import app.core.AppStore;
import app.ui.ActivityResultLauncher;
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
import app.settings2.MyPreferences;
import app.settings2.SettingsHolder;

import com.google.android.gms.ads.MobileAds;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class MainScheduleTableActivity_ extends ScheduleTableActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewBinder;

    public MainScheduleTableActivity_() {
        viewBinder = new OnViewChangedNotifier();
        new HashMap();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // When the layout has a retry button, it reloads the table fragment with
        // reloadSchedule(false), the same call the refresh menu item makes.
        View findViewById = viewFinder.internalFindViewById(R.id.btn_retry_loading);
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

        // Saved state may leave the day or the table type null. The day then falls back to today
        // and the type to the one stored in preferences.
        if (this.currentDay == null) {
            this.currentDay = ScheduleDay.today();
        }
        if (this.tableType == null) {
            MyPreferences preferences = this.tableSettings.preferences;
            String value = preferences.getScheduleTableType().get();
            // valueOf needs the stored string to equal an ArrangementType constant name exactly,
            // otherwise it throws IllegalArgumentException.
            this.tableType = ArrangementType.valueOf(value);
        }

        if (this.getSupportActionBar() != null) {
            // The home button flags are cleared only when there is an action bar.
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            this.getSupportActionBar().setHomeButtonEnabled(false);
        }

        boolean hasChannels = this.tableSettings.preferences.getChannels().exists();
        // The panel's visibility is recomputed on each binder pass from whether a channel
        // selection exists in preferences.
        if (hasChannels) {
            AppUtils.setVisibleOrGone(this.channelSelectionPanel, false);
        } else {
            // no channels chosen yet: show the panel asking for a selection
            if (this.channelSelectionPanel == null) {
                // A ViewStub can be inflated only once and is removed from the hierarchy when it
                // is. The inflated panel is therefore kept in channelSelectionPanel, and later
                // passes only toggle its visibility.
                ViewStub stub = findViewById(R.id.pannel_schedule_table);
                this.channelSelectionPanel = stub.inflate();
                View selectionRequestText = this.channelSelectionPanel.findViewById(R.id.txt_table_channel_selection_request);
                selectionRequestText.setOnClickListener(new ScheduleRefreshClickListener(this));
            }
            AppUtils.setVisibleOrGone(this.channelSelectionPanel, true);
        }

        // Channel loading starts on every binder pass, with results going to a
        // ProgramLoadSubscriber built on this activity.
        loadChannels(new ProgramLoadSubscriber(this));

        AdLoadCallback callback = new AdLoadCallback(this);
        AdInitListener adInitListener = new AdInitListener(callback);

        // Ad SDK initialisation reports back through the listener built from AdLoadCallback.
        MobileAds.initialize(this, adInitListener);

        // Events from the bus subject go to ScheduleEventHandler until the lifecycle scope from
        // AppUtils ends the subscription.
        this.eventBus.subject.to(AppUtils.lifecycleObservable(this)).subscribe(new ScheduleEventHandler(this));

        // refresh the table once a minute
        long initialDelay = 1;
        long timerInterval = 1;
        TimeUnit minutes = TimeUnit.MINUTES;

        // interval(1, 1, MINUTES) emits 0, 1, 2 and so on, the first value one minute after
        // subscribing and then one every minute. RxJava runs it on its computation scheduler by
        // default, which is why the ticks are moved to the main thread before
        // ScheduleFragmentRefresher receives them.
        Observable<Long> interval = Observable.interval(initialDelay, timerInterval, minutes);
        // Ticks are observed on the main thread and stop with the activity lifecycle.
        interval.observeOn(AndroidSchedulers.mainThread()).to(AppUtils.lifecycleObservable(this)).subscribe(new ScheduleFragmentRefresher(this));
    }


    @Override
    public void onCreate(Bundle p0) {
        OnViewChangedNotifier injector = this.viewBinder;
        // replaceNotifier returns the previous notifier so it can be put back after
        // super.onCreate, while the registration targets this activity's own notifier.
        OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Stores and settings are set before super.onCreate so the base class and onViewChanged() can use
        // them.
        backPressHandler = new TwiceBackExitHandler(this, null);
        this.eventBus = AppStore.getInstance(this);
        this.tableSettings = SettingsHolder.getInstance(this);
        this.scheduleCache = PrefsScheduleCache.getInstance(this);
        this.channelStore = AppChannelStore.getInstance(this);

        // Only a recreation restores the saved day and type; a fresh start leaves them null for
        // onViewChanged to default.
        if (p0 != null) {
            this.currentDay = (ScheduleDay) p0.getParcelable("currentDay");
            Serializable selected = p0.getSerializable("currentTableType");
            this.tableType = (ArrangementType) selected;
        }

        // The theme is applied before super.onCreate and before any layout is set, so views are
        // inflated with it.
        this.setTheme(R.style.EcoAppDefaultTheme);
        super.onCreate(p0);
        OnViewChangedNotifier.replaceNotifier(prev);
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
            // A negative request code starts the activity without delivering a result back to
            // onActivityResult.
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
                        openChannelSelection();
                    } else {
                        if (itemId == R.id.action_sort_table_channels) {
                            // The callback and the OK-only flag are set on the shared launcher
                            // before launch, replacing any values left from an earlier launch.
                            ActivityResultLauncher resultHelper = resultLauncher;

                            Intent sortIntent = new Intent(this, TableChannelSortActivity_.class);
                            ScheduleReloadCallback callback = new ScheduleReloadCallback(this);

                            resultHelper.resultCallback = callback;
                            // Only an OK result from the sort screen runs the reload callback
                            // when it returns.
                            resultHelper.okResultOnly = true;
                            resultHelper.launcher.launch(sortIntent);

                        } else {
                            if (itemId == R.id.action_settings) {
                                Intent settingsIntent = new Intent(this, SettingsActivity_.class);
                                startActivityForResult(settingsIntent, -1, null);
                            } else {
                                if (itemId == R.id.action_previous_day) {
                                    ScheduleDay fromDay = this.currentDay;
                                    // Steps one day back from the day shown, so day N leads to
                                    // setDay with day N-1. The next-day item below works the same
                                    // way with +1.
                                    int plusDays = -1;
                                    // Assumes currentDay is set, which onViewChanged() guarantees.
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
                                                ScheduleDay day = ScheduleDay.today();
                                                this.setDay(day);

                                            } else {
                                                // Items not matched above go to the base class and
                                                // its return value is passed on; every matched item
                                                // falls through to return true.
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
        return true;

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("currentDay", this.currentDay);
        // Same keys that onCreate reads; the table type is stored as a Serializable enum.
        bundle.putSerializable("currentTableType", this.tableType);
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        this.viewBinder.notifyViewChanged(this);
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
