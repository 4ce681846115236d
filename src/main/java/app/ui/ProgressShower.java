/*
 * Subscription step that shows an indeterminate progress bar in the host activity. It looks up or
 * creates the bar only once and caches it on the host, where later calls and ProgressHider use it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.gmail.ecogeo.tvschedule2.R;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProgressShower implements Consumer {

    public final ProgressHost host;

    public ProgressShower(ProgressHost host) {
        this.host = host;
    }

    @Override
    public final void accept(Object value) {
        ProgressHost host = this.host;

        // A destroyed activity is skipped, so no lookup or inflation touches its views.
        if (host.activity.isDestroyed()) {
            return;
        }

        if (host.progressBar == null) {
            ProgressBar progressBar;
            // An existing bar in the layout with the shared id is reused before a new one is
            // inflated.
            View existing = host.activity.findViewById(R.id.eco_progress_indicator);
            if (existing != null) {
                progressBar = (ProgressBar) existing;
            } else {
                // Goes from the content view up to the window root so the bar is placed above the
                // whole layout.
                ViewGroup rootView = (ViewGroup) host.activity.findViewById(android.R.id.content).getRootView();

                // Inflates without attaching so the root supplies the layout params, then adds the
                // bar explicitly.
                ProgressBar inflated = (ProgressBar) LayoutInflater.from(host.activity).inflate(R.layout.eco_progress_indicator, rootView, false);

                rootView.addView(inflated);
                progressBar = inflated;
            }
            host.progressBar = progressBar;
        }

        host.progressBar.setIndeterminate(true);
        host.progressBar.setVisibility(View.VISIBLE);
    }

}
