/*
 * Robolectric tests for the video downloader, run against a local HTTP server. serve starts the
 * server before each test with three pages: one whose JSON holds an escaped .mp4 address, one that
 * answers with a video type, and one without video; stop shuts it afterwards. The tests press
 * Download, wait through the background fetch with download, then check the toast and the requests
 * queued on the shadow download manager.
 */
package proxy.freeunblock.xnx.xnxunblock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static proxy.freeunblock.xnx.xnxunblock.Screens.*;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import proxy.freeunblock.xnx.xnxunblock.activity.AnyXVideoDownloader;
import proxy.freeunblock.xnx.xnxunblock.activity.BrowserDownloadMainActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    private HttpServer server;
    private String site;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into site below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The /watch body escapes its slashes as JSON does, which exercises the replace step in
        // findVideo; its ?t=9 query must survive into the queued address.
        String[][] pages = {{"/watch", "text/html", "{\"src\":\"https:\\/\\/cdn.example\\/v\\/clip.mp4?t=9\"}"},
                {"/clip.mp4", "video/mp4", "video"}, {"/about", "text/html", "<p>no video</p>"}};
        for (String[] page : pages)
            server.createContext(page[0], exchange -> {
                exchange.getResponseHeaders().set("Content-Type", page[1]);
                // The declared length is the string length, which equals the byte count only
                // because every body is ASCII.
                exchange.sendResponseHeaders(200, page[2].length());
                exchange.getResponseBody().write(page[2].getBytes());
                exchange.close();
            });
        server.start();
        site = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    // presses Download, waits for the fetch's toast, and gives the download queue
    private ShadowDownloadManager download(AnyXVideoDownloader downloader) throws InterruptedException {
        // Cleared first so the loop waits for this press's toast and not one left from an earlier
        // case.
        ShadowToast.reset();
        press(downloader, "Download");
        // Polls up to 100 times at 50 ms, about 5 seconds, for the fetch thread; idling the main
        // looper runs the Runnable posted through runOnUiThread, which shows the toast.
        for (int i = 0; i < 100 && toast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(downloader.getSystemService(DownloadManager.class));
    }

    @Test
    public void videoInThePageFromTheBrowserIsQueued() throws Exception {
        BrowserDownloadMainActivity browser = open(BrowserDownloadMainActivity.class, null);
        // Acts as if the browser had started loading /watch, so its Download button has an address
        // to pass on.
        pageStarts(browser.webView, site + "/watch");
        press(browser, "Download");
        AnyXVideoDownloader downloader = open(next(browser));
        assertEquals(site + "/watch", downloader.urlEdit.getText().toString());

        ShadowDownloadManager downloads = download(downloader);
        assertEquals("Download Sucessfully.....", toast());
        assertEquals("https://cdn.example/v/clip.mp4?t=9", shadowOf(downloads.getRequest(0)).getUri().toString());
        // The saved file name drops the query from the address.
        assertEquals("clip.mp4", shadowOf(downloads.getRequest(0)).getDestination().getLastPathSegment());
    }

    @Test
    public void addressServingAVideoIsQueuedItself() throws Exception {
        AnyXVideoDownloader downloader = open(AnyXVideoDownloader.class, new Intent().putExtra("u", site + "/clip.mp4"));
        assertEquals(site + "/clip.mp4", shadowOf(download(downloader).getRequest(0)).getUri().toString());
    }

    @Test
    public void pageWithoutVideoFailedFetchOrEmptyFieldQueueNothing() throws Exception {
        String[][] cases = {{site + "/about", "No video found"}, {site + "/missing", "Could not load the page"},
                {"", "Link not found"}};
        AnyXVideoDownloader downloader = open(AnyXVideoDownloader.class, null);
        for (String[] tried : cases) {
            downloader.urlEdit.setText(tried[0]);
            // The same screen is reused; each case replaces the field text and expects no queued
            // request and its own toast.
            assertEquals(0, download(downloader).getRequestCount());
            assertEquals(tried[1], toast());
        }
    }
}
