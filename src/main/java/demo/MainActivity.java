package demo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.szzy.xgsld.R;

/**
 * The game screen: the game's JavaScript front end in a WebView, which asks for ads through
 * JSBridge.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JSBridge(this, webView), "JSBridge");
        webView.loadUrl("file:///android_asset/index.html");
        AdSdk.getInstance().init(this);
    }

    @Override
    protected void onDestroy() {
        AdSdk.getInstance().onDestroy();
        super.onDestroy();
    }
}
