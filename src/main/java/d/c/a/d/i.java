package d.c.a.d;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.c.b.b.a.w.b.g1;
import d.c.b.b.d.l;
import d.c.b.b.g.a.f60;
import d.c.b.b.g.a.uo;

/**
 * Forwards ad events from the adapter to the mediation listener, which must be an f60 because
 * every callback casts it.
 */
public final class i extends d.c.b.b.a.c_2 implements d.c.b.b.a.r.c_2, uo {

  /**
   * The {@link AbstractAdViewAdapter} associated with this {@link i}.
   */
  public final AbstractAdViewAdapter k;

  /**
   * The {@link d.c.b.b.a.y.h_2} associated with this {@link i}.
   */
  public final d.c.b.b.a.y.h_2 l_2;

  /**
   * Creates an {@link i} that wraps {@code adapter} and {@code mediationListener}.
   */
  public i(AbstractAdViewAdapter adapter, d.c.b.b.a.y.h_2 mediationListener) {
    this.k = adapter;
    this.l_2 = mediationListener;
  }

  /**
   * Each forwarding callback checks the main thread, logs, and then calls the remote listener. A
   * RemoteException is logged and not rethrown, so the ad flow keeps going.
   */
  @Override
  public final void T() {
    f60 listener = (f60) this.l_2;
    l.d("#008 Must be called on the main UI thread.");
    g1.d("Adapter called onAdClicked.");
    try {
      listener.a.b();
    } catch (RemoteException e) {
      g1.l("#007 Could not call remote method.", e);
    }
  }

  @Override
  public final void a(String name, String info) {
    f60 listener = (f60) this.l_2;
    l.d("#008 Must be called on the main UI thread.");
    g1.d("Adapter called onAppEvent.");
    try {
      listener.a.B2(name, info);
    } catch (RemoteException e) {
      g1.l("#007 Could not call remote method.", e);
    }
  }

  @Override
  public final void b() {
    f60 listener = (f60) this.l_2;
    l.d("#008 Must be called on the main UI thread.");
    g1.d("Adapter called onAdClosed.");
    try {
      listener.a.d();
    } catch (RemoteException e) {
      g1.l("#007 Could not call remote method.", e);
    }
  }

  /**
   * Skips the thread check and logging done by the other callbacks and passes the error to f60.b
   * together with the adapter.
   */
  @Override
  public final void c(d.c.b.b.a.k error) {
    d.c.b.b.a.y.h_2 listener =
        this.l_2;
    AbstractAdViewAdapter adapter = this.k;
    ((f60) listener).b(adapter, error);
  }

  @Override
  public final void e() {
    f60 listener = (f60) this.l_2;
    l.d("#008 Must be called on the main UI thread.");
    g1.d("Adapter called onAdLoaded.");
    try {
      listener.a.i();
    } catch (RemoteException e) {
      g1.l("#007 Could not call remote method.", e);
    }
  }

  @Override
  public final void f() {
    f60 listener = (f60) this.l_2;
    l.d("#008 Must be called on the main UI thread.");
    g1.d("Adapter called onAdOpened.");
    try {
      listener.a.h();
    } catch (RemoteException e) {
      g1.l("#007 Could not call remote method.", e);
    }
  }

}
