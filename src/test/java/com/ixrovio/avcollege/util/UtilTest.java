/*
 * Robolectric tests of the util package. They cover URL building in AppUtils with and without a
 * network, and the token_status flag it resets. They also cover opening the app's notification
 * settings, the Log wrapper's tag and line formats, and MyFileProvider's content URIs. Preferences
 * are written directly with commit(), so values are on disk before the code under test reads them.
 */
package com.ixrovio.avcollege.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Uses the same file name as SharedPreferenceUtil's PREFERENCES_NAME, so these writes are what
     * AppUtils reads.
     */
    private final SharedPreferences preferences =
            context.getSharedPreferences("avcollege_preferences", Context.MODE_PRIVATE);

    /**
     * With no active network, isNetworkAvailable returns false and AppUtils's URL builders return
     * "".
     */
    private void goOffline() {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void getTokenEncodesEachValueOnlineAndIsEmptyOffline() {
        // The token holds '/' and a space, and the referral holds a space and '&', so the expected
        // URL shows percent-encoding. "push/token 1" becomes push%2Ftoken%201, and "a b&c" becomes
        // a%20b%26c.
        OneSignal.receivePushToken("push/token 1");
        preferences.edit().putString("referral_data", "a b&c").putBoolean("token_status", true).commit();

        // Parameters come in a fixed order, ending with source=onesignal and the message number
        // passed in, here 7.
        assertEquals(AppConstants.URL + "?device_token=push%2Ftoken%201&device_manufacturer=robolectric"
                        + "&device_model=robolectric&device_os=2&app_version=1.3&device_os_version=15"
                        + "&referrer=a%20b%26c&source=onesignal&message_id=7",
                AppUtils.getInstance().getToken(7, context));
        // An online getToken sets token_status to false. Reading with default true means a removed
        // key would also fail this check.
        assertFalse(preferences.getBoolean("token_status", true));

        preferences.edit().putBoolean("token_status", true).commit();
        goOffline();
        assertEquals("", AppUtils.getInstance().getToken(7, context));
        // Offline, getToken returns early and leaves token_status untouched.
        assertTrue(preferences.getBoolean("token_status", false));
    }

    @Test
    public void getNotificationTokenGivesTheMessagePageOnlineAndIsEmptyOffline() {
        assertEquals(AppConstants.MESSAGE_NOTIFICATIONS_URL + "message/42",
                AppUtils.getInstance().getNotificationToken(42, context));
        goOffline();
        assertEquals("", AppUtils.getInstance().getNotificationToken(42, context));
    }

    @Test
    public void notificationPermissionsOpensThisAppsNotificationSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.getInstance().notificationPermissions(activity);

        // Robolectric records the Intent the activity tried to start without launching it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        assertEquals("com.ixrovio.avcollege", started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void logWritesPrefixedTimestampedLines() {
        Throwable failure = new IllegalStateException("boom");
        Log.i(Log.Module.NOTIFICATION, "informed");
        Log.e(Log.Module.NOTIFICATION, "failed", failure);
        Log.d(Log.Module.NOTIFICATION, "debugged");

        // Log.Module.NOTIFICATION writes under the tag "democlient-notification", and items come
        // back in the order they were logged.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("democlient-notification");
        // Info lines are a timestamp to the second, then a hyphen, then the message. Error and
        // debug lines instead put a colon before the message.
        assertTrue(logs.get(0).msg, logs.get(0).msg.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d-informed"));
        assertEquals(android.util.Log.ERROR, logs.get(1).type);
        assertTrue(logs.get(1).msg.endsWith(":failed"));
        // The throwable is passed through to android.util.Log as is, not folded into the text.
        assertSame(failure, logs.get(1).throwable);
        assertEquals(android.util.Log.DEBUG, logs.get(2).type);
        assertTrue(logs.get(2).msg.endsWith(":debugged"));
    }

    @Test
    public void myFileProviderServesTheFilesFolderOnly() throws Exception {
        File file = new File(context.getFilesDir(), "timetable.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("Monday".getBytes(StandardCharsets.UTF_8));
        }
        Uri uri = MyFileProvider.getUriForFile(context, "com.ixrovio.avcollege.provider", file);
        assertTrue(uri.toString(), uri.toString().startsWith("content://com.ixrovio.avcollege.provider/"));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertEquals("Monday", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // The same file name in the cache folder lies outside the files folder the provider
        // serves, so getUriForFile rejects it.
        File outside = new File(context.getCacheDir(), "timetable.txt");
        assertThrows(IllegalArgumentException.class,
                () -> MyFileProvider.getUriForFile(context, "com.ixrovio.avcollege.provider", outside));
    }
}
