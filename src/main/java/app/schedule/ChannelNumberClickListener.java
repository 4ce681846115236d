/*
 * Handles the confirm button of a channel-number dialog. It checks the typed number, stores it on
 * the channel and refreshes the row in the section where it was edited. A channel can appear both
 * in FAVORITES and in its own category section, so the number is also copied to the matching entry
 * in the other list, and that section is redrawn. It then flags the owning channel list activity
 * as changed and closes the dialog; on invalid input only a warning toast is shown and the dialog
 * stays open.
 */
package app.schedule;

import android.view.View;
import android.widget.EditText;

import app.channel.Channel;
import app.channel.ChannelCategory;
import app.channel.ChannelFilter;
import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.tvschedule2.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;

import java.util.List;

public final class ChannelNumberClickListener implements View.OnClickListener {
    public final ChannelListAdapter channelListAdapter;
    public final EditText editText;
    public final Channel channel;
    public final ChannelCategory channelCategory;
    /**
     * Position of the edited row within its section, passed to notifyItemChanged.
     */
    public final int positionOffset;
    public final AlertDialog dialog;

    public ChannelNumberClickListener(ChannelListAdapter channelListAdapter, EditText editText, Channel channel, ChannelCategory channelCategory, int positionOffset, AlertDialog dialog) {
        this.channelListAdapter = channelListAdapter;
        this.editText = editText;
        this.channel = channel;
        this.channelCategory = channelCategory;
        this.positionOffset = positionOffset;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ChannelListAdapter channelListAdapter = this.channelListAdapter;
        EditText editText = this.editText;
        Channel channel = this.channel;
        ChannelCategory channelCategory = this.channelCategory;
        int i = this.positionOffset;
        AppCompatDialog dialog = this.dialog;
        String trim = editText.getText().toString().trim();
        // Empty input skips the pattern and is accepted. Otherwise the input must be digits,
        // optionally followed by one '-' or '.' and more digits: "11", "11-1" and "7.2" pass,
        // while "11-" and "1.2.3" are rejected.
        if (AppUtils.isNullOrEmpty(trim) ? false : !trim.matches("^\\d+([-\\.]?\\d+)?$")) {
            AppUtils.showToast(channelListAdapter.context, R.string.warn_channel_number_invalid);
        } else {
            channel.number = trim;
            SectionAdapter r = channelListAdapter.getAdapterForSection(channelCategory.name());
            r.notifyItemChanged(i);
            if (channelCategory == ChannelCategory.FAVORITES) {
                List<Channel> categoryChannels = channelListAdapter.categoryChannels;
                // The lookup goes by equals, so the entry found may be a separate object that
                // needs the number copied onto it.
                Channel channel2 = categoryChannels.get(categoryChannels.indexOf(channel));
                channel2.number = channel.number;
                int id = channel2.id;
                ChannelCategory channelCategory2 = null;
                // The first category whose contains reports the channel id decides which section
                // is redrawn.
                for (ChannelCategory category : ChannelCategory.values()) {
                    if (category.contains(id)) {
                        channelCategory2 = category;
                        break;
                    }
                }
                channelListAdapter.getAdapterForSection(channelCategory2.name()).notifyAllItemsChanged();
            } else if (channelListAdapter.filteredChannels.contains(channel)) {
                List<Channel> filteredChannels = channelListAdapter.filteredChannels;
                filteredChannels.get(filteredChannels.indexOf(channel)).number = channel.number;
                channelListAdapter.getAdapterForSection(ChannelCategory.FAVORITES.name()).notifyAllItemsChanged();
            }
            ChannelFilter channelNumberChangedListener = channelListAdapter.channelNumberChangedListener;
            if (channelNumberChangedListener != null) {
                ((ChannelListActivity) channelNumberChangedListener).hasChanges = true;
            }
            dialog.dismiss();
        }
    }
}
