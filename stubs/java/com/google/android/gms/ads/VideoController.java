// Stand-in for Google Mobile Ads' VideoController (SDK not served by Maven): the video
// controller of a native ad. b(Object) is the SDK-internal hook, under the shrunk name the ads
// library sources in d/c/a call, that attaches the remote controller; with no video here it
// keeps nothing.
package com.google.android.gms.ads;

public final class VideoController {

    public void b(Object remoteController) {
    }
}
