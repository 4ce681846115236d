// Stand-in for Google Mobile Ads' AdapterStatus (SDK not served by Maven): the value type of
// InitializationStatus.getAdapterStatusMap(); nothing reads its members.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
