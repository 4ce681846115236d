package com.gmail.ecogeo.library;

import androidx.fragment.app.Fragment;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base of the app's fragments: subscriptions made through bindToLifecycle() end with the fragment.
 */
public abstract class BaseFragment extends Fragment {

    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }
}
