/*
 * Robolectric tests that drive the launcher's home screen and the in-app browser through their
 * visible buttons, using the Screens helpers. Each test gets a fresh home screen from the field
 * initializer and presses buttons by label. It then inspects the intent started next, the latest
 * toast, the pinned shortcuts or what the web view loaded. Ads are checked through the calls the
 * ad SDK logged, not through anything on screen.
 */
package proxy.freeunblock.xnx.xnxunblock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static proxy.freeunblock.xnx.xnxunblock.Screens.*;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import proxy.freeunblock.xnx.xnxunblock.activity.BrowserDownloadMainActivity;
import proxy.freeunblock.xnx.xnxunblock.activity.GoogleInActivity;
import proxy.freeunblock.xnx.xnxunblock.activity.HomeActivity;
import proxy.freeunblock.xnx.xnxunblock.activity.MainActivity;
import proxy.freeunblock.xnx.xnxunblock.activity.PrivacyActvity;
import proxy.freeunblock.xnx.xnxunblock.video.xnUvideo;

@RunWith(RobolectricTestRunner.class)
public class HomeAndBrowserTest {

    /**
     * Opened through the launcher intent, so this also checks that the manifest declares the
     * launch screen; JUnit builds a new instance for every test.
     */
    private final HomeActivity home = open(null);

    @Test
    public void launcherOpensHomeAndStartsAds() {
        assertTrue(home.googleButton.isShown());
        // The SDK's init call is logged, so the first line under its tag shows the app id and the
        // returnAds=false it was started with.
        assertEquals("init 000000000 returnAds=false", ShadowLog.getLogsForTag("StartAppSDK").get(0).msg);
    }

    @Test
    public void imageAndButtonOpenBrowserThenAd() {
        home.googleButton.performClick();
        // The image and the button both start the browser; each next call pops one started intent,
        // in order.
        press(home, "Open browser");
        assertEquals(".activity.BrowserDownloadMainActivity", screenOf(next(home)));
        assertEquals(".activity.BrowserDownloadMainActivity", screenOf(next(home)));
        // No ad has shown yet; both ads appear only once the main looper advances, here by 200 ms.
        assertEquals(0, adsShown());
        wait200ms();
        assertEquals(2, adsShown());
    }

    /**
     * Opens the add-site dialog, fills in the given name and a fixed address, and presses OK; it
     * returns the dialog so the caller can check whether it closed.
     */
    private Dialog addSite(String name) {
        home.addLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(name);
        ((EditText) dialog.findViewById(R.id.url)).setText("https://news.example/");
        dialog.findViewById(R.id.btok).performClick();
        return dialog;
    }

    @Test
    public void addSiteNeedsNameAndAddressThenPinsShortcut() {
        // An empty name must be refused with the dialog left open; Cancel then closes it.
        Dialog dialog = addSite("");
        assertEquals("Enter a name and an address", toast());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btcl).performClick();
        assertFalse(dialog.isShowing());

        dialog = addSite("News");
        // get(0) relies on this being the only shortcut pinned in this test.
        ShortcutInfo pinned = home.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("News", pinned.getShortLabel());
        assertEquals(Intent.ACTION_VIEW, pinned.getIntent().getAction());
        assertEquals("https://news.example/", pinned.getIntent().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadButtonsOpenTheDownloader() {
        press(home, "Download video");
        press(home, "Download from a page");
        assertEquals(".activity.AnyXVideoDownloader", screenOf(next(home)));
        assertEquals(".activity.AnyXVideoDownloader", screenOf(next(home)));
    }

    @Test
    public void shareSendsTheStoreLink() {
        press(home, "Share");
        // The share button starts a chooser, so the send intent is the chooser's EXTRA_INTENT.
        Intent send = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(home.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the store path and the package id are checked, not the link's host.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("store/apps/details?id=proxy.freeunblock.xnx.xnxunblock"));
    }

    @Test
    public void policyOpensPrivacyPage() {
        press(home, "Privacy policy");
        PrivacyActvity privacy = open(next(home));
        assertEquals("Privacy Policy", privacy.getTitle());
        assertEquals("https://policy.example/home", loaded(privacy.webView));
    }

    @Test
    public void proceedSaysTryLater() {
        press(home, "Proceed");
        assertEquals("Try Later", toast());
    }

    private BrowserDownloadMainActivity browser() {
        press(home, "Open browser");
        return open(next(home));
    }

    @Test
    public void opensGoogleAndNavigates() {
        BrowserDownloadMainActivity browser = browser();
        assertEquals("https://www.google.com/", loaded(browser.webView));
        // History is built on the shadow web view, so Back and Forward move between these two
        // entries without any network.
        shadowOf(browser.webView).pushEntryToHistory("https://a.example/");
        shadowOf(browser.webView).pushEntryToHistory("https://b.example/");
        press(browser, "Back");
        assertEquals("https://a.example/", browser.webView.getUrl());
        press(browser, "Forward");
        assertEquals("https://b.example/", browser.webView.getUrl());
        press(browser, "Home");
        assertEquals("https://www.google.com/", loaded(browser.webView));
        press(browser, "Close");
        assertTrue(browser.isFinishing());
    }

    @Test
    public void unblockOrPageStartOpensTheSiteScreen() {
        BrowserDownloadMainActivity browser = browser();
        // Each known site address maps to the screen that handles it; any other address starts
        // nothing and shows a toast.
        String[][] routes = {{"https://www.xnxx.com/", ".video.xnUvideo"},
                {"https://www.xvideos.com/", ".video.Xuvideo"}, {"https://www.pornhub.com/", ".video.Pnhub"}};
        for (String[] route : routes) {
            browser.webView.loadUrl(route[0]);
            press(browser, "Unblock");
            assertEquals(route[1], screenOf(next(browser)));
        }
        browser.webView.loadUrl("https://news.example/");
        press(browser, "Unblock");
        assertNull(next(browser));
        assertEquals("No match url!", toast());

        // Merely starting to load a page of a known site also opens its screen, without a press on
        // Unblock.
        pageStarts(browser.webView, "https://www.pornhub.com/view");
        assertEquals(".video.Pnhub", screenOf(next(browser)));
    }

    @Test
    public void downloadAnyVideoNeedsAPageThatIsNotGoogle() {
        BrowserDownloadMainActivity browser = browser();
        // With no page started there is no address, so Download shows the link toast. A Google
        // search page also starts nothing, while any other page is passed to the downloader in the
        // "u" extra.
        press(browser, "Download");
        assertEquals("Link not found", toast());
        pageStarts(browser.webView, "https://www.google.com/search?q=x");
        press(browser, "Download");
        assertNull(next(browser));

        pageStarts(browser.webView, "https://clips.example/watch/1");
        press(browser, "Download");
        assertEquals("https://clips.example/watch/1", next(browser).getStringExtra("u"));
    }

    @Test
    public void xnxxScreenLoadsItsHome() {
        // Opened by an explicit intent, it must still load its own home address rather than the
        // one of the screen it extends.
        xnUvideo screen = open(new Intent(app(), xnUvideo.class));
        assertEquals("https://www.xnxx.com/", loaded(screen.webView));
    }

    @Test
    public void unopenedScreensOpenWithTheirLayouts() {
        // These screens are checked only to inflate their layouts: the first sets a single content
        // view, and the second shows its web view.
        assertEquals(1, ((ViewGroup) open(new Intent(app(), MainActivity.class)).findViewById(android.R.id.content)).getChildCount());
        assertTrue(open(new Intent(app(), GoogleInActivity.class)).findViewById(R.id.web).isShown());
    }
}
