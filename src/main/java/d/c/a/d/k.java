package d.c.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Holds an adapter and a listener.
 */
public final class k {
    /**
     * The {@link AbstractAdViewAdapter} associated with this {@link k}.
     */
    public final AbstractAdViewAdapter a;

    /**
     * The {@link d.c.b.b.a.y.k} associated with this {@link k}.
     */
    public final d.c.b.b.a.y.k b;

    /**
     * Creates a {@link k} that holds {@code adapter} and {@code listener}.
     */
    public k(AbstractAdViewAdapter adapter, d.c.b.b.a.y.k listener) {
        // Both references are final and set only here; null is not rejected.
        this.a = adapter;
        this.b = listener;
    }
}
