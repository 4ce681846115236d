package d.c.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Stores the adapter together with the listener that will receive its callbacks.
 */
public final class j extends d.c.b.b.a.x.b_2 {
  /**
   * The {@link AbstractAdViewAdapter} associated with this {@link j}.
   */
  public final AbstractAdViewAdapter a;

  /**
   * The {@link d.c.b.b.a.y.k} associated with this {@link j}.
   */
  public final d.c.b.b.a.y.k b;

  /**
   * Neither argument is checked, so both are stored even when null.
   */
  public j(AbstractAdViewAdapter adapter, d.c.b.b.a.y.k listener) {
    this.a = adapter;
    this.b = listener;
  }
}
