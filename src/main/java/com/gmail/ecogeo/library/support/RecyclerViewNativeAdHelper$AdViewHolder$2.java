package com.gmail.ecogeo.library.support;

import support.lifecycle.LifecycleObserver;
import support.lifecycle.LifecycleOwner;

import java.util.Objects;

public class RecyclerViewNativeAdHelper$AdViewHolder$2 implements LifecycleObserver {

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Always throws NullPointerException, so destroy never returns normally.
        Objects.requireNonNull(null);
        throw null;
    }
}
