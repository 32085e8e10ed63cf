/*
 * Builds the web addresses the app opens for push notifications and opens the system notification
 * settings for this app. Both address builders return an empty string when there is no network.
 * getToken tags the start page with the push token, device details and saved referral data, then
 * clears the saved token status. getNotificationToken points to a single message page.
 */
package com.ixrovio.avcollege.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.onesignal.OneSignal;

public class AppUtils {

    private static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {
    }
    public static AppUtils getInstance() {
        return INSTANCE;
    }

    public String getToken(int id,Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // May be null; the log below only reports whether it is set, never its value.
            String token = OneSignal.getDeviceState().getPushToken();
            Log.i(Log.Module.NOTIFICATION, "token is "+(token != null ? "set" : "null"));

            String device_model = Build.MODEL;
            String device_manufacturer = Build.MANUFACTURER;
            String device_os_version = Build.VERSION.RELEASE;
            String referrer= SharedPreferenceUtil.getSavedReferralData(context);
            // Parameters are appended in this order after any query already in URL; for example id
            // 7 ends the query with message_id=7.
            String articleUrl =
                    Uri.parse(AppConstants.URL).buildUpon()
                            .appendQueryParameter("device_token",token)
                            .appendQueryParameter("device_manufacturer",device_manufacturer)
                            .appendQueryParameter("device_model",device_model)
                            .appendQueryParameter("device_os","2")
                            .appendQueryParameter("app_version","1.3")
                            .appendQueryParameter("device_os_version",device_os_version)
                            .appendQueryParameter("referrer",referrer)
                            .appendQueryParameter("source","onesignal")
                            .appendQueryParameter("message_id",String.valueOf(id))
                            .build().toString();

            // the query carries the push token, so only the base address is logged
            Log.i(Log.Module.NOTIFICATION, Uri.parse(articleUrl).buildUpon().clearQuery().build().toString());

            // Reset to false only once the address is built; the offline path leaves the saved
            // status unchanged.
            SharedPreferenceUtil.saveTokenStatus(context,false);
            return articleUrl;
        }
        // Offline: an empty string rather than null.
        return "";
    }

    /**
     * For example, id 42 gives MESSAGE_NOTIFICATIONS_URL followed by message/42; the token is
     * fetched only for logging and is not put in the address.
     */
    public String getNotificationToken(int id,Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            String token = OneSignal.getDeviceState().getPushToken();
            Log.i(Log.Module.NOTIFICATION, "token is "+(token != null ? "set" : "null"));

           String articleUrl =
                    AppConstants.MESSAGE_NOTIFICATIONS_URL+"message/"+id;

            // Safe to log whole, since this address holds no token.
            Log.i(Log.Module.NOTIFICATION, articleUrl);

            return articleUrl;
        }
        return "";
    }
    /**
     * Below Lollipop no extras are added, so the settings screen opens with no app named.
     */
    public void notificationPermissions(Context context){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        // Android 8+ takes the package extra, Android 5-7 take app_package/app_uid
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }

        context.startActivity(intent);

    }
}
