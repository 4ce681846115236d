/*
 * Main schedule table screen. loadChannels reads the channels through ProgramDataCallable on the
 * threads chosen by ThreadTransformer, tied to this activity's lifecycle, and showSchedule puts a
 * TYPE1 or TYPE2 table fragment for currentDay into the container. setDay moves to another day,
 * reloading the current table and updating the day menu items. Touch events also feed a pinch
 * detector that widens or narrows the hour columns. Back presses go to ExitState as timestamps,
 * and channel selection opens another screen whose OK result goes to ScheduleLoadCallback.
 */
package app.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.channel.Channel;
import app.channel.ChannelStore;
import app.core.SubjectHolder;
import app.settings2.SettingsHolder;
import app.tvschedule.ArrangementType;
import app.tvschedule.ScheduleCache;
import app.tvschedule.ScheduleDay;
import app.tvschedule.util.AppUtils;
import app.tvschedule.util.BaseActivity;
import app.ui.ActivityResultLauncher;
import app.ui.ExitState;
import app.ui.PinchZoomDetector;
import app.ui.ThreadTransformer;

import com.gmail.ecogeo.tvschedule2.BaseScheduleTableFragment;
import com.gmail.ecogeo.tvschedule2.R;
import com.gmail.ecogeo.tvschedule2.ScheduleTableType1Fragment_;
import com.gmail.ecogeo.tvschedule2.ScheduleTableType2Fragment_;
import com.gmail.ecogeo.tvschedule2.TableChannelSelectionActivity_;

import java.util.ArrayList;

import autodispose2.SingleSubscribeProxy;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;

public class ScheduleTableActivity
extends BaseActivity
implements PinchZoomDetector.PinchListener {
    /**
     * TYPE1 selects ScheduleTableType1Fragment_; any other value selects
     * ScheduleTableType2Fragment_.
     */
    public ArrangementType tableType; // 편성표 모양
    public ScheduleCache scheduleCache;
    public ScheduleDay currentDay;

    public SubjectHolder eventBus;
    public ChannelStore channelStore;
    public ActivityResultLauncher resultLauncher;
    public ActivityResultLauncher channelSelectionLauncher;

    public SettingsHolder tableSettings;
    public ExitState backPressHandler;

    public MenuItem previousDayItem;
    public MenuItem nextDayItem;
    public MenuItem currentDayItem;

    public PinchZoomDetector zoomDetector;

    public View anchorView;
    public View channelSelectionPanel;

    /** 채널 목록을 비동기로 불러온다. */
    public final void loadChannels(Consumer<? super ArrayList<Channel>> onSuccess) {
        // Failures go to ErrorReportConsumer; the to(...) step binds the subscription to this
        // activity's lifecycle.
        ProgramDataCallable channelLoader = new ProgramDataCallable(this);
        ((SingleSubscribeProxy) Single.fromCallable(channelLoader).compose(ThreadTransformer.instance).to(AppUtils.lifecycleObservable(this)))
            .subscribe(onSuccess, new ErrorReportConsumer(this));
    }

    /** 채널 선택 화면으로 이동 */
    public void openChannelSelection() {
        ActivityResultLauncher selectionLauncher = channelSelectionLauncher;
        Intent intent = new Intent(this, TableChannelSelectionActivity_.class);
        // Replaced on every launch, so the newest ScheduleLoadCallback handles the result.
        selectionLauncher.resultCallback = new ScheduleLoadCallback(this);
        // The callback and the okResultOnly flag are set before launching, so only an OK result
        // reaches the callback.
        selectionLauncher.okResultOnly = true;
        selectionLauncher.launcher.launch(intent);
    }

    public final void setDay(ScheduleDay day) {
        // currentDay must already be set; choosing the day already shown reloads nothing.
        if (currentDay.equals(day)) {
            return;
        }
        this.currentDay = day;

        BaseScheduleTableFragment scheduleTable = getTableFragment();

        // With no table yet, showSchedule later opens it on currentDay.
        if (scheduleTable != null) {
            // The fragment's day is updated before loadSchedule, which gets the use-cache setting.
            scheduleTable.day = day;
            scheduleTable.loadSchedule(scheduleTable.settingsHolder.preferences.getUseCache().get());
        }
        // The day menu items come from onCreateOptionsMenu, so setDay needs the menu to have been
        // created.
        currentDayItem.setTitle(currentDay.getLabel());

        ScheduleDay today = ScheduleDay.today();
        int maxPreviousDays = getResources().getInteger(R.integer.max_previous_day);
        int maxNextDays = getResources().getInteger(R.integer.max_next_day);

        // The previous-day item is shown only while currentDay is strictly after firstDay; for
        // example, if firstDay falls 3 days before today, it disappears once 3 days back is shown.
        ScheduleDay firstDay = today.plusDays(maxPreviousDays);
        previousDayItem.setVisible(currentDay.date.isAfter(firstDay.date));
        ScheduleDay lastDay = today.plusDays(maxNextDays);
        // Likewise the next-day item is shown only while currentDay is strictly before lastDay.
        nextDayItem.setVisible(currentDay.date.isBefore(lastDay.date));
        // The Today item follows the shown day (onPrepareOptionsMenu).
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The day navigation menu lives in an ActionMenuView inside the toolbar, and its taps are
        // routed to onOptionsItemSelected like the main menu.
        ActionMenuView menuActionsBottom = toolbar.findViewById(R.id.menu_schedule_days);
        menuActionsBottom.setOnMenuItemClickListener(this::onOptionsItemSelected);

        // 날짜 이동 메뉴
        Menu menu3 = menuActionsBottom.getMenu();
        // Inflated only when empty, because invalidateOptionsMenu makes this method run again and
        // would otherwise add duplicate items.
        if (menu3.size() == 0) getMenuInflater().inflate(R.menu.menu_schedule_days, menu3);

        previousDayItem = menu3.findItem(R.id.action_previous_day);
        nextDayItem = menu3.findItem(R.id.action_next_day);

        currentDayItem = menu3.findItem(R.id.action_current_day);
        currentDayItem.setTitle(currentDay.getLabel());

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The Today item is hidden while today is the day shown.
        menu.findItem(R.id.action_today).setVisible(!ScheduleDay.today().equals(currentDay));
        return super.onPrepareOptionsMenu(menu);
    }

    /** 텔레비전 편성표를 출력 */
    public final void showSchedule(ArrayList<Channel> channels) {
        Fragment fragment;
        // Both branches pass the same day and channels; only the fragment class differs.
        if (tableType == ArrangementType.TYPE1) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARG_DAY", currentDay);
            bundle.putParcelableArrayList("ARG_CHANNELS", channels);
            fragment = new ScheduleTableType1Fragment_();
            fragment.setArguments(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARG_DAY", currentDay);
            bundle.putParcelableArrayList("ARG_CHANNELS", channels);
            fragment = new ScheduleTableType2Fragment_();
            fragment.setArguments(bundle);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces any earlier table. commit() runs later, so getTableFragment can still return
        // the old fragment or null right after this call.
        transaction.replace(R.id.table_fragment_container, fragment);
        transaction.commit();
    }

    @Override
    public void onPinch(ScaleGestureDetector scaleGestureDetector, boolean isScalingOut) {
        BaseScheduleTableFragment fragment = getTableFragment();
        // Pinches are ignored until a table with schedules is present.
        if (fragment != null && !AppUtils.isNullOrEmptyCollection(fragment.scheduleTable.schedules)) {
            ScheduleTableBase tableBase = fragment.scheduleTable;
            // Each pinch event moves hourWidth by 2. Example: with minuteUnitWidth 8 the limit is
            // 16, so from 14 a spread goes to 16, the next is refused with a warning, and the
            // lower limit is 2.
            int growthRate = isScalingOut? 2: -2;
            LinearLayout scheduleTimes = fragment.hourHeaders;
            LinearLayout scheduleRows = fragment.scheduleLayout;

            boolean resized = false;
            int newWidth = tableBase.hourWidth + growthRate;
            if (newWidth >= 2 && newWidth <= tableBase.minuteUnitWidth * 2) {
                tableBase.hourWidth = newWidth;
                // Hour headers and rows are redrawn at the new width before refreshTable.
                tableBase.showHourHeaders(scheduleTimes);
                tableBase.showSchedules(scheduleRows, tableBase.schedules);
                resized = true;
            }

            if (resized) {
                fragment.refreshTable();

                Context context = fragment.requireContext();
                Toast.makeText(
                    context,
                    context.getString(
                        isScalingOut? R.string.success_table_expand: R.string.success_table_shrink
                    ),
                    Toast.LENGTH_SHORT
                ).show();
            } else {
                // A step past either limit changes nothing and only shows the matching warning.
                Context context = fragment.requireContext();
                Toast.makeText(
                    context,
                    context.getString(
                        isScalingOut? R.string.warn_table_expand_exceed: R.string.warn_table_shrink_exceed
                    ),
                    Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    public final BaseScheduleTableFragment getTableFragment() {
        // Returns null until a table fragment has been committed to the container.
        return (BaseScheduleTableFragment) getSupportFragmentManager().findFragmentById(R.id.table_fragment_container);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; the press time goes into ExitState's stream, which
        // decides what to do.
        backPressHandler.timestamps.onNext(System.currentTimeMillis());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every touch before normal dispatch, so a pinch is noticed even when a
        // child view consumes the events; super's result is returned unchanged.
        if (zoomDetector != null && event != null) {
            zoomDetector.detector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    public ScheduleTableActivity() {
        super();

        // Both launchers are built with the StartActivityForResult contract when the activity
        // object is constructed, before any lifecycle callback runs; openChannelSelection sets the
        // selection launcher's callback just before each launch.
        channelSelectionLauncher = new ActivityResultLauncher(
            this,
            new ActivityResultContracts.StartActivityForResult(),
            null
        );

        resultLauncher = new ActivityResultLauncher(
            this,
            new ActivityResultContracts.StartActivityForResult(),
            null
        );
    }
}
