// Stand-in for the third ad service: it shows nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void onBackPressed(Context context) {
    }

    public static void showAd(Context context) {
    }
}
