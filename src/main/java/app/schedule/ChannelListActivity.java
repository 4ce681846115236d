/*
 * Shows the channel list and coordinates its helpers. A carrier prompt panel appears when no
 * carrier preference is stored, and pinch gestures expand or collapse every section. A debounced
 * search box feeds queries to the sections. Edits flagged in hasChanges are saved in onStop and
 * announced on the event bus.
 */
package app.schedule;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.Channel;
import app.channel.ChannelFilter;
import app.channel.ChannelSelectionListener;
import app.channel.ChannelStore;
import app.core.SubjectHolder;
import app.settings2.SettingEvent;
import app.settings2.SettingsHolder;
import app.tvschedule.util.AppUtils;
import app.tvschedule.util.BaseActivity;
import app.ui.PinchZoomDetector;
import app.ui.SearchQueryListener;

import com.gmail.ecogeo.tvschedule2.R;

import autodispose2.ObservableSubscribeProxy;
import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import org.androidannotations.api.sharedpreferences.AbstractPrefField;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 채널 목록을 보여준다.
 */
public class ChannelListActivity extends BaseActivity implements ChannelSelectionListener, ChannelFilter, PinchZoomDetector.PinchListener {

    /**
     * 기본값 플래그.
     */
    public static final int DEFAULT_FLAG = Activity.RESULT_CANCELED;

    /**
     * 이벤트 전달 객체
     */
    public SubjectHolder eventBus;

    /**
     * 채널설정 관리객체
     */
    public SettingsHolder settingsHolder;

    /**
     * 채널 목록을 저장할 객체
     */
    public ChannelStore channelSaver;

    /**
     * 채널목록 표시 화면
     */
    public RecyclerView channelRecyclerView;

    /**
     * 채널 설정 변경 여부. 이값이 참이면 onStop상태에서 채널 목록이 저장된다.
     */
    public boolean hasChanges;

    /**
     * 채널목록 표시용 어댑터
     */
    public ChannelListAdapter channelAdapter;

    // 채널 설정되지 않았음을 표시할 영역
    public View carrierPanel;

    // 핀치 제스처를 감지한다.
    public PinchZoomDetector gestureHandler;

    /**
     * The prompt panel is inflated lazily from its ViewStub the first time it is needed, and
     * afterwards only its visibility changes. When a carrier is stored and the panel was never
     * inflated, carrierPanel is still null and is passed as such to setVisibleOrGone.
     */
    public final void updateCarrierPanel() {
        AbstractPrefField carrierPref = this.settingsHolder.preferences.getCarrier();
        // 통신사 설정값이 저장되어 있지 않으면 안내 영역을 보인다.
        if (!carrierPref.exists()) {
            if (this.carrierPanel == null) {
                ViewStub pannelView = (ViewStub) findViewById(R.id.pannel_channel_list);
                // A ViewStub can be inflated only once, so the inflated view is kept in
                // carrierPanel, and the null check above prevents a second inflate.
                this.carrierPanel = pannelView.inflate();
                // 텍스트의 클릭 이벤트 설정
                final View textView = this.carrierPanel.findViewById(R.id.txt_carrier_select_request);
                textView.setOnClickListener(new StartCarrierSelectionClick(this));
            }

            AppUtils.setVisibleOrGone(this.carrierPanel, true);
            return;
        }
        AppUtils.setVisibleOrGone(this.carrierPanel, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PinchZoomDetector gestureHandler = this.gestureHandler;
        // The detector sees every touch before normal dispatch, and its result is ignored, so
        // pinches are detected while other views still receive the events.
        if (gestureHandler != null && ev != null) {
            // 이벤트를 검출기로 전달하고, 자신은 정상적인 흐름을 따라 이벤트를 처리도록 한다.
            gestureHandler.detector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPinch(ScaleGestureDetector detector, boolean zoomIn) {
        ChannelListAdapter channelAdapter = this.channelAdapter;
        final int size = channelAdapter.getSectionCount();

        // The loop walks the section count and copies the sections map on every pass. Position i
        // in that copy's value order picks the section that is expanded on zoom in and collapsed
        // on zoom out.
        for (int i = 0; i < size; i++) {
            List<Section> sections = new ArrayList<>(channelAdapter.getCopyOfSectionsMap().values());
            channelAdapter.setSectionExpanded((ChannelListAdapter.ChannelSection) sections.get(i), zoomIn);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search menu is inflated into the toolbar's ActionMenuView rather than the activity
        // menu, so its item clicks are forwarded to onOptionsItemSelected by hand.
        ActionMenuView actionMenuView = (ActionMenuView) toolbar.findViewById(R.id.menu_channel_search);

        actionMenuView.setOnMenuItemClickListener(this::onOptionsItemSelected);

        Menu onMenu = actionMenuView.getMenu();
        getMenuInflater().inflate(R.menu.menu_channel_search, onMenu);

        SearchView searchView = (SearchView) onMenu.findItem(R.id.action_search).getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.info_hint_search_channel));

        // 연속으로 전달될 검색어를 처리하기 위한 주체
        PublishSubject<String> queries = PublishSubject.create();
        // 쿼리 텍스트의 변경사항에 대한 검색어 업데이트 요청 처리
        searchView.setOnQueryTextListener(new SearchQueryListener(queries));
        // 검색어 업데이트 이벤트 연속 갱신 제어
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        // A query moves on only after 300 ms without further typing, timed on the computation
        // scheduler. A query equal to the previous one is then dropped by distinctUntilChanged;
        // for example typing a, ab and abc quickly yields just abc.
        Observable<String> timedQueries = queries.debounce(300L, unit, scheduler);
        Observable<String> distinctQueries = timedQueries.distinctUntilChanged();
        // The map is an identity conversion on strings. Results are moved to the main thread
        // before SearchQueryConsumer touches the adapter, and the subscription is bound to the
        // ON_DESTROY event through autodispose.
        Function toText = (Function<String, String>) String::toString;
        ((ObservableSubscribeProxy) distinctQueries.map(toText)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AppUtils.lifecycleObservableForEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new SearchQueryConsumer(this), GeneralErrorLogger.INSTANCE);

        return true;
    }

    @Override
    public void onStop() {

        // Channels are saved only when hasChanges is set. A failed save is logged and shown as a
        // toast, and the settings event is sent only after a successful save.
        if (this.hasChanges) {
            List<Channel> channels = this.channelAdapter.categoryChannels;
            try {
                this.channelSaver.saveChannels(channels);
                this.eventBus.subject.onNext(SettingEvent.CHANNEL_NUMBER_CHANGED);
            } catch (Exception e) {
                Context context = getApplicationContext();
                Log.e("APPLIB", context.getString(R.string.eco_fail_save), e);
                Toast.makeText(context, R.string.eco_fail_save, Toast.LENGTH_LONG).show();
            }
        }

        // super.onStop runs after the save attempt, whether or not that attempt failed.
        super.onStop();
    }
}
