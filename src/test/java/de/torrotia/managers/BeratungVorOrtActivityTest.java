/*
 * Drives the on-site consultant screen end to end. Each test opens it from the emergency-number
 * drawer, then feeds it location fixes or calls the activity's location and address methods
 * directly. Address lookups go to a local geocoding server that is started before and stopped
 * after each test, reached by swapping the maps URL inside a wrapped context. Results are read
 * from the web view's last loaded URL, the latest dialog and the latest toast. Answers arrive on
 * background threads, so assertions first wait in await, which idles the main looper between
 * polls.
 */
package de.torrotia.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.torrotia.R;
import de.torrotia.fragments.BeratungVorOrtFragment;
import de.torrotia.services.LocationFetcher;
import de.torrotia.util.PreferenceHelper;
import geocoding.GeocodingServer;

/** The on-site consultant finder, from drawer item 2 to the page reloaded with "PLZ+City". */
@RunWith(RobolectricTestRunner.class)
public class BeratungVorOrtActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The consultant page's base URL; every expected URL is built from it, with or without a
     * query.
     */
    private final String page = app.getString(R.string.huk_berater_url);
    private GeocodingServer server;
    private BeratungVorOrtActivity activity;

    @Before
    public void setUp() throws Exception {
        // Consent is set first, or the emergency-number screen would hand over to the welcome
        // screen instead of showing its drawer.
        PreferenceHelper.setPrivacyAccepted(app, true);
        // A fresh server for each test; tearDown stops it.
        server = GeocodingServer.start();
        activity = openFromDrawer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawerItemOpensConsultantPageWithoutSearchItemWhenPlayServicesAreMissing() {
        assertEquals(page, loadedPage());
        // findItem returns null when the search action was never added to the menu.
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_consultant_search));
    }

    @Test
    public void fixNearGermanPlaceReloadsPageWithPostalCodeAndCity() throws Exception {
        // The expected answer yields postal code 80331 and city München. The ü is percent-encoded
        // as %C3%BC, and the space between code and city becomes +.
        locate(48.14, 11.58);
        // The reload happens only after the HTTP answer is posted back, so this waits for the URL
        // to leave its base value.
        await(() -> !page.equals(loadedPage()));
        assertEquals(page + "?plzort=80331+M%C3%BCnchen", loadedPage());
    }

    @Test
    public void fixAbroadShowsInfoDialog() throws Exception {
        // A fix outside Germany brings up a dialog instead of a reload, and the page keeps its
        // base URL.
        locate(48.21, 16.37);
        await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.address_foreign_country_found), message.getText().toString());
        assertEquals(page, loadedPage());
    }

    @Test
    public void noFixWithinTwoSecondsShowsToast() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Permission is granted, but no provider is enabled and no fix is simulated. Two seconds
        // of looper time let the timeout fire and post its toast.
        activity.fetchCurrentLocation(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Es konnte keine Position ermittelt werden!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadConsultantPageAddsPostalCodeAndEncodedCityOnlyForGermany() {
        BeratungVorOrtFragment fragment = (BeratungVorOrtFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        // Walks through the rule step by step. Null, and an address that has only Locale.GERMANY
        // and a postal code, leave the plain URL. The country name "Deutschland" adds plzort with
        // the postal code and a trailing + even without a city. Spaces in the city become +, and
        // umlauts are percent-encoded, so 'Bad Tölz' becomes 'Bad+T%C3%B6lz'.
        fragment.loadConsultantPage(null);
        assertEquals(page, loadedPage());
        Address address = new Address(Locale.GERMANY);
        address.setPostalCode("80331");
        fragment.loadConsultantPage(address);
        assertEquals(page, loadedPage());
        address.setCountryName("Deutschland");
        fragment.loadConsultantPage(address);
        assertEquals(page + "?plzort=80331+", loadedPage());
        address.setLocality("Frankfurt am Main");
        fragment.loadConsultantPage(address);
        assertEquals(page + "?plzort=80331+Frankfurt+am+Main", loadedPage());
        address.setLocality("Bad Tölz");
        fragment.loadConsultantPage(address);
        assertEquals(page + "?plzort=80331+Bad+T%C3%B6lz", loadedPage());
    }

    @Test
    public void badAnswerShowsToastAndHttpFailureIsLoggedOnceBothKeepPage() throws Exception {
        // far from every place of the stand-in: ZERO_RESULTS
        activity.resolveAddress(pointingAt(server.url()), new LocationFetcher.GeoPoint(60.0, 20.0));
        // The ZERO_RESULTS answer comes out as the internet-connection toast.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Bitte prüfen Sie ihre Internetverbindung!", ShadowToast.getTextOfLatestToast());

        // A second server on a free loopback port answers 200 with status OK but no results array.
        // The JSON library's own message, "No value for results", then reaches the toast.
        HttpServer noResults = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noResults.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"OK\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noResults.start();
        // Reset so that the wait below sees only the toast from this call.
        ShadowToast.reset();
        activity.resolveAddress(pointingAt("http://127.0.0.1:" + noResults.getAddress().getPort()), new LocationFetcher.GeoPoint(48.14, 11.58));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        noResults.stop(0);
        assertEquals("No value for results", ShadowToast.getTextOfLatestToast());
        assertEquals(page, loadedPage());

        // an HTTP failure is logged once and stops: no toast, same page
        com.orhanobut.logger.Logger.init("geocoding").logLevel(com.orhanobut.logger.LogLevel.FULL);
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            // A length of -1 sends the 500 status with no body at all.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        ShadowToast.reset();
        activity.resolveAddress(pointingAt("http://127.0.0.1:" + failing.getAddress().getPort()), new LocationFetcher.GeoPoint(48.14, 11.58));
        await(() -> failureLogs() > 0);
        // After the first failure line, half a second more and an idle give any further log line
        // or posted toast time to appear. This makes the count of exactly one, and the absence of
        // a toast, meaningful.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        failing.stop(0);
        assertEquals(1, failureLogs());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(page, loadedPage());
    }

    /** Drawer item 2 on the emergency-number screen, then the screen it starts, after its reveal and toolbar animation. */
    private BeratungVorOrtActivity openFromDrawer() {
        Activity notruf = Robolectric.buildActivity(NotrufActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is found by its visible label, then climbed up to the list's direct child,
        // because that row view is what gets clicked.
        View row = findText(notruf.getWindow().getDecorView(), app.getString(R.string.navdrawer_item_beratung_vor_ort));
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The started intent is read only after a second of looper time, which also covers a start
        // posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BeratungVorOrtActivity screen = Robolectric.buildActivity(BeratungVorOrtActivity.class,
                shadowOf(notruf).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen;
    }

    /** One location fix at lat/lng, taken the app's way, with the geocoding requests going to the stand-in. */
    private void locate(double lat, double lng) {
        // Coarse permission and an enabled GPS provider let fetchCurrentLocation register for
        // updates, and the simulated fix then reaches that request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The request uses the redirected context, so the address lookup that follows the fix goes
        // to the local server.
        activity.fetchCurrentLocation(pointingAt(server.url()));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf(locationManager).simulateLocation(location);
    }

    /** The activity as context, its google_maps_url sent to host instead of the shipped host. */
    private Context pointingAt(String host) {
        final String url = host + app.getString(R.string.google_maps_url).replaceFirst("^https://[^/]+", "");
        Resources base = activity.getResources();
        // Uses the same assets, metrics and configuration as the activity, but answers
        // google_maps_url with the changed value. Every other id goes through the normal lookup.
        final Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.google_maps_url ? url : super.getString(id);
            }
        };
        // Forwards everything to the activity except getResources, so code that reads the URL
        // through this context sees the changed one.
        return new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    private static long failureLogs() {
        // Counts captured log lines that contain the failure text. The capture keeps earlier lines
        // of the same test, so the count grows across calls.
        return org.robolectric.shadows.ShadowLog.getLogs().stream()
                .filter(log -> log.msg.contains("Failure on GoogleService")).count();
    }

    private String loadedPage() {
        // Null until the web view has loaded a URL, rather than inline data.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The HTTP answer arrives on a background thread and is posted to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 20 ms sleeps, about ten seconds, running posted main-looper
        // work each round. On timeout it returns quietly and leaves the caller's assertion to
        // report the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static View findText(View view, String text) {
        // Depth-first search that returns the first text view whose text equals text exactly, or
        // null when there is none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
