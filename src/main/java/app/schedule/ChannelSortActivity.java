/*
 * Holds the views and collaborators of the screen that reorders channels by dragging: the
 * DragListView, the ChannelSortAdapter, the ChannelStore and the ad slot. SortListConsumer,
 * SortSaveClickListener and SortChannelsCallable read these fields. The nested DragItem builds the
 * floating copy of a row shown while it is dragged.
 */
package app.schedule;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gmail.ecogeo.library.support.NativeAdTemplateView;
import com.gmail.ecogeo.tvschedule2.R;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import app.channel.ChannelStore;
import app.tvschedule.util.BaseActivity;

public class ChannelSortActivity extends BaseActivity {

    public static final int SORT_NONE = 0;

    public DragListView dragList;

    public ChannelStore channelRepository;

    public ChannelSortAdapter sortAdapter;

    public NativeAdTemplateView adView;

    public static class ChannelSortDragListener extends DragItem {
        public int highlightColor;

        /**
         * Uses the same row layout as the list, so the ids looked up in onBindDragView exist in
         * the drag view too. The highlight color is resolved once here.
         */
        public ChannelSortDragListener(Context ctx) {
            super(ctx, R.layout.item_table_channel_sort);
            this.highlightColor = ContextCompat.getColor(ctx, R.color.eco_accent_outstanding);
        }

        @Override
        public void onBindDragView(View item, View dragView) {
            ImageView imgView = (ImageView) item.findViewById(R.id.img_star);
            TextView nameView = (TextView) item.findViewById(R.id.txt_channel_name);

            // Copies the name text and star drawable from the touched row, so the floating view
            // looks like the row it stands for.
            TextView dummyName = (TextView) dragView.findViewById(R.id.txt_channel_name);
            dummyName.setText(nameView.getText());

            ImageView dummyStar = (ImageView) dragView.findViewById(R.id.img_star);
            dummyStar.setImageDrawable(imgView.getDrawable());

            // Only the drag view's layout_drag gets the accent color, which marks the row being
            // moved.
            dragView.findViewById(R.id.layout_drag).setBackgroundColor(highlightColor);
        }
    }
}
