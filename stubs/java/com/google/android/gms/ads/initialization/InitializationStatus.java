// Stand-in for Google Mobile Ads' InitializationStatus (SDK not served by Maven): the status
// handed to the init listener, one entry per mediation adapter (none here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {

    Map<String, AdapterStatus> getAdapterStatusMap();
}
