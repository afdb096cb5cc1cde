package de.torrotia.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.torrotia.R;
import de.torrotia.util.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class OnlinePagesTest {

    @Before
    public void acceptPrivacy() {
        PreferenceHelper.setPrivacyAccepted(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void onlineClaimPageLoadsAndItsProgressBarHidesAt100() {
        Activity activity = open(SchadenOnlineActivity.class);
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://www.insurance.example/kundenservice/schadenservice/haftpflichtversicherung.jsp?tab=online-melden",
                shadowOf(webView).getLastLoadedUrl());

        View progressBar = activity.findViewById(R.id.progress_bar);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progressBar.getVisibility());

        List<String> shownInToolbar = new ArrayList<>();
        collectShown(activity.findViewById(R.id.toolbar), shownInToolbar);
        assertEquals(Collections.singletonList(activity.getString(R.string.actionbar_title_schaden_online)), shownInToolbar);
    }

    @Test
    public void loginPageLoads() {
        WebView webView = open(MeineHUKActivity.class).findViewById(R.id.webview);
        assertEquals("https://www.insurer.example/login.do", shadowOf(webView).getLastLoadedUrl());
    }

    private static void collectShown(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectShown(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Started by intent; the page comes after the reveal and the toolbar slide-in (1 s). */
    private static Activity open(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }
}
