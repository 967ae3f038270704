package proxy.freeunblock.xnx.xnxunblock.video;

import com.startapp.sdk.adsbase.StartAppAd;

// shows an interstitial on the Xuvideo screen
public class ShowXuvideoAd implements Runnable {
    public final Xuvideo activity;

    public ShowXuvideoAd(Xuvideo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartAppAd.showAd(activity);
    }
}
