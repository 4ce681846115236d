/*
 * State shared by the show and hide steps: the activity and its cached progress bar.
 */
package app.ui;

import android.app.Activity;
import android.widget.ProgressBar;

public class ProgressHost {

    public Activity activity;

    public ProgressBar progressBar;

}
