/*
 * Opens the emergency screen twice. Without the two runtime permissions, no fragment tagged
 * changelogdemo_dialog is added. With both granted, the change-log dialog appears. The test waits
 * for the background parsing to fill the dialog, checks its heading and one entry, then presses
 * the positive button and expects the stored app version to be 1.0.
 */
package de.torrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.torrotia.managers.NotrufActivity;
import de.torrotia.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class ChangelogTest {

    @Test
    public void drawerScreenShowsChangelogOncePermissionsGrantedAndOkStoresVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.setPrivacyAccepted(app, true);
        NotrufActivity withoutPermissions = Robolectric.buildActivity(NotrufActivity.class).setup().get();
        // findFragmentByTag returns null when no fragment with that tag was committed.
        assertNull(withoutPermissions.getSupportFragmentManager().findFragmentByTag("changelogdemo_dialog"));

        // Grants both permissions at once, matching hasRequiredPermissions, which needs CALL_PHONE
        // and ACCESS_COARSE_LOCATION together.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION);
        NotrufActivity notruf = Robolectric.buildActivity(NotrufActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ((DialogFragment) notruf.getSupportFragmentManager()
                .findFragmentByTag("changelogdemo_dialog")).getDialog();
        // the change log file is parsed on a background task
        for (int i = 0; i < 50 && !texts(dialog.getWindow().getDecorView()).contains("Tipps für den Schadenfall"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Was ist neu?") && shown.contains("Tipps für den Schadenfall"));

        // After the click and an idle, PreferenceHelper holds the current version, 1.0 in this
        // build.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.0", PreferenceHelper.getAppVersion(app));
    }

    /**
     * A depth-first text collector: each TextView's text plus a newline, children in order, so one
     * contains check covers the whole dialog.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
