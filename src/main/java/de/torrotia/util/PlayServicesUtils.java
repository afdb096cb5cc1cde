package de.torrotia.util;

import android.app.Activity;

public class PlayServicesUtils {

    public static boolean checkPlayServices(Activity context, boolean errorDialog) {
        final com.google.android.gms.common.c_2 availability = com.google.android.gms.common.c_2.a();
        final int resultCode = availability.a(context);
        // 0 means the services are available
        if (resultCode != 0) {
            // A dialog is shown only when the caller asks and availability.a(resultCode) allows
            // it.
            if (errorDialog && availability.a(resultCode)) {
                availability.a(context, resultCode,
                        9100).show();
            }
            // Any non-zero result returns false, whether or not a dialog was shown.
            return false;
        }
        return true;
    }
}
