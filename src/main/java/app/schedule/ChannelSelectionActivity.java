/*
 * Holds the views and collaborators of the channel selection screen. These are the list, its
 * adapter, the native ad slot, and the ChannelStore that SaveClickListener uses to save the chosen
 * favorites.
 */
package app.schedule;

import androidx.recyclerview.widget.RecyclerView;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;

import app.channel.ChannelStore;
import app.tvschedule.util.BaseActivity;

/**
 * 프로그램 보기 대상이 되는 방송국 목록 화면
 *
 */
public class ChannelSelectionActivity extends BaseActivity {

    public RecyclerView channelList;

    public NativeAdTemplateView adView;

    public ChannelSelectionAdapter channelAdapter;

    public ChannelStore channelRepository;

}
