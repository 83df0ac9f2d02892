// Stand-in for the Google Mobile Ads SDK's InitializationStatus (not available here): inert, it carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
