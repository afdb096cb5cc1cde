/*
 * Checks the privacy-consent flow. On first run the emergency-number screen hands over to the
 * welcome screen, which shows the privacy page with accept and decline buttons. Accepting stores
 * the consent and returns to the emergency-number screen, while declining only closes. Once
 * consent is stored, the emergency-number screen stays in front and a started welcome screen
 * finishes on its own. Robolectric gives each test a fresh application, so every test starts
 * without stored consent unless it sets it.
 */
package de.torrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.torrotia.managers.NotrufActivity;
import de.torrotia.managers.WelcomeActivity;
import de.torrotia.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    /**
     * Builds the emergency-number screen without consent and asserts that it starts the welcome
     * screen and finishes itself. The welcome screen is then built from that same intent, so any
     * extras the hand-over carries reach it.
     */
    private WelcomeActivity handOverFromDrawerScreen() {
        NotrufActivity notruf = Robolectric.buildActivity(NotrufActivity.class).setup().get();
        Intent handOver = shadowOf(notruf).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), handOver.getComponent().getClassName());
        assertTrue(notruf.isFinishing());
        return Robolectric.buildActivity(WelcomeActivity.class, handOver).setup().get();
    }

    @Test
    public void firstRunShowsPrivacyPageAndAcceptOpensEmergencyNumbers() {
        WelcomeActivity welcome = handOverFromDrawerScreen();
        WebView page = welcome.findViewById(R.id.welcomeWebView);
        // The page is loaded as inline HTML rather than by URL, so the check reads the content of
        // the last loadDataWithBaseURL call.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Datenschutzhinweise"));
        Button accept = welcome.findViewById(R.id.button_accept);
        assertEquals("Akzeptieren", accept.getText().toString());
        assertEquals("Ablehnen", ((Button) welcome.findViewById(R.id.button_decline)).getText().toString());

        accept.performClick();

        // Consent is read back through the activity as context, and it has to hold for the screens
        // built after it.
        assertTrue(PreferenceHelper.isPrivacyAccepted(welcome));
        assertEquals(NotrufActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // once accepted: no hand-over, and a started WelcomeActivity finishes at once
        NotrufActivity notruf = Robolectric.buildActivity(NotrufActivity.class).setup().get();
        assertFalse(notruf.isFinishing());
        assertNull(shadowOf(notruf).getNextStartedActivity());
        assertTrue(Robolectric.buildActivity(WelcomeActivity.class).setup().get().isFinishing());
    }

    @Test
    public void declineClosesAndStoresNothing() {
        WelcomeActivity welcome = handOverFromDrawerScreen();
        // Clicked straight after the hand-over, with no consent stored beforehand.
        welcome.findViewById(R.id.button_decline).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // The check goes through the application context, so it doesn't depend on the finishing
        // activity.
        assertFalse(PreferenceHelper.isPrivacyAccepted(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void recreatedConsentShowsThePageOnce() {
        // recreate() destroys the activity and builds it again from its saved state. The content
        // container must then hold exactly one child, so a page added a second time on recreation
        // would show up as a count of 2.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) welcome.findViewById(R.id.welcome_content)).getChildCount());
    }
}
