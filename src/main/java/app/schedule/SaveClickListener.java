/*
 * Save button of the channel selection screen. A debounced click saves the adapter's
 * selectedChannels as favorites through ChannelStore. On success it shows the save result dialog,
 * whose ChannelSaveSuccessCallback closes the screen with RESULT_OK.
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

import java.io.IOException;
import java.util.ArrayList;

/**
 * 방송국 목록을 저장하는 클릭 리스너
 */
public class SaveClickListener extends DebouncedClickListener {

    public final ChannelSelectionActivity activity;

    public SaveClickListener(ChannelSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        ChannelSelectionActivity act = this.activity;

        ArrayList<Channel> channels = act.channelAdapter.selectedChannels;

        // An empty selection is refused with a message, and updateFavorites is not called.
        if (channels.isEmpty()) {
            AppUtils.showMessage(act, act.channelList, R.string.eco_warn_selection_empty);
        } else {
            try {
                act.channelRepository.updateFavorites(channels);
            } catch (IOException e) {
                // The application context is used for the message text and the toast.
                Context appCtx = act.getApplicationContext();
                final String errorMessage = appCtx.getString(R.string.eco_fail_save);
                Log.e("TVAPP", errorMessage, e);
                Toast.makeText(appCtx, R.string.eco_fail_save, Toast.LENGTH_LONG).show();
                // 메시지를 표시하고 즉시 반환
                return;
            }

            // Reached only when updateFavorites returned without an IOException.
            AppUtils.showSaveResultDialog(act, act.adView, new ChannelSaveSuccessCallback(act));
        }
    }
}
