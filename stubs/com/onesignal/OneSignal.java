// Stand-in for the OneSignal Android SDK 4 (see README): the real SDK needs Firebase Messaging,
// Google Play services and OneSignal's servers. The service's side is pushed by hand here.
package com.onesignal;

public class OneSignal {

    private static String pushToken;

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState(pushToken);
    }

    /**
     * The push service's side: hands this device its push token.
     */
    public static void receivePushToken(String token) {
        pushToken = token;
    }
}
