/*
 * Tests the claim hotline screens: drawer navigation into a hotline screen, its call cards, the
 * confirmation dialog and the ACTION_CALL intent that follows. The call permission goes through
 * Dexter's activity, which each test builds from the started intent and answers by hand through
 * onRequestPermissionsResult. The static helpers open, text and started are also used by
 * ClaimTipsTest.
 */
package de.torrotia.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.CollapsingToolbarLayout;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import de.torrotia.ApplicationHelper;
import de.torrotia.R;
import de.torrotia.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ClaimHotlineTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void acceptPrivacy() {
        // Without consent, every screen would first hand over to the welcome screen.
        PreferenceHelper.setPrivacyAccepted(app, true);
    }

    @After
    public void resetTelephony() {
        // The singleton's telephony flag is set back to true so that a test that turned telephony
        // off doesn't carry over into the next.
        ApplicationHelper.getInstance().setTelephonyAvailable(true);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, resume and visible. Two seconds of looper time then let reveal
        // and toolbar animations finish before any view is read.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** The next intent the app started; Robolectric's own permission request is skipped. */
    static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The recursion skips any number of Robolectric permission-controller intents in a row. It
        // returns null once the queue is empty.
        return next != null && "org.robolectric.permissioncontroller".equals(next.getPackage()) ? started(activity) : next;
    }

    private AlertDialog dialog() {
        // Idles first so that a dialog posted from a callback exists before the latest one is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void drawerItemOpensHotlineScreenWhoseCardCallsItsNumber() {
        Activity kfz = open(SchadenKfzActivity.class, new Intent(app, SchadenKfzActivity.class));
        ViewGroup drawer = kfz.findViewById(R.id.material_drawer_recycler_view);
        drawer.getChildAt(6).performClick(); // header, 0, 2, group 19, 3, 4, then item 5
        // 400 ms lets the drawer's delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent sent = started(kfz);
        assertEquals(SchadenHausratWohngActivity.class.getName(), sent.getComponent().getClassName());
        Activity screen = open(SchadenHausratWohngActivity.class, sent);

        CollapsingToolbarLayout toolbar = screen.findViewById(R.id.collapsing_toolbar);
        assertEquals(app.getString(R.string.actionbar_title_schaden_hausrat_wohng), toolbar.getTitle());
        View card = screen.findViewById(R.id.btn_schaden_de);
        assertEquals(app.getString(R.string.btn_text_schaden_hausrat_wohnge_de), text(card, R.id.tvBtnText));
        // The subtext shows the number that the call intent must dial later on.
        assertEquals("08001234540", text(card, R.id.tvBtnSubtext));

        card.performClick();
        // Without CALL_PHONE, the card click starts Dexter's activity. It is built from that
        // intent, the permission is granted in the shadow application, and the grant is delivered
        // with the request code Dexter itself asked with.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, started(screen)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = dialog();
        assertEquals(app.getString(R.string.title_phone_dialog_schaden_hotline), shadowOf(dialog).getTitle());
        // Confirming places the call, and the tel: URI carries the same number as the card's
        // subtext.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = started(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:08001234540", call.getDataString());
    }

    @Test
    public void centralCallCardAsksForCentralCallAndNoCallsNothing() {
        // The permission is granted up front, so the card goes straight to the dialog without
        // Dexter.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity kfz = open(SchadenKfzActivity.class, new Intent(app, SchadenKfzActivity.class));
        kfz.findViewById(R.id.btn_zentralruf_de).performClick();
        AlertDialog dialog = dialog();
        assertEquals(app.getString(R.string.title_phone_dialog_zentralruf), shadowOf(dialog).getTitle());
        assertEquals(app.getString(R.string.message_phone_dialog_zentralruf), shadowOf(dialog).getMessage());
        // The negative button must start nothing, which started reports as null.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(started(kfz));
    }

    @Test
    public void withoutTelephonyCardShowsOnlyInformation() {
        // A phone type of none makes the card show an information dialog instead of asking for
        // permission or calling.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        Activity screen = open(SchadenUnfallActivity.class, new Intent(app, SchadenUnfallActivity.class));
        screen.findViewById(R.id.btn_schaden_de).performClick();
        AlertDialog dialog = dialog();
        assertEquals(app.getString(R.string.dialogTitleInformation), shadowOf(dialog).getTitle());
        assertEquals(app.getString(R.string.dialogTelefonieUnmoeglich), shadowOf(dialog).getMessage());
        assertNull(started(screen));
    }

    @Test
    public void permanentDenialLeadsToSettingsAndReturnWithGrantRestartsCall() {
        Activity screen = open(SchadenHaftpflichtActivity.class, new Intent(app, SchadenHaftpflichtActivity.class));
        screen.findViewById(R.id.btn_schaden_ausland).performClick();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, started(screen)).setup().get();
        // The denial is answered with a snackbar whose action opens the app's details settings.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent settings = started(screen);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With the permission now granted, a result coming back from settings makes the screen
        // show the call dialog again. Confirming it dials the foreign-claims number from the
        // resources.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_OK, null);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:" + app.getString(R.string.btn_phone_schaden_haftpflicht_ausland), started(screen).getDataString());
    }
}
