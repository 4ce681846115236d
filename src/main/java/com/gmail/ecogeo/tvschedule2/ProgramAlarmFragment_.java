/*
 * Supplies the view and lifecycle wiring of the program alarm fragment. onCreate installs this
 * fragment's notifier, registers it, reads ARG_PROGRAM and gets the alarm store before
 * super.onCreate. onCreateView inflates the layout and keeps its root, and onViewCreated notifies
 * the binder, which calls onViewChanged. That pass binds the sections container and ad view, wires
 * the save button, starts loading the alarms and their sections, and loads a native ad.
 * onDestroyView drops every view reference.
 */
package com.gmail.ecogeo.tvschedule2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.tvschedule.util.AppUtils;
import app.ui.ThreadTransformer;
import app.schedule.AlarmFilterLoader;
import app.schedule.AlarmListMapper;
import app.schedule.AlarmSectionRenderer;
import app.schedule.ProgramAlarmErrorHandler;
import app.alarm.AppAlarmStore;
import app.program.Program;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

import autodispose2.SingleSubscribeProxy;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgramAlarmFragment_ extends ProgramAlarmFragment implements HasViews, OnViewChangedListener {
    public static final int DEFAULT_ID = 0;

    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public View rootView;
    public ProgramAlarmFragment_() {
        new HashMap();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle p2) {
        View root = layoutInflater.inflate(R.layout.fragment_program_alarm, viewGroup, false);
        this.rootView = root;
        return root;
    }

    @Override
    public void onDestroyView() {
        // super runs first so the parent can destroy the native ad while nativeAdView is still
        // set; the references are cleared only afterwards.
        super.onDestroyView();
        this.rootView = null;
        this.sectionsContainer = null;
        this.nativeAdView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier injector = this.viewBinder;
        OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("ARG_PROGRAM")) {
                this.program = (Program) args.getParcelable("ARG_PROGRAM");
            }
        }
        // Set before super.onCreate so the store exists before views are bound.
        this.alarmRepository = AppAlarmStore.getInstance(this.getActivity());
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(prev);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Returns null before onCreateView or after onDestroyView, since lookups go through the
        // kept root.
        View rootView = this.rootView;
        if (rootView == null) {
            return null;
        } else {
            View view = this.rootView;
            return view.findViewById(i);
        }
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.sectionsContainer = (LinearLayout) viewFinder.internalFindViewById(R.id.sections_container);
        this.nativeAdView = (NativeAdTemplateView) viewFinder.internalFindViewById(R.id.eco_native_ad_small);

        View findViewById = viewFinder.internalFindViewById(R.id.btn_save);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ProgramAlarmFragment_ fragment_ = ProgramAlarmFragment_.this;
                    List alarms = fragment_.alarms;
                    boolean alarmsIsEmpty = alarms.isEmpty();

                    // nothing to save when there are no alarms and no trigger is checked
                    boolean z;
                    // Saving proceeds when stored alarms exist or any state has a checked trigger.
                    // Stored alarms alone are enough, so unchecking everything still saves and
                    // removes them. Example: no stored alarms and states with triggers [] and
                    // [one] give true at the second state.
                    if (!alarmsIsEmpty) {
                        z = true;
                    } else {

                        AlarmState[] alarmStates = fragment_.alarmStates;
                        int index = 0;

                        while (true) {
                            if (index >= alarmStates.length) {
                                z = false;
                                break;
                            }

                            AlarmState alarmState = alarmStates[index];
                            if (!alarmState.checkedTriggers.isEmpty()) {
                                z = true;
                                break;
                            }

                            ++index;
                        }
                    }

                    if (z == true) {
                        try {
                            fragment_.saveAlarms();
                        } catch (IOException e) {
                            // On failure the message is logged under TVAPP with the exception and
                            // shown as a long toast through the application context.
                            Context ctx = fragment_.requireContext().getApplicationContext();
                            String message = ctx.getString(R.string.fail_save_alarm);
                            String errorTag = "TVAPP";
                            Log.e( errorTag, message, (Throwable) e);
                            Toast.makeText(ctx, R.string.fail_save_alarm, Toast.LENGTH_LONG).show();
                        }

                    }
                }


            });
        }

        // The loader runs inside Single.fromCallable, and its result is mapped by AlarmListMapper,
        // composed with ThreadTransformer.instance and bound to the fragment's lifecycle. Success
        // goes to AlarmSectionRenderer and errors to ProgramAlarmErrorHandler.
        AlarmFilterLoader loader = new AlarmFilterLoader(this);
        ((SingleSubscribeProxy) Single.fromCallable(loader).map(new AlarmListMapper(this)).compose(ThreadTransformer.instance).to(AppUtils.lifecycleObservable(this))).subscribe(new AlarmSectionRenderer(this),  new ProgramAlarmErrorHandler(this));

        // Loads an ad into nativeAdView; the parent's onDestroyView later destroys it.
        AppUtils.loadNativeAd(requireContext(), nativeAdView);


    }
}
