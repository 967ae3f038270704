package g4;

import com.startapp.sdk.adsbase.StartAppAd;

import proxy.freeunblock.xnx.xnxunblock.video.Xuvideo;

// shows an interstitial on the Xuvideo screen
public class b_2 implements Runnable {
    public final Xuvideo activity;

    public b_2(Xuvideo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StartAppAd.showAd(activity);
    }
}
