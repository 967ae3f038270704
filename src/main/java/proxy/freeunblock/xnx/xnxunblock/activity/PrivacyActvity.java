/*
 * Shows the privacy policy page in a WebView and sets the screen title. No WebViewClient is set,
 * so link taps get the platform's default handling, and JavaScript keeps its default setting.
 */
package proxy.freeunblock.xnx.xnxunblock.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import proxy.freeunblock.xnx.xnxunblock.R;

public class PrivacyActvity extends Activity
  {
    public WebView webView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      setContentView(R.layout.privacy_dialog);
      setTitle("Privacy Policy");
      webView=findViewById(R.id.web);
      webView.loadUrl("https://policy.example/home");
  
}
}
