/*
 * Lifecycle observer that acts only on the owner's destroy event and keeps no view or ad of its
 * own.
 */
package com.gmail.ecogeo.library.support;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public class AdViewHolderDestroyObserver implements DefaultLifecycleObserver {

    @Override
    public void onDestroy(LifecycleOwner owner) {
        Objects.requireNonNull(null);
        throw null;
    }
}
