// Stand-in for the second ad service's interstitial: it never loads, so isAdLoaded() is always false.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void destroy() {
    }
}
