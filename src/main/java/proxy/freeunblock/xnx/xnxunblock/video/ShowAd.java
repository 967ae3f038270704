/*
 * Wraps an activity in a Runnable so that each run shows a StartApp ad over it.
 */
package proxy.freeunblock.xnx.xnxunblock.video;

import android.app.Activity;

import com.startapp.sdk.adsbase.StartAppAd;

// shows an interstitial on a site screen
public class ShowAd implements Runnable {
    /**
     * Kept from construction so a later run targets this activity.
     */
    public final Activity activity;

    public ShowAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartAppAd.showAd(activity);
    }
}
