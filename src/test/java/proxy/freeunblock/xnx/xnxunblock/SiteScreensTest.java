/*
 * Robolectric tests for the site screens built on Xuvideo and for Pnhub. Each test gets a freshly
 * opened Xuvideo and its home address. The tests then feed the web view client, the download
 * listener and touch events by hand. They check what is loaded, queued, passed to the downloader
 * or shown as an ad. Addresses on the screen's mirror must be rewritten to the site's own address
 * before they reach the downloader.
 */
package proxy.freeunblock.xnx.xnxunblock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static proxy.freeunblock.xnx.xnxunblock.Screens.*;

import android.Manifest;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import proxy.freeunblock.xnx.xnxunblock.video.Pnhub;
import proxy.freeunblock.xnx.xnxunblock.video.Xuvideo;

@RunWith(RobolectricTestRunner.class)
public class SiteScreensTest {

    private final Xuvideo screen = open(Xuvideo.class, null);
    /**
     * Read from the screen rather than fixed, so the tests follow whatever home address Xuvideo
     * sets.
     */
    private final String mirror = screen.homeUrl;

    @Test
    public void xuvideoLoadsItsMirrorAndAsksForStorage() {
        assertEquals("https://www.xv01-app.com/", loaded(screen.webView));
        // The screen must refuse mixed content and must ask for write-storage permission when it
        // starts.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, screen.webView.getSettings().getMixedContentMode());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void siteDownloadIsQueuedUnderItsFileName() {
        DownloadListener listener = shadowOf(screen.webView).getDownloadListener();
        // With a Content-Disposition filename, the download is saved under that name; without one,
        // the name comes from the address path.
        listener.onDownloadStart("https://cdn.example/get?id=7", "", "attachment; filename=\"holiday.mp4\"", "video/mp4", 9);
        listener.onDownloadStart("https://cdn.example/v/xvideos_clip.mp4?token=1", "", "", "video/mp4", 9);
        assertEquals("Download Sucessfully.....", toast());

        ShadowDownloadManager downloads = shadowOf(screen.getSystemService(DownloadManager.class));
        assertEquals("https://cdn.example/get?id=7", shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals("holiday.mp4", shadowOf(downloads.getRequest(0)).getDestination().getLastPathSegment());
        // The second name comes from the path segment, and the screen is expected to rewrite its
        // start as shown.
        assertEquals("KXVideos_clip.mp4", shadowOf(downloads.getRequest(1)).getDestination().getLastPathSegment());
        // Each download also schedules an ad, which shows once the looper advances.
        wait200ms();
        assertEquals(2, adsShown());
    }

    @Test
    public void downloadAnyVideoGivesTheSiteAddress() {
        // A page start inside the mirror records the current address; Downloader must hand on the
        // same path under the site's own address.
        pageStarts(screen.webView, mirror + "video42/clip");
        press(screen, "Downloader");
        assertEquals("https://www.xvideos.com/video42/clip", next(screen).getStringExtra("u"));
    }

    @Test
    public void pullDownReloadsHomeWithAnAd() {
        screen.webView.loadUrl(mirror + "video42/clip");
        // A press at y=10, a move to 200 and a release at 400 give a pull of 390 pixels. That is
        // well past the 64 dp the layout needs at the default density, so its refresh listener
        // fires.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 400}})
            screen.swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
        // The refresh reloads the home address, not the page that was open.
        assertEquals(mirror, loaded(screen.webView));
        assertEquals(1, adsShown());
    }

    @Test
    public void backKeyWalksHistoryThenCloses() {
        // With two history entries, the first Back returns to the home page; the second, with
        // nothing left behind it, closes the screen.
        shadowOf(screen.webView).pushEntryToHistory(mirror);
        shadowOf(screen.webView).pushEntryToHistory(mirror + "video42/clip");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(mirror, screen.webView.getUrl());
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadVideoLoadsTheVideoThePageLoaded() {
        press(screen, "Download video");
        // Before any .mp4 resource has been seen, the button only asks to try again; once
        // onLoadResource reports one, pressing it loads that address in the web view.
        assertEquals("Try Again.....!!!!", toast());
        shadowOf(screen.webView).getWebViewClient().onLoadResource(screen.webView, "https://cdn.example/v/clip.mp4?t=1");
        press(screen, "Download video");
        assertEquals("https://cdn.example/v/clip.mp4?t=1", loaded(screen.webView));
    }

    @Test
    public void followedLinkShowsAnAdOnlyWhileTheAppIsInFront() {
        // With no running tasks reported, the app counts as not in front, so following a link
        // shows no ad.
        shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, mirror + "a");
        wait200ms();
        assertEquals(0, adsShown());

        // A task whose base activity is this screen makes the app count as in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(screen, Xuvideo.class);
        shadowOf(screen.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        shadowOf(screen.webView).getWebViewClient().shouldOverrideUrlLoading(screen.webView, mirror + "b");
        wait200ms();
        assertEquals(1, adsShown());
    }

    @Test
    public void pnhubLoadsItsProxyAndTurnsBothProxiesBack() {
        Pnhub pnhub = open(Pnhub.class, null);
        String proxy = pnhub.homeUrl;
        assertEquals(proxy, loaded(pnhub.webView));
        // Both relays, the home address and the same address with "one" replaced by "two", must
        // map back to the site's own address.
        for (String relay : new String[]{proxy, proxy.replace("one", "two")}) {
            pageStarts(pnhub.webView, relay + "view_video?k=1");
            press(pnhub, "Downloader");
            assertEquals("https://www.pornhub.com/view_video?k=1", next(pnhub).getStringExtra("u"));
        }
    }
}
