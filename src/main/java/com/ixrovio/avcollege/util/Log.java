/*
 * Writes logcat entries tagged with the app name and a module, their text starting with a
 * timestamp; e and d also insert the calling file name and line. All output passes through the
 * DEBUG_ENABLED check. One instance owns the date formatter, and timestamp() is synchronized
 * because SimpleDateFormat is not thread safe.
 */
package com.ixrovio.avcollege.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Prefixed logger
 */
public final class Log {

    /* Use Module enum for modules */
    private static final char SEPARATOR_HYPHEN = '-';
    private static final char SEPARATOR_COLON = ':';
    /**
     * Copied from AppConstants when this class loads.
     */
    private static final String PREFIX = AppConstants.APP_NAME;
    private static final boolean DEBUG_ENABLED = true;
    private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Log INSTANCE = new Log();
    /**
     * Shared by every thread; read only inside synchronized timestamp().
     */
    private SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(TIMESTAMP_FORMAT,
            Locale.US);

    private Log() {
    }

    public static Log getInstance() {
        return INSTANCE;
    }

    /**
     * @param module which module has logged this message
     * @return configured tag with module name & app prefix
     */
    private static String prepareTag(Module module) {
        // For example Module.NOTIFICATION gives the tag democlient-notification.
        return String.format(
                "%s%c%s", PREFIX, SEPARATOR_HYPHEN, module);
    }

    public static void e(Module module, String message) {
        if (DEBUG_ENABLED) {
            // Message text reads timestamp-File.java:line:message.
            android.util.Log.e(prepareTag(module),
                    new StringBuilder().append(timestamp())
                            .append(SEPARATOR_HYPHEN)
                            .append(prepareFileInfoPrefix())
                            .append(SEPARATOR_COLON)
                            .append(message).toString());
        }
    }

    public static void e(Module module, String message, Throwable throwable) {
        if (DEBUG_ENABLED) {
            android.util.Log.e(prepareTag(module),
                    new StringBuilder().append(timestamp())
                            .append(SEPARATOR_HYPHEN)
                            .append(prepareFileInfoPrefix())
                            .append(SEPARATOR_COLON)
                            .append(message).toString(), throwable);
        }
    }


    /**
     * Unlike e and d, leaves out the caller's file and line, giving timestamp-message.
     */
    public static void i(Module module, String message) {
        if (DEBUG_ENABLED) {
            android.util.Log.i(prepareTag(module), String.format(
                    "%s%c%s", timestamp(), SEPARATOR_HYPHEN, message));
        }
    }

    /**
     * Logout given message with d in logcat default log of logcat
     *
     * @param module which module has logged this message
     * @param message message to logout
     */
    public static void d(Module module, String message) {
        if (DEBUG_ENABLED) {
            android.util.Log.d(prepareTag(module),
                    new StringBuilder().append(timestamp())
                            .append(SEPARATOR_HYPHEN)
                            .append(prepareFileInfoPrefix())
                            .append(SEPARATOR_COLON)
                            .append(message).toString());

        }
    }

    /**
     * Static synchronized locks the Log class, so one thread at a time uses the shared formatter.
     */
    private static synchronized String timestamp() {
        return getInstance().DATE_FORMAT.format(new Date());
    }

    /**
     * @return adds file name & line of code which has called any facade method
     */
    private static String prepareFileInfoPrefix() {
        // Index 4 skips the stack walk's own frames, this method and the e or d method, landing on
        // their caller; it holds only when called straight from one of those.
        final StackTraceElement stackTrace = Thread.currentThread().getStackTrace()[4];
        return String.format(Locale.US, "%s%c%d",
                stackTrace.getFileName(), SEPARATOR_COLON,
                stackTrace.getLineNumber());
    }

    /**
     * Equivalent android log cat module
     */
    public enum Module {
        UI,
        SERVICE,
        NOTIFICATION,
        ;

        @Override
        public String toString() {
            // Lower case so tags read like democlient-ui.
            return name().toLowerCase(Locale.US);
        }
    }
}
