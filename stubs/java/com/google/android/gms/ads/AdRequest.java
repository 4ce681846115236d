// Stand-in for Google Mobile Ads' AdRequest (SDK not served by Maven): an empty request,
// passed to AdView.loadAd or AdLoader.loadAd, which answer "no fill".
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
