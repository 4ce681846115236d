/*
 * Shows channels grouped by category, with one CategorySection per category made of a header and
 * one row per channel. Tapping a row flips that Channel's favorite flag, restyles the row, and
 * adds the channel to or removes it from selectedChannels. SaveClickListener later saves that
 * list. Row colors and backgrounds come from the four fields set in the constructor.
 */
package app.schedule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gmail.ecogeo.tvschedule2.R;

import app.channel.Channel;
import app.channel.ChannelCategory;
import app.tvschedule.util.AppUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 프로그램 테이블에 보여줄 방송국을 선택하기 위한 리스트 어댑터 클래스
 *
 */
public class ChannelSelectionAdapter extends SectionedRecyclerViewAdapter {

    /*
     * 뷰 홀더 클래스
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole row view; it receives both the background and the click listener.
         */
        public final View itemRoot;

        public final TextView nameView;

        public ChannelViewHolder(View view) {
            super(view);
            this.itemRoot = view;
            this.nameView = view.findViewById(R.id.txt_channel_name);
        }

        /**
         * Only restyles by the favorite flag; the name text is set separately in
         * onBindItemViewHolder.
         */
        public void bind(Channel channel) {
            int bgResId;
            if (channel.favorite) {
                bgResId = checkedBackground;
            } else {
                bgResId = uncheckedBackground;
            }

            itemRoot.setBackgroundResource(bgResId);

            int textColor;
            if (channel.favorite) {
                textColor = checkedTextColor;
            } else {
                textColor = uncheckedTextColor;
            }

            nameView.setTextColor(textColor);
        }
    }

    public class CategorySection extends Section {

        public final ChannelCategory category;

        public final List<Channel> channels;

        /**
         * The channel list is kept by reference, so this section always reads the caller's current
         * list.
         */
        public CategorySection(ChannelCategory category, List<Channel> channels) {
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.item_table_channel_selection)
                    .headerResourceId(R.layout.item_channel_category)
                    .build());

            this.category = category;
            this.channels = channels;
        }

        @Override
        public int getContentItemsTotal() {
            return this.channels.size();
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
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            categoryHolder.titleView.setText(this.category.title);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ChannelViewHolder channelHolder = (ChannelViewHolder) holder;

            // position counts within this section only, which is why it indexes this section's
            // channels directly.
            final Channel channel = this.channels.get(position);
            channelHolder.nameView.setText(channel.displayName());
            channelHolder.bind(channel);
            // A fresh listener is set on every bind, replacing the one left by the channel this
            // recycled holder showed before.
            channelHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives on the Channel itself, so the checked state survives
                    // scrolling and rebinding.
                    channel.favorite = !channel.favorite;
                    channelHolder.bind(channel);

                    // add does not check for an existing entry, and remove drops the first equal
                    // element. The list mirrors the flags only if it starts out consistent with
                    // them.
                    if (channel.favorite) {
                        selectedChannels.add(channel);
                    } else {
                        selectedChannels.remove(channel);
                    }
                }
            });
        }
    }

    /**
     * 카테고리명 표시를 위한 뷰 홀더 클래스
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;

        public CategoryViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.txt_category_name);
        }
    }

    /**
     * Holds channels in the order they were turned on, and that order is what SaveClickListener
     * passes to updateFavorites.
     */
    public ArrayList<Channel> selectedChannels = new ArrayList<>();

    public int checkedTextColor;
    public int uncheckedTextColor;
    /**
     * The backgrounds are drawable resource ids, while the two text colors are already-resolved
     * color ints.
     */
    public int checkedBackground, uncheckedBackground;

    public ChannelSelectionAdapter(Context context) {
        this.checkedBackground = R.drawable.bg_table_channel_selection_item_checked_selector;
        this.uncheckedBackground = R.drawable.bg_table_channel_selection_item_unchecked_selector;

        this.checkedTextColor = ContextCompat.getColor(context, android.R.color.white);

        // The unchecked text color comes from the theme's textColorPrimary attribute, so it
        // follows the context's theme.
        this.uncheckedTextColor = AppUtils.resolveThemeValue(context, android.R.attr.textColorPrimary);
    }
}
