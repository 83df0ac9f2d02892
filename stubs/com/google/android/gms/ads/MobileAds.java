// Stand-in for the Google Mobile Ads SDK's MobileAds (not available here): inert, nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Does nothing: no ads service is started and the listener is never called. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
