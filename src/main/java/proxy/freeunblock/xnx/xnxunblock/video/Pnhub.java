/*
 * Shows a site through a relay proxy URL in an AdvancedWebView. The user can send the current page
 * to the downloader or reload a captured video link. A WebViewClient subclass keeps three shared
 * fields current: currentUrl at each page start, cookies at each page finish, and downloadUrl
 * whenever a loaded resource URL contains ".mp4". downloadAnyVideo maps either relay prefix in
 * currentUrl back to the site's direct address before sending it as the "u" extra. Back navigation
 * walks the WebView history before leaving, and link taps may schedule a ShowAd runnable.
 */
package proxy.freeunblock.xnx.xnxunblock.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.startapp.sdk.adsbase.StartAppAd;

import im.delight.android.webview.AdvancedWebView;

import java.util.List;

import proxy.freeunblock.xnx.xnxunblock.R;
import proxy.freeunblock.xnx.xnxunblock.activity.AnyXVideoDownloader;

public class Pnhub extends Activity {
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Cookie string CookieManager holds for the last finished page's URL; getCookie can give null
     * when there are none.
     */
    public String cookies = "";
    public AdvancedWebView webView;
    public ProgressBar pb;
    /**
     * Last resource URL containing ".mp4"; each new match overwrites the previous one, so it holds
     * the most recent.
     */
    public String downloadUrl = "";
    /**
     * The target address follows the relay address after "-----"; downloadAnyVideo maps this
     * prefix back to the direct site URL.
     */
    public String homeUrl = "https://proxy.relay-one.example/-----https://mirror-site.example/";
    public String currentUrl = "";
    

    public void DownloadVideo(View view)
    {
        // Empty until onLoadResource has seen a ".mp4" resource.
        if(downloadUrl.equals(""))
            Toast.makeText(Pnhub.this, "Try Again.....!!!!", Toast.LENGTH_SHORT).show();
        else
            webView.loadUrl(downloadUrl);
    }

    public final void loadHome()
    {
        webView.loadUrl(homeUrl);
    }

    public void downloadAnyVideo(View view)
    {
        if (currentUrl.equalsIgnoreCase("")) {
            Toast.makeText(this, "Link not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // replaceAll takes a regex, so each "." matches any character; the prefixes hold no other
        // special characters. Example: relay prefix + "abc" becomes the direct prefix + "abc". A
        // URL that matches neither prefix passes through unchanged.
        currentUrl = currentUrl.replaceAll("https://proxy.relay-one.example/-----https://mirror-site.example/" ,"https://www.pornhub.com/");
        // A second relay prefix is mapped too, so pages reached through either relay give a direct
        // link.
        currentUrl = currentUrl.replaceAll("https://proxy.relay-two.example/-----https://mirror-site.example/" ,"https://www.pornhub.com/");

        startActivity(new Intent(Pnhub.this ,AnyXVideoDownloader.class).putExtra("u", currentUrl));


    }


    @Override
    public void onBackPressed() {

        // Both branches tell the ad SDK about the back press; only an empty history ends the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();

            StartAppAd.onBackPressed(getApplicationContext());
        } else {
            StartAppAd.onBackPressed(getApplicationContext());
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "WrongViewCast"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pnhub_activity_main);


        webView = findViewById(R.id.web);

        pb = findViewById(R.id.pb);
        swipeRefresh = findViewById(R.id.swipeContainer);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Each pull-to-refresh shows an ad and then loads homeUrl instead of reloading the
                // current page.
                StartAppAd.showAd(getApplicationContext());

                loadHome();
                // The swipe spinner is cleared at once; page progress then shows through pb.
                swipeRefresh.setRefreshing(false);
            }
        });

        // Remote WebView debugging is turned on only in debuggable builds.
        if ((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)))
            WebView.setWebContentsDebuggingEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        // The anonymous subclass set next replaces this client, so only that one receives
        // callbacks.
        webView.setWebViewClient(new LoadErrorClient());

        webView.setWebViewClient(new LoadErrorClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                cookies = CookieManager.getInstance().getCookie(url);
                // pb is hidden at every page finish and shown again at every page start.
                pb.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);

                pb.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);
                currentUrl = url;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // A plain substring test, so a URL with ".mp4" anywhere, even in a query, is
                // captured.
                if (url.contains(".mp4"))
                    downloadUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d("1Webview",url);
                Context context=Pnhub.this;

                // Counts as found when any returned task's base activity belongs to this package.
                // From API 21 the platform gives ordinary apps only their own tasks, so this is
                // normally true while the activity runs.
                ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(Integer.MAX_VALUE);
                boolean isFound = false;
                for (ActivityManager.RunningTaskInfo task: taskInfo) {
                    if (context.getPackageName().equalsIgnoreCase(task.baseActivity.getPackageName())) {
                        isFound = true;
                        break;
                    }
                }
                // ShowAd runs 200 ms later on the main thread; the navigation itself is not held
                // back.
                if(isFound)
                new Handler().postDelayed(new ShowAd(Pnhub.this), 200);

                // Returning false lets the WebView load the URL itself.
                return false;
            }
        });



        loadHome();
    }


    /**
     * Reports failures from the older error callback with a toast; the subclass in onCreate adds
     * page tracking.
     */
    public class LoadErrorClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String url) {

            Toast.makeText(getApplicationContext(),
                    "Failed loading app!", Toast.LENGTH_SHORT)
                    .show();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled, and back always returns true, so the key is consumed
        // whether it goes back in history or finishes.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so the WebView pauses and resumes with the activity.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


}
