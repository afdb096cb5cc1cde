/*
 * Receives permission request errors from Dexter and writes each one to the Android error log,
 * tagged with this class's simple name.
 */
package de.torrotia.permissions;

import android.util.Log;

import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorLogger implements PermissionRequestErrorListener {

    // logs permission request errors
    @Override
    public void onError(com.karumi.dexter.listener.DexterError error) {
        Log.e(PermissionErrorLogger.class.getSimpleName(), "Permission Error: " + error.toString());
    }
}
