// Stand-in for the AdvancedWebView library, which no registry here serves: a plain WebView
// that layouts can inflate (the app calls only WebView's own members).
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        // None of the library's own setup runs.
        super(context, attrs);
    }
}
