// Stand-in for the ad service's interstitial ads: it shows no ad and only logs each call.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static final String TAG = "StartAppAd";

    public static void showAd(Context context) {
        // Only logs; the real SDK shows an interstitial.
        Log.i(TAG, "showAd");
    }

    public static void disableSplash() {
        Log.i(TAG, "disableSplash");
    }

    public static void onBackPressed(Context context) {
        Log.i(TAG, "onBackPressed");
    }
}
