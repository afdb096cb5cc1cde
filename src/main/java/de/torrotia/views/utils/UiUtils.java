/*
 * Stateless view helpers used by the screens: dp-to-pixel and screen-height lookups for layout and
 * animation, an info dialog with only an OK button, and two pieces of the Dexter permission flow.
 * The rationale dialog runs before the system prompt and must settle the PermissionToken. The
 * snackbar follows a denial and leads the user to the app's settings page.
 */
package de.torrotia.views.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.karumi.dexter.PermissionToken;

import de.torrotia.R;

/**
 * Small view helpers: unit conversion, screen size, the info and permission dialogs and the
 * permission error snackbar.
 */
public class UiUtils {

    /**
     * Uses the system display density and truncates the result: 10 dp at density 2.625 gives
     * 26.25, which becomes 26.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A dialog with the message and an OK button that closes it.
     */
    public static void showInfoDialog(Context context, int messageResId) {
        new AlertDialog.Builder(context)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * Explains why a permission is needed. OK lets Dexter go on and ask the system; cancel, back
     * or a touch outside cancels the request, so Dexter always gets an answer.
     */
    public static void showPermissionDialog(Activity activity, final PermissionToken token, int messageResId) {
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the request goes on, so the rationale is
                        // gone when the system prompt appears.
                        dialog.dismiss();
                        token.continuePermissionRequest();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dismiss() does not fire the OnCancelListener below, so the token is
                        // cancelled only once on this path.
                        dialog.dismiss();
                        token.cancelPermissionRequest();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or a touch outside calls cancel(), which lands here instead of in a
                        // button listener.
                        token.cancelPermissionRequest();
                    }
                })
                .show();
    }

    /**
     * A snackbar with the text whose action opens the app's system settings page, started for a
     * result with requestCode so the caller can check the permission again on return. The caller
     * shows it.
     */
    public static Snackbar makeErrorSnackbar(final Activity activity, View view, String text, final int requestCode) {
        // The snackbar is returned without being shown, so the caller can still change it before
        // calling show().
        return Snackbar.make(view, text, Snackbar.LENGTH_LONG)
                .setAction(R.string.settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        // The request code comes back in the caller's onActivityResult; NotrufTest
                        // expects 1000 from the phone flow.
                        activity.startActivityForResult(intent, requestCode);
                    }
                });
    }
}
