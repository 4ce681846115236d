/*
 * Forwards banner ad events to a mediation listener. Every override except onAdFailedToLoad casts
 * l_2 to f60, checks that it is running on the main thread, and invokes one method on the
 * listener's a member. A RemoteException from that call is caught and passed to g1.l, so the
 * callback still returns normally. onAdFailedToLoad skips the thread check and hands the adapter k
 * and the error directly to f60's b.
 */
package d.c.a.d;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.common.internal.Preconditions;

import d.c.b.b.a.w.b.g1;
import d.c.b.b.g.a.f60;
import d.c.b.b.g.a.uo;

/**
 * One instance serves as AdListener, AppEventListener and uo at the same time.
 */
public final class i extends AdListener implements AppEventListener, uo {

  /**
   * The {@link AbstractAdViewAdapter} associated with this {@link i}.
   */
  public final AbstractAdViewAdapter k;

  /**
   * The {@link d.c.b.b.a.y.h_2} associated with this {@link i}.
   */
  public final MediationBannerListener l_2;

  /**
   * Creates an {@link i} that wraps {@code adapter} and {@code mediationListener}.
   */
  public i(AbstractAdViewAdapter adapter, MediationBannerListener mediationListener) {
    // Both references are fixed at construction; l_2 must be an f60, or each callback throws
    // ClassCastException at its cast.
    this.k = adapter;
    this.l_2 = mediationListener;
  }

  @Override
  public final void onAdClicked() {
    f60 listener = (f60) this.l_2;
    // checkMainThread throws when called off the main thread, so the log call and the remote call
    // run only on it.
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    g1.d("Adapter called onAdClicked.");
    try {
      listener.a.b();
    } catch (RemoteException e) {
      g1.l("#007 Could not call remote method.", e);
    }
  }

  @Override
  public final void onAppEvent(String name, String info) {
    f60 listener = (f60) this.l_2;
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    g1.d("Adapter called onAppEvent.");
    try {
      // The event name and info strings are passed through unchanged.
      listener.a.B2(name, info);
    } catch (RemoteException e) {
      g1.l("#007 Could not call remote method.", e);
    }
  }

  @Override
  public final void onAdClosed() {
    f60 listener = (f60) this.l_2;
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    g1.d("Adapter called onAdClosed.");
    try {
      listener.a.d();
    } catch (RemoteException e) {
      g1.l("#007 Could not call remote method.", e);
    }
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    // Unlike the other callbacks, this one does not go through listener.a; the adapter and the
    // LoadAdError are both passed on.
    MediationBannerListener listener =
        this.l_2;
    AbstractAdViewAdapter adapter = this.k;
    ((f60) listener).b(adapter, error);
  }

  @Override
  public final void onAdLoaded() {
    f60 listener = (f60) this.l_2;
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    g1.d("Adapter called onAdLoaded.");
    try {
      listener.a.i();
    } catch (RemoteException e) {
      g1.l("#007 Could not call remote method.", e);
    }
  }

  @Override
  public final void onAdOpened() {
    f60 listener = (f60) this.l_2;
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
    g1.d("Adapter called onAdOpened.");
    try {
      listener.a.h();
    } catch (RemoteException e) {
      g1.l("#007 Could not call remote method.", e);
    }
  }

}
