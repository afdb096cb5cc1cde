/*
 * Checks whether Google Play services are usable on the device, returning true only when the check
 * reports SUCCESS.
 */
package de.torrotia.util;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

public class PlayServicesUtils {

    public static boolean checkPlayServices(Activity context, boolean errorDialog) {
        final com.google.android.gms.common.GoogleApiAvailability availability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        final int resultCode = availability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            // A dialog is shown only when the caller asks and availability.isUserResolvableError(resultCode) allows
            // it.
            if (errorDialog && availability.isUserResolvableError(resultCode)) {
                // 9100 is passed to the library as the dialog's request code.
                availability.getErrorDialog(context, resultCode,
                        9100).show();
            }
            // False is returned whether or not a dialog was shown.
            return false;
        }
        return true;
    }
}
