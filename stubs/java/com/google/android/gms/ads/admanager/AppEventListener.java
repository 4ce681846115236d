// Stand-in for Google Mobile Ads' AppEventListener (SDK not served by Maven): receives app
// events sent by an ad.
package com.google.android.gms.ads.admanager;

public interface AppEventListener {

    void onAppEvent(String name, String info);
}
