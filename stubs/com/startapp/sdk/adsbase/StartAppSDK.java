// Stand-in for the ad service's SDK: it starts nothing and only logs the call.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        // Only logs; the real SDK starts ads.
        Log.i("StartAppSDK", "init " + appId + " returnAds=" + returnAds);
    }
}
