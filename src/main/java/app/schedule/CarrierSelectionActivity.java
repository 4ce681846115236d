/*
 * Holds the state that CarrierSelectClickListener reads: the selectable carriers in ChannelSet
 * declaration order, the list view, the preference store, the event bus, the carrier currently in
 * effect and the ad container.
 */
package app.schedule;

import android.widget.ListView;

import app.channel.ChannelSet;
import app.core.SubjectHolder;
import app.settings2.MyPreferences;
import app.tvschedule.util.BaseActivity;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

/**
 * 통신사 선택 액티비티.
 */
public class CarrierSelectionActivity extends BaseActivity {

    public final ChannelSet[] carriers = ChannelSet.values();

    public ListView carrierListView;

    public MyPreferences carrierRepository;

    public SubjectHolder eventBus;

    public ChannelSet currentCarrier;

    public NativeAdTemplateView adContainer;

}
