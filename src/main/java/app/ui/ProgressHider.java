/*
 * Completion step that stops and hides the host's progress bar. It does nothing when no bar has
 * been found or created yet.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import io.reactivex.rxjava3.functions.Action;

public final class ProgressHider implements Action {

    public final ProgressHost host;

    public ProgressHider(ProgressHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ProgressHost host = this.host;
        ProgressBar p = host.progressBar;

        if (p != null) {
            p.setIndeterminate(false);
            host.progressBar.setVisibility(View.GONE);
        }
    }

}
