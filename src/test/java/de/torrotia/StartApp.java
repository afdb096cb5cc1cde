/*
 * Walks the app's start-up chain. Each screen is built from the intent its predecessor fired, and
 * the main looper runs until the next start appears. The front screen is the last one that isn't
 * finishing, or the first one if every screen finishes. Its view tree is then dumped to standard
 * output: text views with their text, web views with their URL or stripped HTML, and lists as a
 * marker line.
 */
package de.torrotia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app under Robolectric (see README): fires the manifest's launcher intent, follows the
 * activities the app starts its own way and prints the screen that ends up in front.
 * Not a test of its own: surefire's default includes leave it out; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The launcher intent is resolved from the manifest's launcher entry, so the walk begins
        // where a device would begin.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("de.torrotia");
        Activity front = null;
        while (intent != null) {
            System.out.println("start: " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            // Cleared so that the wait loop can tell a new start apart from the intent just used.
            intent = null;
            // let the app's own background work and posted messages run until it starts the next screen
            for (int i = 0; i < 100 && intent == null; i++) {
                // Runs up to 100 rounds of looper idle plus a 20 ms sleep, about two seconds of
                // wall time, so work finished on other threads gets to post its results.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent == null) Thread.sleep(20);
            }
            // A finishing activity becomes front only when nothing else has. For example, a first
            // screen that hands over and finishes is kept only until a later screen that stays
            // open replaces it.
            if (!activity.isFinishing() || front == null) front = activity;
            // An intent without a component, such as an implicit call or web intent, can't be
            // built here, so the walk stops.
            if (intent != null && intent.getComponent() == null) intent = null;
        }
        // Two more seconds of looper time let the last screen's delayed posts, such as animations,
        // run before printing.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        System.out.println("front: " + front.getClass().getName() + (front.isFinishing() ? " (finishing)" : ""));
        System.out.println("title: " + front.getTitle());
        print(front.getWindow().getDecorView(), "  ");
    }

    /**
     * Prints depth first, adding two spaces of indent per level. An invisible view is skipped
     * together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views print nothing themselves, but their children are still visited. Buttons
        // and edit fields also match here as TextView subclasses.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            String page = web.getLastLoadedUrl();
            // A URL load wins. Only when there is none is the inline HTML shown, with tags turned
            // into spaces and runs of whitespace collapsed: '<p>Hi</p>\n<b>x</b>' becomes 'Hi x'.
            if (page == null && web.getLastLoadDataWithBaseURL() != null) {
                page = web.getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            }
            System.out.println(indent + "WebView: " + page);
        } else if (view instanceof RecyclerView) {
            // Only a marker, because the rows themselves come out as the children visited below.
            System.out.println(indent + "list rows:");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
