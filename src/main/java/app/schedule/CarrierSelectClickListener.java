/*
 * Confirms the carrier chosen on the owning selection screen when its button is clicked, with the
 * debounce of the base listener. An empty choice only shows a warning. Otherwise a changed carrier
 * is saved by name and announced on the event bus, and then the save result dialog finishes the
 * activity.
 */
package app.schedule;

import android.view.View;
import android.widget.Toast;

import app.channel.ChannelSet;
import app.click.DebouncedClickListener;
import app.settings2.SettingEvent;
import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.tvschedule2.R;

/**
 * 통신사 선택 리스너. 마무리하고 종료한다.
 */
public class CarrierSelectClickListener extends DebouncedClickListener {

    public final CarrierSelectionActivity owner;

    public CarrierSelectClickListener(CarrierSelectionActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDebouncedClick(View v) {

        CarrierSelectionActivity activity = this.owner;

        if (activity.carrierListView.getCheckedItemCount() == 0) {
            // 1개는 선택되어야 한다.
            Toast.makeText(activity, activity.getString(R.string.warn_carrier_selection_empty), Toast.LENGTH_SHORT).show();
        } else {
            // The checked row position is used directly as an index into carriers, which holds
            // ChannelSet.values() in declaration order.
            ChannelSet newCarrier = activity.carriers[activity.carrierListView.getCheckedItemPosition()];

            if (newCarrier != activity.currentCarrier) {
                // 이전 선택한 통신사와 다르면.
                activity.carrierRepository.getCarrier().put(newCarrier.name());
                // 통신사 변경이 있었다고 알린다.
                activity.eventBus.subject.onNext(SettingEvent.CARRIER_CHANGED);
            }

            AppUtils.showSaveResultDialog(activity, activity.adContainer, () -> activity.finish());
        }
    }
}
