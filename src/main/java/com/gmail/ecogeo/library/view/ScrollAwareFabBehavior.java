package com.gmail.ecogeo.library.view;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Behavior of a floating action button; visibilityListener is told when the button is shown.
 */
public class ScrollAwareFabBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    /**
     * Public and mutable; stays null until assigned.
     */
    public FloatingActionButton.OnVisibilityChangedListener visibilityListener;
}
