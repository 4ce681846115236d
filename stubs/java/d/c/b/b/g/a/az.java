// Stand-in for the Google Mobile Ads SDK's internal UnifiedNativeAd implementation, under the
// shrunk name (d.c.b.b.g.a.az) and fields that the ads library sources in d/c/a read: a is the
// remote ad engine, b the images, c the icon, d_4 the video controller.
package d.c.b.b.g.a;

import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public final class az extends UnifiedNativeAd {

    public Engine a;
    public List<NativeAd.Image> b;
    public NativeAd.Image c;
    public final VideoController d_4 = new VideoController();

    /** The remote native ad: headline, body, call to action, advertiser, rating, store, price, media, video. */
    public interface Engine {
        String b() throws RemoteException;

        String f() throws RemoteException;

        String h() throws RemoteException;

        String i() throws RemoteException;

        double j() throws RemoteException;

        String l() throws RemoteException;

        String k() throws RemoteException;

        IObjectWrapper B() throws RemoteException;

        Object p() throws RemoteException;
    }
}
