/*
 * Displays the same browser layout as BrowserDownloadMainActivity without setting up its WebView;
 * downloadAnyVideo is an empty handler.
 */
package proxy.freeunblock.xnx.xnxunblock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import proxy.freeunblock.xnx.xnxunblock.R;

public class GoogleInActivity extends Activity
{



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.googlein_activity);
    }



    public void downloadAnyVideo(View view) {

    }
}
