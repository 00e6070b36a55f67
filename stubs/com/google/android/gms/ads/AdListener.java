// Stand-in for the Mobile Ads SDK: ad events; only onAdLoaded is reported.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
