package de.torrotia.managers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import de.torrotia.R;
import de.torrotia.util.PreferenceHelper;

/** The navigation drawer of the claim screen for cars and its social_buttons footer. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {

    private ActivityController<SchadenKfzActivity> controller;
    private SchadenKfzActivity activity;

    @Before
    public void startKfzScreen() {
        PreferenceHelper.setPrivacyAccepted(RuntimeEnvironment.getApplication(), true);
        // the intent SchadenKfzActivity.start sends from a drawer item
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchadenKfzActivity.class)
                .putExtra("reveal_start_location", new int[]{132, 200});
        controller = Robolectric.buildActivity(SchadenKfzActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerItemsOpenTheirScreensFromTheRevealPoint() {
        openDrawer();
        ImageView header = activity.findViewById(R.id.material_drawer_account_header_background);
        assertNotNull(header.getDrawable());
        assertTrue(row("Kfz").isSelected()); // the current screen's item, its group expanded

        assertStarts("Notrufnummern", NotrufActivity.class);
        assertStarts("Beratung vor Ort", BeratungVorOrtActivity.class);
        assertStarts("Haftpflicht", SchadenHaftpflichtActivity.class);
    }

    @Test
    public void currentItemAndGroupHeaderStartNothing() {
        openDrawer();
        click(row("Kfz"));
        click(row("Schaden-Hotline"));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(rowOrNull("Kfz")); // the header collapsed its group
    }

    @Test
    public void meineOpensTheLoginPageInABrowserChooserAndReselectsTheCurrentItem() {
        installBrowser();
        click(row("Schaden-Hotline")); // collapse, so "Mein Kundenkonto" is on screen
        click(row("Mein Kundenkonto"));

        assertChooser(activity.getString(R.string.urlMeinLogin));
        click(row("Schaden-Hotline"));
        assertTrue(row("Kfz").isSelected());
    }

    @Test
    public void recreationKeepsTheDrawersOwnState() {
        click(row("Schaden-Hotline"));
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(rowOrNull("Kfz")); // a fresh start would expand the group again
    }

    @Test
    public void backClosesTheOpenDrawerFirst() {
        openDrawer();
        activity.onBackPressed();
        stepDrawer();

        assertFalse(drawerLayout().isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void socialButtonShowsItsIconWhilePressedAndOpensItsLinkOnRelease() {
        installBrowser();
        openDrawer();
        View button = activity.findViewById(R.id.btnYoutube);
        View icon = activity.findViewById(R.id.img_youtube);

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, icon.getVisibility());
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, icon.getVisibility());
        assertChooser(activity.getString(R.string.url_youtube));
    }

    @Test
    public void facebookOpensTheAppLinkWhenTheAppIsInstalledElseTheWebAddress() {
        installBrowser();
        View button = activity.findViewById(R.id.btnFacebook);
        tap(button);
        assertChooser(activity.getString(R.string.url_facebook_web));

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        shadowOf(activity).clearNextStartedActivities();
        tap(button);
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals(activity.getString(R.string.url_facebook_app), app.getDataString());
    }

    private void assertStarts(String item, Class<?> screen) {
        View row = row(item);
        int[] reveal = new int[2];
        row.getLocationOnScreen(reveal);
        reveal[0] += row.getWidth() / 2;
        click(row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, screen), started.getComponent());
        assertArrayEquals(reveal, started.getIntArrayExtra("reveal_start_location"));
    }

    private void assertChooser(String url) {
        IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2222, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent view = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, view.getDataString());
    }

    private void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    private void openDrawer() {
        find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
        stepDrawer();
        assertTrue(drawerLayout().isDrawerOpen(Gravity.START));
    }

    private void stepDrawer() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout().computeScroll();
        }
    }

    private DrawerLayout drawerLayout() {
        return find(activity.getWindow().getDecorView(), DrawerLayout.class);
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** A click on a drawer row; the app launches 350 ms later. */
    private static void click(View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private View row(String text) {
        View row = rowOrNull(text);
        assertNotNull("no drawer row " + text, row);
        return row;
    }

    private View rowOrNull(String text) {
        RecyclerView list = activity.findViewById(R.id.material_drawer_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.material_drawer_name);
            if (name != null && text.contentEquals(name.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
