package d.c.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/**
 * Stores the adapter together with the listener that will receive its callbacks.
 */
public final class j extends InterstitialAdLoadCallback {
  /**
   * The {@link AbstractAdViewAdapter} associated with this {@link j}.
   */
  public final AbstractAdViewAdapter a;

  /**
   * The {@link d.c.b.b.a.y.k} associated with this {@link j}.
   */
  public final MediationInterstitialListener b;

  /**
   * Neither argument is checked, so both are stored even when null.
   */
  public j(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
    this.a = adapter;
    this.b = listener;
  }
}
