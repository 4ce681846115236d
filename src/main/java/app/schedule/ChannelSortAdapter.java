/*
 * Adapter for DragListView that shows each channel's display name. DragItemAdapter owns the item
 * list (mItemList) and its reordering, while this class only creates and fills rows. Stable ids
 * taken from Channel.id let the list follow rows as they move.
 */
package app.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gmail.ecogeo.tvschedule2.R;
import com.woxthebox.draglistview.DragItemAdapter;

import app.channel.Channel;

/**
 * 프로그램 테이블에 보여줄 방송국의 순서를 정하기 위한 리스트 어댑터 클래스
 *
 */
public class ChannelSortAdapter extends DragItemAdapter<Channel, ChannelSortAdapter.ChannelSortViewHolder> {

    /**
     * 뷰 홀더 클래스
     */
    public static class ChannelSortViewHolder extends DragItemAdapter.ViewHolder {
        public TextView nameView;

        public ChannelSortViewHolder(final View itemView) {
            // Dragging starts from img_drag_handle; false means a touch on the handle starts it,
            // not a long press.
            super(itemView, R.id.img_drag_handle, false);
            this.nameView = itemView.findViewById(R.id.txt_channel_name);
        }
    }

    public Context context;

    public ChannelSortAdapter(Context context) {
        super();
        // With stable ids, getUniqueItemId decides row identity, so two channels with the same id
        // would be treated as the same row.
        setHasStableIds(true);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ChannelSortViewHolder itemHolder, int position) {
        // super runs first so DragItemAdapter can set up its own state for the row before the name
        // is filled in.
        super.onBindViewHolder(itemHolder, position);

        Channel item = mItemList.get(position);
        itemHolder.nameView.setText(item.displayName());
    }

    @Override
    public ChannelSortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_table_channel_sort, parent, false);
        return new ChannelSortViewHolder(itemView);
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).id;
    }
}
