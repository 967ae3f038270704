/*
 * Hosts an in-app browser that starts on a search page and watches each page the WebView begins
 * loading. UrlWatchClient stores each starting URL in currentUrl and, when it contains one of
 * three site keywords, opens the matching video activity. The unblock button repeats that keyword
 * check on demand against the WebView's current URL. The download button sends currentUrl to
 * AnyXVideoDownloader as the "u" extra unless it is empty or a search-engine address. The back,
 * forward, home and close handlers act directly on the WebView or the activity.
 */
package proxy.freeunblock.xnx.xnxunblock.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import proxy.freeunblock.xnx.xnxunblock.R;
import proxy.freeunblock.xnx.xnxunblock.video.Pnhub;
import proxy.freeunblock.xnx.xnxunblock.video.Xuvideo;
import proxy.freeunblock.xnx.xnxunblock.video.xnUvideo;

public class BrowserDownloadMainActivity extends Activity {
    /**
     * Written by UrlWatchClient.onPageStarted and read by downloadAnyVideo; it stays empty until
     * the first page starts loading.
     */
    public String currentUrl = "";
    public WebView webView;

    public void downloadAnyVideo(View view)
    {
        // Empty means no page has started loading yet, so there is nothing to hand over.
        if (currentUrl.equalsIgnoreCase("")) {
            Toast.makeText(this, "Link not found", Toast.LENGTH_SHORT).show();
            return;
        }


        // Any URL containing "google", including the starting search page, is treated as having no
        // video link.
        if (currentUrl.contains("google"))
        {
            Toast.makeText(this, "Link not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // The downloader reads the page address from the "u" extra.
        startActivity(new Intent(BrowserDownloadMainActivity.this ,AnyXVideoDownloader.class).putExtra("u", currentUrl));


    }

    public void back(View view)
    {
        webView.goBack();
    }

    public void forword(View view)
    {
        webView.goForward();
    }

    public void close(View view)
    {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same layout as GoogleInActivity.
        setContentView(R.layout.googlein_activity);

        webView = findViewById(R.id.web);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View layout = getLayoutInflater().inflate(R.layout.loader_dialog, null);

        builder.setView(layout);

        final Dialog alert = builder.create();

        alert.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        alert.setCancelable(false);


       // Scripts run on loaded pages, and their console output reaches ConsoleChromeClient.
       webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ConsoleChromeClient());

        // Set before loadUrl so that the very first page start is seen and currentUrl is filled.
        webView.setWebViewClient(new UrlWatchClient());
        webView.loadUrl("https://www.google.com/");

    }

    public void unblock(View view)
    {
        // getUrl returns null before any page has loaded, so no matching is tried then.
        if (webView.getUrl() != null)
        {
            String url = webView.getUrl();
            // The checks run in order on the lower-cased URL, so a URL containing both "xnxx" and
            // "xvideo" opens xnUvideo.
            if (url.toLowerCase().contains("xnxx")) {
                startActivity(new Intent(BrowserDownloadMainActivity.this , xnUvideo.class));
            }else if (url.toLowerCase().contains("xvideo")) {
                startActivity(new Intent(BrowserDownloadMainActivity.this , Xuvideo.class));
            }else if (url.toLowerCase().contains("pornhub")) {
                startActivity(new Intent(BrowserDownloadMainActivity.this , Pnhub.class));
            }else {
                Toast.makeText(this, "No match url!", Toast.LENGTH_SHORT).show();
            }
        }

    }



    public void home(View view)
    {
        webView.loadUrl("https://www.google.com/");
    }

    /**
     * Only onPageStarted adds behaviour here; the other two overrides defer to WebViewClient.
     */
    public class UrlWatchClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Stored before the keyword check, so the download button still sees the address when
            // a video activity is opened.
            currentUrl = url;

             // Runs on every page start, redirects included, so each matching start calls
             // startActivity again.
             if (url.toLowerCase().contains("xnxx")) {
                 startActivity(new Intent(BrowserDownloadMainActivity.this , xnUvideo.class));
             }else if (url.toLowerCase().contains("xvideo")) {
                 startActivity(new Intent(BrowserDownloadMainActivity.this , Xuvideo.class));
             }else if (url.toLowerCase().contains("pornhub")) {
                 startActivity(new Intent(BrowserDownloadMainActivity.this , Pnhub.class));
             }

        }
    }

    public class ConsoleChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {


            // Every console message from page scripts goes to logcat under the tag "TAG".
            Log.d("TAG", "onConsoleMessage: " + consoleMessage.message());

            return super.onConsoleMessage(consoleMessage);
        }
    }
}
