/*
 * Robolectric tests of MainActivity. Each test builds the activity through setup(), which runs
 * create, start and resume. It then inspects the WebView's shadow for the last loaded URL, the
 * registered bridge and reload counts, and ShadowToast for messages. The tests cover the online
 * launch, the offline launch, a notification open pushed by hand through
 * OneSignal.openNotification, and the three bridge methods, including an unparsable colour.
 */
package com.ixrovio.avcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixrovio.avcollege.util.AppConstants;
import com.ixrovio.avcollege.util.AppUtils;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void printLogcat() {
        ShadowLog.stream = System.out;
    }

    /**
     * The activity's content view is the WebView itself, so it is the first child of
     * android.R.id.content.
     */
    private static ShadowWebView webViewOf(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return shadowOf((WebView) content.getChildAt(0));
    }

    /**
     * Keeps only the light-status-bar bit: nonzero means dark icons and zero means light icons.
     */
    private static int lightStatusBar(MainActivity activity) {
        return activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    @Test
    public void launchOpensThePortalWithTheBridge() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ShadowWebView webView = webViewOf(activity);
        assertEquals(AppUtils.getInstance().getToken(0, activity), webView.getLastLoadedUrl());
        // Confirms the launch used message 0, the number MainActivity passes to getToken.
        assertEquals("0", android.net.Uri.parse(webView.getLastLoadedUrl()).getQueryParameter("message_id"));
        assertSame(activity, webView.getJavascriptInterface("Android"));
    }

    @Test
    public void launchOfflineLoadsNothingAndSaysSo() {
        Context context = RuntimeEnvironment.getApplication();
        // With a null active network, NetworkUtils reports offline. getToken then returns "", so
        // nothing is loaded and the no-network toast is shown.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNull(webViewOf(activity).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedNotificationLoadsItsMessagePage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fires the handler registered in onCreate, which turns message_id 42 into the message
        // page URL.
        OneSignal.openNotification(new JSONObject().put("message_id", 42));

        assertEquals(AppConstants.MESSAGE_NOTIFICATIONS_URL + "message/42",
                webViewOf(activity).getLastLoadedUrl());
    }

    @Test
    public void bridgeShowsToastsReloadsAndColoursTheStatusBar() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // These calls run on the main thread, where runOnUiThread runs its action at once, so the
        // effects can be checked on the next line.
        activity.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        activity.reloadPage();
        assertEquals(1, webViewOf(activity).getReloadInvocations());

        activity.setStatusBarColor("light", "#3366FF");
        assertEquals(Color.parseColor("#3366FF"), activity.getWindow().getStatusBarColor());
        assertNotEquals(0, lightStatusBar(activity));

        // The colour fails to parse, so it is logged and ignored. Both the colour and the light
        // bit stay from the previous call, even though the type is "dark".
        activity.setStatusBarColor("dark", "not-a-colour");
        assertEquals(Color.parseColor("#3366FF"), activity.getWindow().getStatusBarColor());
        assertNotEquals(0, lightStatusBar(activity));

        // A valid colour with a type other than "light" clears the bit.
        activity.setStatusBarColor("dark", "#000000");
        assertEquals(0, lightStatusBar(activity));
    }
}
