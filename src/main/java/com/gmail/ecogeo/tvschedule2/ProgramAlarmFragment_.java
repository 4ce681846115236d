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

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment subclass that inflates the layout, reads the program argument and wires views through
 * the binder.
 */
public final class ProgramAlarmFragment_ extends ProgramAlarmFragment implements h.a.a.b.a_2, h.a.a.b.b_2 {
    public static final int DEFAULT_ID = 0;

    public final h.a.a.b.c_2 viewBinder = new h.a.a.b.c_2();

    public View rootView;
    public ProgramAlarmFragment_() {
        new HashMap();
    }

    @Override
    public View M(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle p2) {
        // Inflated without attaching to the parent, as onCreateView requires.
        View root = layoutInflater.inflate(R.layout.fragment_program_alarm, viewGroup, false);
        this.rootView = root;
        return root;
    }

    @Override
    public void N() {
        super.N();
        // View references are dropped on view destruction so a recreated view is bound afresh.
        this.rootView = null;
        this.sectionsContainer = null;
        this.nativeAdView = null;
    }

    @Override
    public void c0(View view, Bundle bundle) {
        this.viewBinder.a(this);
    }

    @Override
    public void J(Bundle bundle) {
        h.a.a.b.c_2 injector = this.viewBinder;
        h.a.a.b.c_2 prev = h.a.a.b.c_2.a;
        h.a.a.b.c_2.a = injector;
        h.a.a.b.c_2.b(this);
        // The program comes only from the "ARG_PROGRAM" argument; without it program stays null.
        Bundle args = this.q_2;
        if (args != null) {
            if (args.containsKey("ARG_PROGRAM")) {
                this.program = (Program) args.getParcelable("ARG_PROGRAM");
            }
        }
        // Set before super.J so the store exists before views are bound.
        this.alarmRepository = AppAlarmStore.getInstance(this.h());
        super.J(bundle);
        h.a.a.b.c_2.a = prev;
    }

    @Override
    public <T extends View> T g(int i) {
        View rootView = this.rootView;
        // Returns null before the view is created or after it is destroyed.
        if (rootView == null) {
            return null;
        } else {
            View view = this.rootView;
            return view.findViewById(i);
        }
    }

    @Override
    public void l(h.a.a.b.a_2 viewFinder) {
        this.sectionsContainer = (LinearLayout) viewFinder.g(R.id.sections_container);
        this.nativeAdView = (NativeAdTemplateView) viewFinder.g(R.id.eco_native_ad_small);

        View findViewById = viewFinder.g(R.id.btn_save);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ProgramAlarmFragment_ fragment_ = ProgramAlarmFragment_.this;
                    // Existing alarms always allow a save, since saving may clear them.
                    List alarms = fragment_.alarms;
                    boolean alarmsIsEmpty = alarms.isEmpty();

                    // nothing to save when there are no alarms and no trigger is checked
                    boolean z;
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
                            // With no stored alarms, a save happens only when at least one state
                            // has a checked trigger.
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
                            // Errors are logged and shown with the application context.
                            Context ctx = fragment_.j0().getApplicationContext();
                            String message = ctx.getString(R.string.fail_save_alarm);
                            String errorTag = "TVAPP";
                            Log.e( errorTag, message, (Throwable) e);
                            Toast.makeText(ctx, R.string.fail_save_alarm, Toast.LENGTH_LONG).show();
                        }

                    }
                }


            });
        }

        AlarmFilterLoader loader = new AlarmFilterLoader(this);
        // Alarms load off the main thread and are rendered as sections; errors go to the error
        // handler, and the chain ends with the lifecycle.
        new e.b.a.f.e.d.e_2<>(loader).g(new AlarmListMapper(this)).e(ThreadTransformer.instance).l(AppUtils.lifecycleObservable(this)).f(new AlarmSectionRenderer(this),  new ProgramAlarmErrorHandler(this));

        AppUtils.loadNativeAd(j0(), nativeAdView);


    }
}
