/*
 * Base for screens that place phone calls to hotlines. A call button click stores the number and
 * the hotline key, then asks for the CALL_PHONE runtime permission through Dexter before showing a
 * confirmation dialog. On a grant, the stored number is taken and cleared, and the dialog's yes
 * button dials it through PermissionHelper. On a permanent denial, an error snackbar appears in
 * the container that a subclass sets with setSnackbarContainer. The permission listeners are built
 * lazily for each call and dropped in onStop, so they are rebuilt once the activity is used again.
 */
package de.torrotia.managers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;

import de.torrotia.ApplicationHelper;
import de.torrotia.HotlineKeys;
import de.torrotia.R;
import de.torrotia.util.PermissionHelper;
import de.torrotia.permissions.PermissionErrorLogger;
import de.torrotia.views.actions.OnTipListener;
import de.torrotia.views.utils.UiUtils;

public abstract class PermissionCallActivity extends BaseActivity implements OnTipListener {

    /**
     * Number to dial. It is set on each button click and reset to an empty string by
     * consumePhoneNumber once the permission is granted.
     */
    private String phoneNumber;
    /**
     * Selects the title and message of the confirmation dialog, and is compared against the
     * HotlineKeys constants in showCallDialog.
     */
    private String hotlineKey;

    /**
     * Parent view for the permission-denied snackbar. It stays null unless a subclass sets it.
     */
    private View snackbarContainer;
    private PermissionListener permissionListener;
    private PermissionRequestErrorListener permissionErrorListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        // Dropping both listeners lets setupPermissionListeners build fresh ones on the next call.
        // They are cleared together because only permissionListener is checked before both are
        // recreated.
        permissionListener = null;
        permissionErrorListener = null;
        super.onStop();
    }

    @Override
    public void onBtnPhoneCallClicked(String phoneNumber, String hotlineKey) {
        // Without telephony, no permission is requested. The dialog shown then only says that
        // calling is not possible.
        if(ApplicationHelper.getInstance().isTelephonyAvailable()) {
            // Key and number are stored before startCall because the Dexter callbacks run later
            // and read them from the fields, not from parameters.
            setHotlineKey(hotlineKey);
            setPhoneNumber(phoneNumber);
            startCall(this);
        } else {
            showCallDialog("");
        }
    }

    @Override
    public void onBtnTippsClicked(View view) {
        launchItem(100L, view);
    }

    /**
     * Can run more than once, as onActivityResult does for request code 1100. Each call recreates
     * the listeners if onStop cleared them, then starts a fresh permission check whose result
     * arrives in the listener callbacks.
     */
    protected void startCall(Activity activity) {
        setupPermissionListeners();

        Dexter.withActivity(activity)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(permissionListener)
                .withErrorListener(permissionErrorListener)
                .check();
    }

    /**
     * Setup Listeners
     */
    private void setupPermissionListeners() {
        // Both listeners are created only when absent, so repeated calls between onStart and
        // onStop reuse the same instances.
        if (permissionListener == null) {
            permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    // Consuming clears the stored number, so after a grant the field stays empty
                    // until the next button click sets it again.
                    showCallDialog(consumePhoneNumber());
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    // A plain denial shows nothing, and only a permanent one posts the snackbar.
                    // Neither denial consumes the number, so it is still stored if
                    // onActivityResult retries the call.
                    if (response.isPermanentlyDenied()) {
                        UiUtils.makeErrorSnackbar(PermissionCallActivity.this, getSnackbarContainer(), getResources().getString(R.string.permission_needed_phone_text), 1100).show();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                    // Dexter holds the request until this token is continued or cancelled, so the
                    // token is handed to the dialog together with the rationale text.
                    UiUtils.showPermissionDialog(PermissionCallActivity.this, token, R.string.permission_needed_phone_text);
                }
            };

            // Errors from the Dexter request go to PermissionErrorLogger rather than to the user.
            permissionErrorListener = new PermissionErrorLogger();
        }
    }

    /**
     * Builds one of two dialogs depending on telephony support. Only the yes button uses number;
     * the no-telephony path, which is called with an empty string, ignores it.
     */
    private void showCallDialog(final String number) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        // Without telephony the dialog has only OK and cannot be dismissed by back or by
        // touching outside.
        if(!ApplicationHelper.getInstance().isTelephonyAvailable()){

            dialogBuilder.setMessage(getResources().getString(R.string.dialogTelefonieUnmoeglich));
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle(getResources().getString(R.string.dialogTitleInformation));

            // OK-Button
            dialogBuilder.setPositiveButton(getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
        } else {
            String messageTitle = "";
            String message = "";

            // hotlineKey picks title and message. Any other key leaves both empty.
            if (getHotlineKey().equals(HotlineKeys.centralCallKey)) {
                messageTitle = getString(R.string.title_phone_dialog_zentralruf);
                message = getString(R.string.message_phone_dialog_zentralruf);
            } else if (getHotlineKey().equals(HotlineKeys.damageHotlineKey)) {
                messageTitle = getString(R.string.title_phone_dialog_schaden_hotline);
                message = getString(R.string.message_phone_dialog_schaden_hotline);
            }

            // With an unknown key the dialog still appears, with an empty title and message but
            // working yes and no buttons.
            dialogBuilder.setMessage(message);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setTitle(messageTitle);

            // Ja-Button
            dialogBuilder.setPositiveButton(getResources().getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The dialog closes before dialing. If no activity can handle the
                            // call, the ActivityNotFoundException is only logged and the user sees
                            // nothing more.
                            dialog.cancel();
                            try {
                                PermissionHelper.callNumber(PermissionCallActivity.this, number);
                            } catch (ActivityNotFoundException anfe) {
                                Log.e("Rettungsdienst", "Anruf fehlgeschlagen", anfe);
                            }
                        }
                    });

            // Nein-Button
            dialogBuilder.setNegativeButton(getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
        }

        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1100 is handled, and the call is retried only if CALL_PHONE has been
        // granted in the meantime. Otherwise nothing happens.
        if (requestCode == 1100) {
            if (PermissionHelper.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                startCall(this);
            }
        }
    }

    // returns the stored number and clears it
    public String consumePhoneNumber() {
        String phnumber = phoneNumber;
        setPhoneNumber("");
        return phnumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public View getSnackbarContainer() {
        return snackbarContainer;
    }

    public void setSnackbarContainer(View snackbarContainer) {
        this.snackbarContainer = snackbarContainer;
    }

    public String getHotlineKey() {
        return hotlineKey;
    }

    public void setHotlineKey(String hotlineKey) {
        this.hotlineKey = hotlineKey;
    }
}
