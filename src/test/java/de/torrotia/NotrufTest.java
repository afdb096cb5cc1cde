/*
 * Robolectric tests for the emergency-number screen, reached the way a user reaches it, through
 * the splash. They cover the listed rows, dividers and flags, the case-insensitive search and its
 * reset, back handling with the search open, a restart, the reveal start, and three call outcomes:
 * permission granted, permission denied with the settings snackbar, and no telephony. The helpers
 * read rows from the laid-out views, answer Dexter's permission activity by hand, and poll the
 * main looper, since Glide and the filter report back on it.
 */
package de.torrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import de.torrotia.managers.NotrufActivity;
import de.torrotia.managers.SplashActivity;
import de.torrotia.util.PreferenceHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The emergency-number list with its search, and the call from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // tall enough that every row is laid out
public class NotrufTest {

    /**
     * The expected rows in order, formatted as rows() builds them: name, a space, then the number.
     * The list keeps file order, not alphabetical order.
     */
    private static final String ALL = "[Deutschland 112, Österreich 112, Schweiz 112, Frankreich 112, Italien 112, "
            + "Spanien 112, Niederlande 112, Polen 112, Tschechien 112, Vereinigtes Königreich 999]";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void acceptPrivacy() {
        PreferenceHelper.setPrivacyAccepted(app, true);
    }

    @After
    public void resetTelephony() {
        // The application's telephony flag is set back to true after each test, so a test that
        // turns telephony off does not affect the next.
        ApplicationHelper.getInstance().setTelephonyAvailable(true);
    }

    @Test
    public void listsCountriesWithFlagsAndFiltersBySearch() {
        ActivityController<NotrufActivity> controller = startFromSplash();
        NotrufActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.notrufnummern_recyclerview);
        assertEquals(ALL, rows(activity).toString());
        // The second row can only start below the first row's bottom if the divider decoration
        // added its offset.
        assertTrue("divider", list.getChildAt(1).getTop() > list.getChildAt(0).getBottom());
        // Flags load through Glide in the background; the wait ends once every visible row's
        // ImageView has a drawable.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((ImageView) list.getChildAt(i).findViewById(R.id.country_flag_imageview)).getDrawable() == null) return false;
            }
            return true;
        });

        activity.findViewById(R.id.action_search).performClick();
        // find walks the search view's children to reach its text field.
        EditText query = find(activity.findViewById(R.id.search_view));
        // Mixed case shows that matching ignores case: reich is found in Österreich, Frankreich
        // and Königreich.
        query.setText("rEiCh");
        waitFor(() -> rows(activity).toString().equals("[Österreich 112, Frankreich 112, Vereinigtes Königreich 999]"));
        // Clearing the text must bring back all ten rows in their original order.
        query.setText("");
        waitFor(() -> rows(activity).toString().equals(ALL));

        // The first back press only closes the open search; the activity stays open.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.search_view).getVisibility());
        assertFalse(activity.isFinishing());

        // A full stop-and-restart cycle on the same instance, after which the list must still show
        // every row.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ALL, rows(activity).toString());
        // With the search closed, back now finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void revealFromDrawerShowsTheList() {
        // Starts from the screen the splash opened, with an explicit start point, then builds the
        // activity from the intent that start produced, so the reveal path with a start location
        // is taken.
        NotrufActivity.start(new int[] {100, 300}, startFromSplash().get());
        NotrufActivity activity = Robolectric.buildActivity(NotrufActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ALL, rows(activity).toString());
    }

    @Test
    public void yesCallsTheNumberOnceGranted() {
        // Row 9 is Vereinigtes Königreich, the only row whose number is 999.
        AlertDialog dialog = tapRow(startFromSplash().get(), 9);
        assertEquals("Rettungsnummer 999 anrufen?", shadowOf(dialog).getTitle().toString());
        // Yes on the confirmation dialog starts Dexter's request, which is answered as granted
        // below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        answerPermission(true);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:999", call.getDataString());
    }

    @Test
    public void permanentlyDeniedOffersTheAppSettings() {
        NotrufActivity activity = startFromSplash().get();
        // Row 0 is Deutschland; yes on its dialog starts the permission request.
        tapRow(activity, 0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the denial, the snackbar text and its settings action are found in the activity's
        // view tree.
        answerPermission(false);
        assertEquals(app.getString(R.string.permission_needed_phone_text),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        activity.findViewById(R.id.snackbar_action).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1000, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:de.torrotia", settings.intent.getDataString());
    }

    @Test
    public void withoutTelephonyInformsAndDoesNotCall() {
        // With phone type NONE, the tap leads to the information dialog instead of the call
        // confirmation.
        shadowOf(app.getSystemService(TelephonyManager.class)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        AlertDialog dialog = tapRow(startFromSplash().get(), 0);
        assertEquals(app.getString(R.string.dialogTelefonieUnmoeglich), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no activity was started at all, so neither Dexter nor a call ran.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Launcher intent: the splash loads the countries and opens the screen. */
    private ActivityController<NotrufActivity> startFromSplash() {
        // The real launcher intent, so the splash runs as it would on a device.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage("de.torrotia")).setup().get();
        // The splash finishes once it has loaded the countries and started the next screen.
        waitFor(splash::isFinishing);
        // The screen is built from the intent the splash started, extras included.
        ActivityController<NotrufActivity> controller = Robolectric.buildActivity(NotrufActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // Two seconds of looper time for the reveal and the first layout of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller;
    }

    /** The system side of Dexter's request: its activity asks, the user answers. */
    private void answerPermission(boolean grant) {
        // Runs the posted work so that Dexter's activity start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Granting on the application first means a later permission check agrees with the result
        // passed below.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Feeds the answer straight into Dexter's activity with its own request code and
        // permissions, the way the system would.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog tapRow(NotrufActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.notrufnummern_recyclerview);
        list.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the dialog the row tap showed last. The cast fits the framework AlertDialog used
        // for this confirmation.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /**
     * Reads only laid-out children, which is why the class asks for a tall screen: rows off screen
     * would be missing.
     */
    private static List<String> rows(NotrufActivity activity) {
        RecyclerView list = activity.findViewById(R.id.notrufnummern_recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.country_name_textview)).getText() + " "
                    + ((TextView) row.findViewById(R.id.country_phone_textview)).getText());
        }
        return rows;
    }

    private static EditText find(View view) {
        // A depth-first search through the children. The view itself is returned only if no child
        // holds an EditText.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return view instanceof EditText ? (EditText) view : null;
    }

    /** Glide and the filter work on their own threads and post back to the main looper. */
    private static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds, each of 20 ms of looper time and 10 ms of real time, so background
        // threads can post their results.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked, so waitFor needs no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // The condition is checked again after the loop, so one still false after all rounds fails
        // the test.
        assertTrue(condition.getAsBoolean());
    }
}
