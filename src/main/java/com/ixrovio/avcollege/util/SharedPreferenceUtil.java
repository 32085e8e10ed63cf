/*
 * Reads and writes keys in the app's private preferences file. Callers store a referral string and
 * a token-status flag there.
 */
package com.ixrovio.avcollege.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {

    private static final String PREFERENCES_NAME = "avcollege_preferences";
    private static final String REFERRAL_DATA = "referral_data";
    private static final String TOKEN_STATUS = "token_status";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the saved referral, or "" when none is saved
     */
    public static String getSavedReferralData(Context context) {
        return preferences(context).getString(REFERRAL_DATA, "");
    }

    public static void saveTokenStatus(Context context, boolean status) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read made right after already sees the new flag.
        preferences(context).edit().putBoolean(TOKEN_STATUS, status).apply();
    }
}
