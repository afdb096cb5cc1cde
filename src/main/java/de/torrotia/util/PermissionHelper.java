/*
 * Stateless static helpers for the calling flow: a single-permission check on ContextCompat, the
 * combined check for the app's two runtime permissions, the version name read from the package
 * manager, and the ACTION_CALL launch. Every method reads the current grant or package info on
 * each call.
 */
package de.torrotia.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

/**
 * Permission checks, the app version and the phone call itself.
 */
public class PermissionHelper {

    /**
     * A denied and a never-requested permission both differ from PERMISSION_GRANTED, so both give
     * false.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The app asks for two permissions: CALL_PHONE for the emergency and hotline calls and
     * ACCESS_COARSE_LOCATION for the consultant search. True only when both are granted.
     */
    public static boolean hasRequiredPermissions(Context context) {
        // Short-circuits: when CALL_PHONE is missing, the location permission is not checked.
        return hasPermission(context, Manifest.permission.CALL_PHONE)
                && hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * The manifest's versionName, the value PreferenceHelper.setAppVersion stores. Empty string
     * when the package cannot be read, like PreferenceHelper's default.
     */
    public static String getAppVersion(Context context) {
        try {
            // Flags 0 asks for no extra package data; only versionName is read from the result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Starts the call to number. ACTION_CALL dials at once and needs CALL_PHONE, which the callers
     * have requested through Dexter before they get here.
     */
    public static void callNumber(Activity activity, String number) {
        // The number is put after tel: unchanged, so 999 gives tel:999.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}
