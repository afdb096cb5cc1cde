/*
 * Reads and writes two values in the app's default shared preferences: a privacy-accepted flag and
 * a stored app version string.
 */
package de.torrotia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceHelper {

    public static boolean isPrivacyAccepted(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false when the flag was never stored.
        return prefs.getBoolean("pref_datenschutz_accepted", false);
    }

    public static void setPrivacyAccepted(Context context, boolean accepted) {
        // apply writes to disk in the background, but later reads in the same process see the new
        // value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_datenschutz_accepted", accepted).apply();
    }

    public static void setAppVersion(Context context, String version) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("PREFS_APP_VERSION_KEY", version);
        editor.apply();
    }

    public static String getAppVersion(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" when no version has been stored yet.
        return prefs.getString("PREFS_APP_VERSION_KEY", "");
    }
}
