package proxy.freeunblock.xnx.xnxunblock.video;

import com.startapp.sdk.adsbase.StartAppAd;

// shows an interstitial on the Pnhub screen
public class ShowPnhubAd implements Runnable {
    public final Pnhub activity;

    public ShowPnhubAd(Pnhub activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartAppAd.showAd(activity);
    }
}
