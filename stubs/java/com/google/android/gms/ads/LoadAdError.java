// Stand-in for Google Mobile Ads' LoadAdError (SDK not served by Maven): the error an ad
// request reports; this stand-in only ever reports "no fill".
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
