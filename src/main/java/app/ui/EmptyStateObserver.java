package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.tvschedule.util.AppUtils;

public class EmptyStateObserver extends RecyclerView.g_2 {

    public RecyclerView.e_2 adapter;
    public View emptyView;
    public ViewGroup adContainer;

    public EmptyStateObserver(RecyclerView.e_2 recyclerViewAdapter, View emptyView, ViewGroup admobContainer) {
        this.adapter = recyclerViewAdapter;
        this.emptyView = emptyView;
        this.adContainer = admobContainer;
    }

    @Override
    public void a() {
        updateVisibility();
    }

    @Override
    public void d(int positionStart, int itemCount) {
        updateVisibility();
    }

    @Override
    public void f(int fromPosition, int toPosition) {
        updateVisibility();
    }

    public final void updateVisibility() {
        int count = adapter.c();
        boolean listIsPopulated = count != 0;

        AppUtils.setVisibleOrGone(emptyView, !listIsPopulated);
        AppUtils.setVisibleOrGone(adContainer, listIsPopulated);
    }

}
