/*
 * Callback handed the address to open when a notification is opened.
 */
package com.ixrovio.avcollege.util;

public interface NotificationHandler {
    void onNotificationOpened(String url);
}
