// Stand-in for the Mobile Ads initialisation status: carries nothing here; see README.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
