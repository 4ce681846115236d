/*
 * Watches a RecyclerView adapter and shows exactly one of two views: the empty view when the
 * adapter has no items, and the ad container otherwise.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tvschedule.util.AppUtils;

public class EmptyStateObserver extends RecyclerView.AdapterDataObserver {

    public RecyclerView.Adapter adapter;
    public View emptyView;
    public ViewGroup adContainer;

    public EmptyStateObserver(RecyclerView.Adapter recyclerViewAdapter, View emptyView, ViewGroup admobContainer) {
        this.adapter = recyclerViewAdapter;
        this.emptyView = emptyView;
        this.adContainer = admobContainer;
    }

    @Override
    public void onChanged() {
        updateVisibility();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        updateVisibility();
    }

    @Override
    public void onItemRangeRemoved(int fromPosition, int toPosition) {
        updateVisibility();
    }

    /**
     * Reads the total from the adapter itself, so the result is the same whichever notification
     * arrived. Move and item-change events are not overridden and leave visibility as it is.
     */
    public final void updateVisibility() {
        int count = adapter.getItemCount();
        boolean listIsPopulated = count != 0;

        AppUtils.setVisibleOrGone(emptyView, !listIsPopulated);
        AppUtils.setVisibleOrGone(adContainer, listIsPopulated);
    }

}
