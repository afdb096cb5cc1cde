package de.torrotia.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.torrotia.R;
import de.torrotia.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class UsedLicenceActivityTest {

    @Test
    public void drawerItem11ListsTheUsedLibraries() throws Exception {
        PreferenceHelper.setPrivacyAccepted(RuntimeEnvironment.getApplication(), true);
        Activity screen = Robolectric.buildActivity(SchadenOnlineActivity.class).setup().get();
        RecyclerView drawerList = screen.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        click(drawerList, screen.getString(R.string.navdrawer_header_infos_app));
        click(drawerList, screen.getString(R.string.navdrawer_item_verwendete_lizenzen));

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(UsedLicenceActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<UsedLicenceActivity> controller = Robolectric.buildActivity(UsedLicenceActivity.class, started).setup();
        Activity licences = controller.get();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains("Dexter"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts.clear();
            collect(licences.findViewById(R.id.content_container), texts);
        }
        for (String name : new String[] {"ACRA", "Android Asynchronous Http Client", "Dexter", "MaterialSearchView", "ChangeLog Library",
                "MaterialDrawer", "Butter Knife", "Support Library"}) {
            assertTrue(name + " in " + texts, texts.contains(name));
        }
        // turned: one list, not the restored one and a new one on top of it
        ViewGroup container = controller.recreate().get().findViewById(R.id.content_container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
    }

    private static void click(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return;
            }
        }
        throw new AssertionError("no drawer item " + text);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
