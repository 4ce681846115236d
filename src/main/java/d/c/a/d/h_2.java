/*
 * Copies the values of a UnifiedNativeAd into plain public fields in a single constructor pass.
 * The ad is cast to az. The text values, the star rating and the object from B() are each read
 * through a separate call on its a member, inside its own try block. A RemoteException on one read
 * therefore leaves only that field null, and the later fields are still filled. Image values are
 * copied directly, and the controller ad.d_4 is stored after it has been given ad.a.p() when that
 * value is non-null.
 */
package d.c.a.d;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import d.c.b.b.a.w.b.g1;
import d.c.b.b.g.a.az;

import java.util.List;

public final class h_2 {
  public String a;
  public List<NativeAd.Image> b;
  public String c;
  public NativeAd.Image d_4;
  public String e;
  public String f;
  public Double g;
  public String h;
  public String i;
  public Object k;

  public Bundle l = new Bundle();

  public boolean m;
  public boolean n;

  public VideoController j;

  public h_2(UnifiedNativeAd nativeAd) {
    // Throws ClassCastException unless the passed ad is an az instance.
    az ad = (az) nativeAd;
    String headline;
    try {
      headline = ad.a.b();
    } catch (RemoteException e) {
      g1.g("", e);
      headline = null;
    }
    a = headline;
    b = ad.b;
    String body;
    try {
      body = ad.a.f();
    } catch (RemoteException e) {
      g1.g("", e);
      body = null;
    }
    c = body;
    d_4 = ad.c;
    String callToAction;
    try {
      callToAction = ad.a.h();
    } catch (RemoteException e) {
      g1.g("", e);
      callToAction = null;
    }
    this.e = callToAction;
    String advertiser;
    try {
      advertiser = ad.a.i();
    } catch (RemoteException e) {
      g1.g("", e);
      advertiser = null;
    }
    f = advertiser;
    Double starRating;
    try {
      // The double is compared exactly: a rating of 4.5 becomes Double 4.5, while -1 becomes null.
      double rating = ad.a.j();
      // -1 stands for no value
      starRating = rating == -1 ? null : rating;
    } catch (RemoteException e) {
      g1.g("", e);
      starRating = null;
    }
    g = starRating;
    String store;
    try {
      store = ad.a.l();
    } catch (RemoteException e) {
      g1.g("", e);
      store = null;
    }
    h = store;
    String price;
    try {
      price = ad.a.k();
    } catch (RemoteException e) {
      g1.g("", e);
      price = null;
    }
    i = price;

    // k stays null when B() returns null or throws.
    Object mediaView = null;
    try {
      IObjectWrapper wrapped = ad.a.B();
      if (wrapped != null) {
        mediaView = ObjectWrapper.unwrap(wrapped);
      }
    } catch (RemoteException e) {
      g1.g("", e);
    }
    k = mediaView;
    m = true;
    n = true;

    try {
      if (ad.a.p() != null) {
        ad.d_4.b(ad.a.p());
      }
    } catch (RemoteException e) {
      g1.g("Exception occurred while getting video controller", e);
    }
    // j is assigned ad.d_4 even if p() was null or threw, so a failure above never leaves it
    // unset.
    this.j = ad.d_4;
  }
}
