// Stand-in for the ad service's listener: no ad is ever shown, so no callback is made.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
