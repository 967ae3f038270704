/*
 * Browses a site through a fixed mirror address in a WebView and offers two ways to get videos.
 * One reloads the last ".mp4" resource URL; the other hands the current page to the downloader
 * with the mirror address mapped to the site's own host. The WebViewClient subclass updates
 * currentUrl, cookies and downloadUrl as pages start, finish and load resources, and link taps may
 * schedule an ad. A DownloadListener turns WebView downloads into DownloadManager requests saved
 * under Downloads, named from Content-Disposition or from the URL. onCreate also asks for storage
 * write permission and sets cache, layer and mixed-content options before the first load.
 */
package proxy.freeunblock.xnx.xnxunblock.video;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.startapp.sdk.adsbase.StartAppAd;

import java.io.File;
import java.util.List;

import proxy.freeunblock.xnx.xnxunblock.R;
import proxy.freeunblock.xnx.xnxunblock.activity.AnyXVideoDownloader;

public class Xuvideo extends Activity {

    public SwipeRefreshLayout swipeRefresh;
    /**
     * Log tag for the download messages, taken from the simple class name.
     */
    public static final String TAG = Xuvideo.class.getSimpleName();
    /**
     * Cookie string for the last finished page; CookieManager gives null when the URL has none.
     */
    public String cookies = "";
    public WebView webView;
    public ProgressBar pb;
    /**
     * Holds the most recent resource URL containing ".mp4"; empty until one is seen.
     */
    public String downloadUrl = "";
    /**
     * Mirror address used for the first load and for refresh; downloadAnyVideo maps it to the
     * direct site address.
     */
    public String homeUrl = "https://www.xv01-app.com/";
    public String currentUrl = "";
    

    public void DownloadVideo(View view)
    {
        // Empty means onLoadResource has not yet seen a ".mp4" resource on any page.
        if(downloadUrl.equals(""))
            Toast.makeText(Xuvideo.this, "Try Again.....!!!!", Toast.LENGTH_SHORT).show();
        else
            webView.loadUrl(downloadUrl);
    }

    public final void loadUrl(String url)
    {
        webView.loadUrl(url);
    }

    public void downloadAnyVideo(View view)
    {
        if (currentUrl.equalsIgnoreCase("")) {
            Toast.makeText(this, "Link not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // replaceAll reads the first argument as a regex, so its dots match any character.
        // Example: mirror address + "abc" becomes the direct address + "abc"; other URLs pass
        // through unchanged.
        currentUrl = currentUrl.replaceAll("https://www.xv01-app.com/" ,"https://www.xvideos.com/");

        startActivity(new Intent(Xuvideo.this ,AnyXVideoDownloader.class).putExtra("u", currentUrl));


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

        setContentView(R.layout.xnxx_web_activity_main);


        webView = findViewById(R.id.web);

        pb = findViewById(R.id.pb);
        swipeRefresh = findViewById(R.id.swipeContainer);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Each pull-to-refresh shows an ad and goes back to homeUrl instead of reloading
                // the current page.
                StartAppAd.showAd(getApplicationContext());
                loadUrl(homeUrl);
                swipeRefresh.setRefreshing(false);
            }
        });

        // Remote WebView debugging is turned on only in debuggable builds.
        if ((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)))
            WebView.setWebContentsDebuggingEnabled(true);



        // Every request skips the cache, so back navigation and refresh fetch pages again.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // This layer choice is set again by the API-level block further down, which makes the same
        // choice per level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Replaces the whole default user agent with this fixed string, so requests carry no
        // browser or device details.
        webSettings.setUserAgentString("XXXAndroidApp/");



        // No request is made when the platform expects a rationale, that is, after an earlier
        // refusal on Android 6 and above. Request code 0 tags the request.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // below Android 6 the request is always made
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            }
        }



        // If Android 5(API Version 21) or above, block mixed content and enable View Acceleration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }


        // The anonymous subclass set after the download listener replaces this client, so only
        // that one receives callbacks.
        webView.setWebViewClient(new LoadErrorClient());



        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                // Case-insensitive capture of the filename value, with or without quotes. Example:
                // attachment; filename="clip.mp4" gives clip.mp4. With no "filename=" the header
                // is left whole.
                String fileName = contentDisposition.replaceFirst("(?i)^.*filename=\"?([^\"]+)\"?.*$", "$1");


                Log.d(TAG, "onDownloadStart: " + url);
                Log.d(TAG, "onDownloadStart: " + contentDisposition);

                Log.d(TAG, "onDownloadStart: " + fileName);


                // without a Content-Disposition header, take the file name from the URL
                if (contentDisposition.equalsIgnoreCase("")) {
                    // getName keeps the text after the last slash. Example: a URL ending in
                    // /v/clip.mp4?t=1 gives clip.mp4?t=1, and splitting at "?" leaves clip.mp4.
                    fileName = new File(url).getName();
                    String[] nameParts = fileName.split("\\?");
                    // split drops trailing empty strings, so a name that is only "?" yields an
                    // empty array, which this check guards.
                    if (nameParts.length > 0) fileName = nameParts[0];
                }
                // Strips any directory part from the name, whichever source it came from;
                // a/b/c.mp4 becomes c.mp4.
                fileName = new File(fileName).getName();

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

                request.allowScanningByMediaScanner();
                // The notification shows while the download runs and stays after it completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // The three replacements run in order on case variants of one word. The
                // replacement text contains no lower-case match, so later steps do not rewrite it
                // again.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName.replaceAll("XVideos", "KXVideos").replaceAll("xvideos", "KXVideos").replaceAll("xvideo", "KXVideos"));

                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                // The toast appears as soon as the request is queued, before any data arrives; the
                // transfer continues in the system download service.
                dm.enqueue(request);
                Toast.makeText(Xuvideo.this, "Download Sucessfully.....", Toast.LENGTH_SHORT).show();


                // An ad is scheduled 200 ms after each download is queued.
                new Handler().postDelayed(new ShowAd(Xuvideo.this), 200);

            }
        });


        webView.setWebViewClient(new LoadErrorClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Cookie string for the page that just finished, or null when it has none.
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
                // Overwritten at every page start, redirects included, so it tracks the latest
                // page.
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
                Context context=Xuvideo.this;

                // Counts as found when any returned task's base activity belongs to this package.
                // From API 21 ordinary apps get only their own tasks, so this is normally true
                // while the activity runs.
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
                    new Handler().postDelayed(new ShowAd(Xuvideo.this), 200);

                // Returning false lets the WebView load the URL itself.
                return false;
            }
        });

        loadUrl(homeUrl);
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
