package com.gmail.ecogeo.library;

import androidx.fragment.app.Fragment;

import autodispose2.AutoDisposeConverter;

import app.tvschedule.util.AppUtils;

/**
 * Base of the app's fragments: subscriptions made through bindToLifecycle() end with the fragment.
 */
public abstract class BaseFragment extends Fragment {

    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        // Bound to the fragment itself, not its view, so subscriptions outlive a destroyed view.
        return AppUtils.lifecycleObservable(this);
    }
}
