/*
 * Finds a video behind a web address and hands it to the system download manager. onCreate fills
 * the address field from the "u" extra that other screens send. download reads the field, fetches
 * on a background thread through findVideo, then returns to the UI thread to show a failure toast
 * or call enqueue. findVideo returns the address itself when the server answers with a video
 * content type, and otherwise scans the page for the first .mp4 address.
 */
package proxy.freeunblock.xnx.xnxunblock.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import proxy.freeunblock.xnx.xnxunblock.R;

public class AnyXVideoDownloader extends Activity {
    public static final String TAG = AnyXVideoDownloader.class.getSimpleName();
    // an http(s) address ending in .mp4, a query may follow
    public static final Pattern VIDEO_URL =
            Pattern.compile("https?://[^\\s\"'<>?\\\\]+\\.mp4(?=[\\s\"'<>?\\\\]|$)(\\?[^\\s\"'<>\\\\]*)?");

    public EditText urlEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.anyxvideo_activity);

        urlEdit = findViewById(R.id.url);
        String u = getIntent().getStringExtra("u");
        if (u != null)
            urlEdit.setText(u);
    }

    public void download(View view)
    {
        final String pageUrl = urlEdit.getText().toString().trim();
        // Only an empty field is caught here; a malformed address fails later in findVideo and
        // gives the load-failure toast.
        if (pageUrl.equals("")) {
            Toast.makeText(this, "Link not found", Toast.LENGTH_SHORT).show();
            return;
        }

        // Network access may not run on the main thread, so the fetch happens here and its result
        // goes back through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String found = null;
                // Stays as the no-video message when the fetch works but nothing matches; it is
                // replaced only when the fetch throws.
                String failure = "No video found";
                try {
                    found = findVideo(pageUrl);
                } catch (IOException | IllegalArgumentException e) {
                    Log.w(TAG, "fetching " + pageUrl, e);
                    failure = "Could not load the page";
                }
                // Copied into final locals so the inner Runnable can capture them.
                final String videoUrl = found;
                final String message = failure;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoUrl == null)
                            Toast.makeText(AnyXVideoDownloader.this, message, Toast.LENGTH_SHORT).show();
                        else
                            enqueue(videoUrl);
                    }
                });
            }
        }).start();
    }

    // the address itself when it serves a video, else the first .mp4 address in its page
    public static String findVideo(String pageUrl) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
        try (InputStream in = connection.getInputStream()) {
            String type = connection.getContentType();
            // Checked before the body is read, so a video response is never pulled into memory.
            if (type != null && type.toLowerCase().startsWith("video/"))
                return pageUrl;

            // The whole body is read as UTF-8, and JSON-escaped slashes such as https:\/\/ become
            // plain ones, so addresses inside scripts match too.
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\\/", "/");
            Matcher matcher = VIDEO_URL.matcher(page);
            // Only the first match is used; null means the page holds no .mp4 address.
            return matcher.find() ? matcher.group() : null;
        } finally {
            // Runs after try-with-resources has closed the stream, including on the early return
            // for a video response.
            connection.disconnect();
        }
    }

    public void enqueue(String videoUrl)
    {
        Uri uri = Uri.parse(videoUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file keeps the last path segment without the query, so ...clip.mp4?t=9 is saved as
        // clip.mp4 in the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());

        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        dm.enqueue(request);
        // The toast means only that the request was queued, not that the download finished.
        Toast.makeText(this, "Download Sucessfully.....", Toast.LENGTH_SHORT).show();
    }
}
