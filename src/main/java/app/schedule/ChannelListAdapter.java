/*
 * Groups channels into collapsible category sections for a sectioned RecyclerView. Each
 * ChannelSection keeps its category's full channel list plus a filtered copy, and onQueryChanged
 * rebuilds that copy and hides sections with no match. Tapping a header flips the section through
 * setSectionExpanded, which tells the section's adapter how many rows to insert or remove. Tapping
 * a channel row opens its schedule screen. A long press opens a dialog to edit the channel number,
 * and ChannelNumberClickListener handles the OK button with the adapter, section category and row
 * position.
 */
package app.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.Channel;
import app.channel.ChannelCategory;
import app.channel.ChannelFilter;
import app.channel.ChannelSelectionListener;
import app.tvschedule.util.AppUtils;

import com.gmail.ecogeo.tvschedule2.ChannelScheduleActivity_;
import com.gmail.ecogeo.tvschedule2.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends SectionedRecyclerViewAdapter {
    public List<Channel> categoryChannels = new ArrayList<Channel>();
    public List<Channel> filteredChannels = new ArrayList<Channel>();
    public ChannelSelectionListener channelClickListener; // 텔레비전 편성표 보기로 이동
    public ChannelFilter channelNumberChangedListener; // 채널 번호 변경 감지
    /**
     * Used by the long-press handler to inflate the number picker and build the AlertDialog, so it
     * has to be a context that can show a dialog.
     */
    public Context context;

    /**
     * One category of channels; the query listener interface lets a search string be handed to
     * every section alike.
     */
    public class ChannelSection extends Section implements ChannelQueryListener {
        public final ChannelCategory category; // 카테고리
        public final List<Channel> allChannels; // 전체 채널 목록
        /**
         * Always a separate list from allChannels, so clearing it during a search never empties
         * the category's own list.
         */
        public List<Channel> visibleChannels; // 검색될 채널 목록
        public boolean expanded = true; // 펼치기/접기

        public ChannelSection(ChannelCategory category, List<Channel> list) {
            super(sectionLayoutConfig().build());
            this.category = category;
            this.allChannels = list;
            // Copied rather than shared because onQueryChanged clears visibleChannels in place;
            // sharing the list would wipe allChannels on the first search.
            this.visibleChannels = new ArrayList<>(list);
        }

        @Override
        public void onQueryChanged(String query) {
            // A null or empty query restores every channel in a fresh copy and shows the section
            // again, even if an earlier query had hidden it.
            if (AppUtils.isNullOrEmpty(query)) {
                visibleChannels = new ArrayList<>(allChannels);
                setVisible(true); // 모두 보임
            } else {
                // Cleared in place, which only touches this section's copy.
                visibleChannels.clear();
                for (Channel channel: allChannels) {
                    // The lower-cased query is matched against keyword, while the number is
                    // matched with the query as typed and only when the channel has a number.
                    if (channel.keyword.contains(query.toLowerCase()) || channel.hasNumber() && channel.number.contains(query)) {
                        visibleChannels.add(channel);
                    }
                }
                // A category with no match is hidden. For example, query "11" keeps only channels
                // whose keyword holds "11" or whose number contains "11", and if none do, the
                // whole section disappears and setSectionExpanded refuses to toggle it.
                setVisible(!visibleChannels.isEmpty());
            }
        }

        @Override
        public int getContentItemsTotal() {
            // A collapsed section reports zero content rows, so only its header is laid out;
            // visibleChannels itself is kept.
            return expanded? visibleChannels.size(): 0;
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new CategoryViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ChannelViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            viewHolder.titleView.setText(category.title); // 카테고리 이름 출력
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the negated flag and lets setSectionExpanded change expanded itself,
                    // so the flag and the adapter notifications stay in step.
                    setSectionExpanded(ChannelSection.this, !expanded); // 펼치기/접기
                }
            });
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The position is relative to this section's content rows, which map one-to-one onto
            // visibleChannels.
            final Channel channel = visibleChannels.get(position);
            ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
            // Set on every bind because holders are reused across rows; the row's tap handler
            // reads this field to know which schedule to open.
            viewHolder.channel = channel; // 채널 설정하고

            viewHolder.nameView.setText(channel.displayName());
            viewHolder.root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // 채널 번호 설정
                    View dialogView = LayoutInflater.from(context).inflate(R.layout.channel_number_picker, null);
                    final EditText numberInput = dialogView.findViewById(R.id.input_channel_number);
                    // Prefills the field with the channel's current number.
                    numberInput.setText(channel.number);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setNegativeButton(android.R.string.cancel, null);
                    // The OK button gets a listener that does nothing. Its real handler is
                    // attached to the button after show(), which replaces the dialog's default
                    // dismiss-on-click, so ChannelNumberClickListener receives the dialog to close
                    // it itself.
                    builder.setPositiveButton(android.R.string.ok, NoOpDialogClickListener.INSTANCE);
                    builder.setTitle(channel.name + " 채널번호 설정");
                    builder.setView(dialogView);

                    AlertDialog dialog = builder.create();
                    // Must come before getButton, which returns null until the dialog has been
                    // shown.
                    dialog.show();
                    // 채널번호 변경 버튼
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ChannelNumberClickListener(ChannelListAdapter.this, numberInput, channel, category, position, dialog));
                    // Returning true consumes the long press so the row's ordinary tap does not
                    // also fire.
                    return true;
                }
            });
        }
    }

    /**
     * Header row holder; root is the view whose tap toggles the section.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView titleView; // 카테고리 이름

        public CategoryViewHolder(View view) {
            super(view);
            this.root = view;
            titleView = view.findViewById(R.id.txt_category_name);
        }
    }

    /**
     * Channel row holder that registers itself as the row's tap listener when constructed.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View root;
        public final TextView nameView; // 채널 이름
        public Channel channel; // 현재 채널

        public ChannelViewHolder(View view) {
            super(view);
            this.root = view;
            nameView = view.findViewById(R.id.txt_channel_name);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // 채널 클릭시 편성표 출력
            ComponentActivity activity = (ChannelListActivity) channelClickListener;
            // The activity comes from casting channelClickListener to ChannelListActivity, so the
            // adapter must be given that activity as its selection listener; the channel travels
            // as the EXTRA_CHANNEL extra.
            Intent intent = new Intent(activity, ChannelScheduleActivity_.class);
            intent.putExtra("EXTRA_CHANNEL", channel);
            // A negative request code starts the screen without expecting a result back.
            activity.startActivityForResult(intent, -1, null);
        }
    }

    /**
     * Returns a new builder pairing the channel row layout with the category header layout; each
     * section builds its own from it in its constructor.
     */
    private static SectionParameters.Builder sectionLayoutConfig() {
        SectionParameters.Builder layoutConfig = SectionParameters.builder();
        layoutConfig.itemResourceId(R.layout.item_channel_list); // 채널 목록
        layoutConfig.headerResourceId(R.layout.item_channel_category); // 카테고리 제목
        return layoutConfig;
    }

    public ChannelListAdapter(Context context, ChannelSelectionListener channelClickListener, ChannelFilter channelNumberChangedByUserListener) {
        this.context = context;
        this.channelClickListener = channelClickListener;
        this.channelNumberChangedListener = channelNumberChangedByUserListener;
    }

    /** 펼치기-접기 스위치가 눌리면 처리만 한다. */
    public final void setSectionExpanded(final ChannelSection section, boolean expand) {
        // Nothing changes when the section is already in the requested state, so no rows are
        // inserted or removed twice.
        if (section.expanded == expand) {
            return;
        }
        // A hidden section has no rows in the adapter to notify, so its flag is left unchanged.
        if (!section.isVisible()) {
            // Can't expand/collapse because section is not visible
            return;
        }

        // Notifications go through the section's own adapter, which takes positions relative to
        // the section.
        SectionAdapter sectionAdapter = getAdapterForSection(section);
        // The row count is read before the flag changes, because after a collapse getContentItemsTotal() returns 0
        // and the number of rows to remove would be lost.
        int previousCount = section.getContentItemsTotal();

        section.expanded = expand;

        // The header row is redrawn along with the content change.
        sectionAdapter.notifyHeaderChanged();

        if (expand) {
            // After expanding, getContentItemsTotal returns visibleChannels.size(), so with 5
            // visible channels 5 rows are inserted. Collapsing the same section removes rows 0 to
            // 4 using the earlier count.
            sectionAdapter.notifyAllItemsInserted();
        } else {
            sectionAdapter.notifyItemRangeRemoved(0, previousCount);
        }
    }

    /**
     * Takes a search string; each ChannelSection implements it to filter its own rows.
     */
    public interface ChannelQueryListener {
        void onQueryChanged(String query);
    }
}
