/*
 * Checks the application's startup wiring in a single Robolectric run: a base context wrapped for
 * Iconics, Calligraphy's default font on a screen's text, a logger that prints nothing, and ACRA
 * set to report through a dialog.
 */
package de.torrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.mikepenz.iconics.context.IconicsContextWrapper;
import com.orhanobut.logger.Logger;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.config.ACRAConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import de.torrotia.managers.SchadenOnlineActivity;
import de.torrotia.util.PreferenceHelper;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

@RunWith(RobolectricTestRunner.class)
public class ApplicationHelperTest {

    @Test
    public void setsUpFontsIconsLoggerAndCrashReports() {
        ApplicationHelper app = (ApplicationHelper) RuntimeEnvironment.getApplication();
        assertTrue(app.getBaseContext() instanceof IconicsContextWrapper);

        // Calligraphy gives a screen's texts the default font from the assets
        PreferenceHelper.setPrivacyAccepted(app, true);
        Activity screen = Robolectric.buildActivity(SchadenOnlineActivity.class).setup().get();
        TextView title = screen.findViewById(R.id.toolbar_textview);
        // Typeface has no value equality, so the expected value is the instance that load returns
        // for the same asset path.
        assertEquals(TypefaceUtils.load(app.getAssets(), "fonts/HelveticaNeueLTCom-Cn.ttf"), title.getTypeface());

        // the logger is silenced
        ShadowLog.reset();
        Logger.w("probe");
        // Any captured log line that contains the probe text fails the test.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("probe")));

        assertTrue(ACRA.isInitialised());
        ACRAConfiguration config = ACRA.getConfig();
        assertEquals(ReportingInteractionMode.DIALOG, config.reportingInteractionMode());
        assertEquals("crashreports@company.example", config.mailTo());
        assertEquals(R.string.crash_dialog_text, config.resDialogText());
        assertEquals(R.string.crash_dialog_title, config.resDialogTitle());
        // The report carries exactly 11 fields. LOGCAT and SHARED_PREFERENCES are checked by name;
        // the rest are not.
        assertEquals(11, config.reportContent().size());
        assertTrue(config.reportContent().contains(ReportField.LOGCAT));
        assertTrue(config.reportContent().contains(ReportField.SHARED_PREFERENCES));
    }
}
