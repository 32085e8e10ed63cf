/*
 * Holds shared settings: the push service app id, the app name that Log copies into its tag
 * prefix, a splash timeout, the start page and notification addresses, and action keywords.
 */
package com.ixrovio.avcollege.util;

public class AppConstants {
    public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    /**
     * Not final, but Log reads it once when Log loads, so later changes don't reach log tags.
     */
    public static String APP_NAME = "democlient";
    public static int SPLASH_TIMEOUT = 100;
    public static String URL = "https://pages.notify.example/client/democlient/home";
    public static final String BASE_URL_FOR_NOTIFICATIONS= "https://api.notify.example/api/";
    public static final String MESSAGE_NOTIFICATIONS_URL= "https://pages.notify.example/portal/messages/";
    public static final String QUIZ= "quiz";
    public static final String DISMISS= "dismiss";
    public static final String MARK_AS_READ_TYPE= "mark as read";
}
