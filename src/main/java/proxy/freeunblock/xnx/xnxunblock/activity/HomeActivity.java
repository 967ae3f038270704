/*
 * Acts as a home screen. It starts the StartApp ad SDK, then sends button taps to the browser, the
 * video downloader and the privacy page. Most navigation handlers start their target activity and
 * then call showInterstitial. Another tap target opens a dialog that cannot be cancelled, whose OK
 * and Cancel buttons get listener objects holding the dialog. The share handler builds a
 * plain-text store link and lets the user pick an app.
 */
package proxy.freeunblock.xnx.xnxunblock.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import proxy.freeunblock.xnx.xnxunblock.R;
import proxy.freeunblock.xnx.xnxunblock.Utils.PreferenceManager;

public class HomeActivity extends Activity
{


    public LinearLayout addLayout;
    public ImageView googleButton;


    /**
     * Returns at once when PreferenceManager reports ads off; otherwise it posts the ad on a new
     * main-thread Handler, so the ad comes 200 ms after the caller's startActivity. The ad call is
     * given the application context, not this activity.
     */
    public final void showInterstitial() {




        if (!PreferenceManager.isAdEnabled()) {
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StartAppAd.showAd(getApplicationContext());
            }
        }, 200);


    }

public final static int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // The SDK is initialised before any handler can call showInterstitial, and the splash ad
        // is turned off right after.
        StartAppSDK.init(this, getString(R.string.start_app_aduint), false);
        StartAppAd.disableSplash();

        setContentView(R.layout.home_activity);


        addLayout = findViewById(R.id.add);
        googleButton = findViewById(R.id.google);



        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, BrowserDownloadMainActivity.class));

                showInterstitial();
            }
        });



        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final HomeActivity activity = HomeActivity.this;

                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.addapp_activity);
                // With cancelling off, the back key and outside taps do not close the dialog; only
                // the listeners below hold it.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));


                final EditText addNameEdit = dialog.findViewById(R.id.name);
                final EditText addUrlEdit = dialog.findViewById(R.id.url);

                final Button ok = dialog.findViewById(R.id.btok);
                final Button cancel = dialog.findViewById(R.id.btcl);


                // Both listeners get the dialog, and OK also gets both text fields, so it can read
                // what was typed at tap time.
                ok.setOnClickListener(new AddSiteOkListener(activity, addNameEdit, addUrlEdit, dialog));
                cancel.setOnClickListener(new AddSiteCancelListener(activity, dialog));

                dialog.show();
            }
        });


    }

    /**
     * downloadVideo and pnhubviddownload both open the downloader with no "u" extra, unlike the
     * browser's download button.
     */
    public void downloadVideo(View view) {
        startActivity(new Intent(HomeActivity.this ,AnyXVideoDownloader.class));

        showInterstitial();

    }

    public void goBrowser(View view)
    {
        startActivity(new Intent(HomeActivity.this ,BrowserDownloadMainActivity.class));

        showInterstitial();
    }

    public void pnhubviddownload(View view)
    {


        startActivity(new Intent(HomeActivity.this , AnyXVideoDownloader.class));

        showInterstitial();
    }

    public void share(View view)
    {
        // Any exception while building or starting the chooser is caught and ignored, so the tap
        // then does nothing.
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareText = "\nLet me recommend you this application\n\n";
            // The share text ends with the store listing link for this package id.
            shareText = shareText
                    + "https://play.google.com/store/apps/details?id="
                    + "proxy.freeunblock.xnx.xnxunblock" + "\n\n";
            i.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(i, "choose one"));
        } catch (Exception e) {

        }
    }

    public void policy(View view)
    {
        startActivity(new Intent(this ,PrivacyActvity.class));
    }

    public void procee(View view)
    {
        Toast.makeText(this, "Try Later", Toast.LENGTH_SHORT).show();
    }
}
