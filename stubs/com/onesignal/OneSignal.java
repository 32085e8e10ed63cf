// Stand-in for the OneSignal Android SDK 4 (see README): the real SDK needs Firebase Messaging,
// Google Play services and OneSignal's servers. The service's side is pushed by hand here.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static String pushToken;
    private static OSNotificationOpenedHandler openedHandler;

    /**
     * Empty here, unlike OneSignal's SDK, which starts itself with this context.
     */
    public static void initWithContext(Context context) {
    }

    /**
     * The id is ignored here; the SDK registers the device under it.
     */
    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        openedHandler = handler;
    }

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState(pushToken);
    }

    /**
     * The push service's side: hands this device its push token.
     */
    public static void receivePushToken(String token) {
        pushToken = token;
    }

    /**
     * The push service's side: the user opens a notification carrying additionalData.
     */
    public static void openNotification(JSONObject additionalData) {
        if (openedHandler != null) {
            openedHandler.notificationOpened(
                    new OSNotificationOpenedResult(new OSNotification(additionalData)));
        }
    }
}
