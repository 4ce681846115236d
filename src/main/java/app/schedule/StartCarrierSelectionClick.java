/*
 * Opens the carrier selection screen when the prompt text on the channel list is clicked. The
 * request code -1 is passed, and with it the activity is started without any result being
 * delivered back to the channel list.
 */
package app.schedule;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.gmail.ecogeo.tvschedule2.CarrierSelectionActivity_;

import java.util.Objects;

public final class StartCarrierSelectionClick implements View.OnClickListener {

    /**
     * 채널목록 액티비티.
     */
    public final ChannelListActivity activity;

    public StartCarrierSelectionClick(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChannelListActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent i = new Intent(activity, CarrierSelectionActivity_.class);
        ActivityCompat.startActivityForResult(activity, i, -1, null);
    }
}
