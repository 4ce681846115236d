/*
 * Loads the ads for ScheduleTableActivity when invoked as a callback. The banner goes into the
 * admob container only once today is past a fixed cutoff date. The small native ad is inflated on
 * every call, whatever the date.
 */
package app.schedule;

import android.view.ViewGroup;

import com.gmail.ecogeo.tvschedule2.R;
import org.threeten.bp.LocalDate;

import app.core.Action;
import app.tvschedule.util.AppUtils;

public final class AdLoadCallback implements Action {

    public final ScheduleTableActivity activity;

    public AdLoadCallback(ScheduleTableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        ScheduleTableActivity act = this.activity;
        // 기준 날짜와 비교한 결과에 따라 배너 광고 표시
        if (LocalDate.now().isAfter(LocalDate.of(2022, 6, 30))) {
            AppUtils.createBannerAd(act, (ViewGroup) act.findViewById(R.id.eco_admob_container));
        }
        AppUtils.inflateNativeAd(act, act, R.layout.eco_native_ad_small);
    }
}
