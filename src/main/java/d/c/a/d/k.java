package d.c.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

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
    public final MediationInterstitialListener b;

    /**
     * Creates a {@link k} that holds {@code adapter} and {@code listener}.
     */
    public k(AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
        // Both references are final and set only here; null is not rejected.
        this.a = adapter;
        this.b = listener;
    }
}
