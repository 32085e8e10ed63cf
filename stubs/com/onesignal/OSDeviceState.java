// Stand-in for the OneSignal Android SDK 4 (see README).
package com.onesignal;

public class OSDeviceState {

    private final String pushToken;

    OSDeviceState(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * @return the token the push service handed this device, or null before one is handed
     */
    public String getPushToken() {
        return pushToken;
    }
}
