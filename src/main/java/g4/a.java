package g4;

import com.startapp.sdk.adsbase.StartAppAd;

import proxy.freeunblock.xnx.xnxunblock.video.Pnhub;

// shows an interstitial on the Pnhub screen
public class a implements Runnable {
    public final Pnhub activity;

    public a(Pnhub activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartAppAd.showAd(activity);
    }
}
