/*
 * A Robolectric test that starts the app the way the launcher does and follows the splash to its
 * next screen. It polls the main looper while the splash works, then inspects the countries kept
 * by the application object.
 */
package de.torrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import de.torrotia.managers.NotrufActivity;
import de.torrotia.managers.SplashActivity;
import de.torrotia.model.CountryInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash reads the countries from the CSV asset and opens the emergency-number screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherLoadsCountriesThenOpensEmergencyNumbers() throws Exception {
        // The launcher intent is resolved from the manifest, so the test fails if another activity
        // becomes the entry point.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("de.torrotia");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationHelper);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // Up to 200 rounds of 10 ms, about two seconds, idling the main looper each round until
        // the splash has started an activity.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(10);
        }
        assertNotNull("splash opened no screen", next);
        assertEquals(NotrufActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting the list, so it is no longer on the back
        // stack.
        assertTrue(splash.isFinishing());

        ArrayList<CountryInfo> countries = ((ApplicationHelper) RuntimeEnvironment.getApplication()).getCountries();
        assertTrue(countries.size() > 5);
        boolean germany = false;
        for (CountryInfo country : countries) {
            // The status field doubles as the emergency number, e.g. 112 for Deutschland; "0"
            // marks a row the loader must leave out.
            assertTrue("disabled row loaded: " + country.getCountryName(), !"0".equals(country.getStatus()));
            germany |= "Deutschland".equals(country.getCountryName()) && "112".equals(country.getStatus());
        }
        assertTrue(germany);
    }
}
