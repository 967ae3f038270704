/*
 * Shared helpers for the Robolectric tests. They start screens through their full lifecycle, click
 * views by exact label, and read back started intents, toasts, web view loads and ad calls from
 * Robolectric shadows. next and toast reflect only what happened in the current test, since the
 * last pop or reset.
 */
package proxy.freeunblock.xnx.xnxunblock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// test helpers: start screens, press their buttons, read what they showed
final class Screens {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the views are laid out and
        // shown.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    // opens the screen an intent starts (the launcher's when null), which must be in the manifest
    static <T extends Activity> T open(Intent intent) {
        PackageManager packages = app().getPackageManager();
        if (intent == null)
            intent = packages.getLaunchIntentForPackage(app().getPackageName());
        try {
            // Throws NameNotFoundException when the screen is missing from the manifest, which
            // turns that into a test failure.
            packages.getActivityInfo(intent.getComponent(), 0);
            // The cast is unchecked, so the caller's T must match the class named in the intent or
            // a ClassCastException follows at the call site.
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void press(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively and on substrings, so the filter keeps
        // exact text only; with no exact match, get throws NoSuchElementException.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.stream().filter(v -> ((TextView) v).getText().toString().equals(label)).findFirst().get().performClick();
    }

    static Intent next(Activity activity) {
        // Pops the next started intent, so each call returns a different one, and null once none
        // is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String screenOf(Intent intent) {
        // The short name is relative to the package, for example .activity.AnyXVideoDownloader.
        return intent.getComponent().getShortClassName();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void pageStarts(WebView web, String url) {
        // Calls the web view client's onPageStarted directly, as if a load of url had begun,
        // without loading anything.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    static void wait200ms() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    // how often the ad stand-in was asked to show an ad
    static long adsShown() {
        // Counts the showAd lines logged under the StartAppAd tag since the test began.
        return ShadowLog.getLogsForTag("StartAppAd").stream().filter(log -> log.msg.equals("showAd")).count();
    }
}
