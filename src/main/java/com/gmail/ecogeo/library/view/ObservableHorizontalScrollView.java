package com.gmail.ecogeo.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view of the schedule table and its column headers.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        // Only the XML-inflation constructor exists; code cannot create it from a Context alone.
        super(context, attrs);
    }
}
