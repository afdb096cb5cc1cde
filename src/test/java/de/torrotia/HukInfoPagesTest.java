/*
 * Drives the info screen HukInfoActivity. One test clicks through the emergency screen's drawer,
 * follows the started intent, and checks the title, the loaded page and the drawer item marked on
 * the new screen. The other starts the screen with an identifier that no page belongs to and
 * expects an empty title and no loaded data. The helpers idle the main looper for fixed times so
 * that drawer animations and delayed starts can complete.
 */
package de.torrotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.torrotia.managers.HukInfoActivity;
import de.torrotia.managers.NotrufActivity;
import de.torrotia.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class HukInfoPagesTest {

    /**
     * Rebuilt before each test, after privacy has been accepted.
     */
    private NotrufActivity notruf;

    @Before
    public void openDrawerScreen() {
        PreferenceHelper.setPrivacyAccepted(RuntimeEnvironment.getApplication(), true);
        notruf = Robolectric.buildActivity(NotrufActivity.class).setup().get();
    }

    @Test
    public void drawerItemImprintShowsBundledImprintPage() {
        RecyclerView drawerList = notruf.findViewById(R.id.material_drawer_recycler_view);
        click(drawerList, 20L); // the "Infos zur App" group opens
        click(drawerList, 9L);
        // 400 ms of looper time pass before the intent is read, so a start delayed after the
        // drawer click has already happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent started = shadowOf(notruf).getNextStartedActivity();
        assertEquals(HukInfoActivity.class.getName(), started.getComponent().getClassName());

        HukInfoActivity info = open(started);

        assertEquals("Impressum", String.valueOf(((CollapsingToolbarLayout) info.findViewById(R.id.collapsing_toolbar)).getTitle()));
        WebView page = info.findViewById(R.id.webview);
        // The bundled page is passed through loadDataWithBaseURL, and its data must contain the
        // heading.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Impressum"));
        RecyclerView infoDrawer = info.findViewById(R.id.material_drawer_recycler_view);
        // The new screen's drawer must mark the same item, identifier 9, as selected.
        IDrawerItem marked = adapter(infoDrawer).getSelectedItems().iterator().next();
        assertEquals(9L, marked.getIdentifier());
    }

    @Test
    public void unknownNavItemLeavesPageEmptyAndShowsNoPageTitle() {
        // A zero start point and identifier 12, which no page uses, sent through the same start
        // helper the drawer uses.
        HukInfoActivity.startWithReveal(new int[2], 12, notruf);
        HukInfoActivity info = open(shadowOf(notruf).getNextStartedActivity());

        assertEquals("", String.valueOf(((CollapsingToolbarLayout) info.findViewById(R.id.collapsing_toolbar)).getTitle()));
        WebView page = info.findViewById(R.id.webview);
        // No loadDataWithBaseURL call was made at all, so the WebView stays empty.
        assertNull(shadowOf(page).getLastLoadDataWithBaseURL());
    }

    private static HukInfoActivity open(Intent intent) {
        HukInfoActivity info = Robolectric.buildActivity(HukInfoActivity.class, intent).setup().get();
        // One second of looper time lets the reveal and the page load settle before any assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return info;
    }

    @SuppressWarnings("unchecked")
    private static FastAdapter<IDrawerItem> adapter(RecyclerView list) {
        // The drawer list is backed by a FastAdapter. The cast is unchecked because getAdapter
        // returns the raw type.
        return (FastAdapter<IDrawerItem>) list.getAdapter();
    }

    private static void click(RecyclerView list, long identifier) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getPosition maps the identifier to its current position, which shifts when a group
        // opens. The view holder must already be laid out, so 100 ms of looper time pass first.
        list.findViewHolderForAdapterPosition(adapter(list).getPosition(identifier)).itemView.performClick();
    }
}
