// Stand-in for the Google Mobile Ads SDK's internal mediation listener wrapper, under the shrunk
// name (d.c.b.b.g.a.f60) and members that the ads library sources in d/c/a call: a is the remote
// listener, b(adapter, error) reports a failed load.
package d.c.b.b.g.a;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationBannerListener;

import d.c.b.b.a.w.b.g1;

public class f60 implements MediationBannerListener {

    public final Remote a;

    public f60(Remote a) {
        this.a = a;
    }

    public void b(AbstractAdViewAdapter adapter, AdError error) {
        g1.d("Adapter called onAdFailedToLoad with error " + error);
    }

    /** The remote listener: clicked, app event, closed, loaded, opened. */
    public interface Remote {
        void b() throws RemoteException;

        void B2(String name, String info) throws RemoteException;

        void d() throws RemoteException;

        void i() throws RemoteException;

        void h() throws RemoteException;
    }
}
