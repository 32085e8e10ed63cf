/*
 * Hosts the college portal in a full-screen WebView and sends push-notification opens into it.
 * onCreate sets up OneSignal first. It then builds the WebView with JavaScript enabled and this
 * activity exposed to page scripts. Last, it loads the launch URL from AppUtils. Both the launch
 * and a tapped notification pass through onNotificationOpened, which gets its URL from AppUtils,
 * so that method is the only place pages are loaded.
 */
package com.ixrovio.avcollege;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixrovio.avcollege.util.AppConstants;
import com.ixrovio.avcollege.util.AppUtils;
import com.ixrovio.avcollege.util.Log;
import com.ixrovio.avcollege.util.NotificationHandler;
import com.ixrovio.avcollege.webview.WebViewInterface;
import com.onesignal.OneSignal;

public class MainActivity extends Activity implements NotificationHandler, WebViewInterface {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(AppConstants.ONESIGNAL_APP_ID);
        // Reads message_id from the notification's extra data. optInt gives 0 when the key is
        // missing or not a number. For example, {"message_id": 42} becomes
        // MESSAGE_NOTIFICATIONS_URL + "message/42", as the tests check.
        OneSignal.setNotificationOpenedHandler(result -> {
            int id = result.getNotification().getAdditionalData().optInt("message_id");
            onNotificationOpened(AppUtils.getInstance().getNotificationToken(id, this));
        });

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // keeps the portal's links inside the app
        webView.setWebViewClient(new WebViewClient());
        // Page scripts reach the @JavascriptInterface methods below as window.Android; the test
        // checks that this activity is the object registered.
        webView.addJavascriptInterface(this, "Android");
        setContentView(webView);

        // The launch passes message 0, so the URL carries message_id=0. When offline, the URL is
        // "" and only the no-network toast appears.
        onNotificationOpened(AppUtils.getInstance().getToken(0, this));
    }

    /**
     * Loads url; an empty url means no network, which the user is told.
     */
    @Override
    public void onNotificationOpened(String url) {
        if (url.isEmpty()) {
            Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
        } else {
            webView.loadUrl(url);
        }
    }

    // The bridge's methods are called on a background thread, so each runs its work on the UI thread.

    @Override
    @JavascriptInterface
    public void showToast(String toast) {
        runOnUiThread(() -> Toast.makeText(this, toast, Toast.LENGTH_SHORT).show());
    }

    @Override
    @JavascriptInterface
    public void reloadPage() {
        runOnUiThread(() -> webView.reload());
    }

    /**
     * Sets the status bar to colorCode; type "light" gives it dark icons, any other type light ones.
     */
    @Override
    @JavascriptInterface
    public void setStatusBarColor(String type, String colorCode) {
        runOnUiThread(() -> {
            try {
                getWindow().setStatusBarColor(Color.parseColor(colorCode));
            } catch (IllegalArgumentException e) {
                Log.e(Log.Module.UI, "status bar colour not set: " + colorCode, e);
                // Returning here skips the icon change, so an unparsable colour leaves both the
                // colour and the icon style as they were.
                return;
            }
            View decorView = getWindow().getDecorView();
            // Starts from the current flags and changes only the light-status-bar bit, so other
            // system UI flags are kept.
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility("light".equals(type)
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        });
    }
}
