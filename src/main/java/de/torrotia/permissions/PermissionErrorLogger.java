package de.torrotia.permissions;

import android.util.Log;

import com.karumi.dexter.a.f;

/**
 * Logs each error under the simple class name as tag, so one log filter catches every permission
 * error.
 */
public class PermissionErrorLogger implements f {

    // logs permission request errors
    @Override
    public void a(com.karumi.dexter.a.a_2 error) {
        Log.e(PermissionErrorLogger.class.getSimpleName(), "Permission Error: " + error.toString());
    }
}
