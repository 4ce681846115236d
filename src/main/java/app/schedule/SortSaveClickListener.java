/*
 * Save button of the sort screen. A debounced click passes the adapter's item list, in its current
 * dragged order, to ChannelStore.updateFavorites. It then shows the result dialog, whose
 * SortSaveSuccessCallback finishes the screen.
 */
package app.schedule;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.gmail.ecogeo.tvschedule2.R;

import app.channel.Channel;
import app.click.DebouncedClickListener;
import app.tvschedule.util.AppUtils;

import java.util.List;

/**
 * 방송사 순서를 저장하는 클릭 리스너
 */
public class SortSaveClickListener extends DebouncedClickListener {

    public final ChannelSortActivity activity;

    public SortSaveClickListener(ChannelSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ChannelSortActivity act = activity;
        List<Channel> channels = act.sortAdapter.getItemList();

        // Any Exception counts as a failed save, unlike SaveClickListener, which catches only
        // IOException. The failure is logged and shown as a toast, and the method returns without
        // the dialog.
        try {
            act.channelRepository.updateFavorites(channels);
        } catch (Exception e) {
            Context appCtx = act.getApplicationContext();
            final String errorMessage = appCtx.getString(R.string.eco_fail_save);
            Log.e("TVAPP", errorMessage, e);
            Toast.makeText(appCtx, R.string.eco_fail_save, Toast.LENGTH_LONG).show();

            return;
        }

        AppUtils.showSaveResultDialog(act, act.adView, new SortSaveSuccessCallback(act));
    }
}
