package de.torrotia.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
    }

    @Test
    public void loginPageLoads() {
        WebView webView = open(MeineHUKActivity.class).findViewById(R.id.webview);
        assertEquals("https://www.insurer.example/login.do", shadowOf(webView).getLastLoadedUrl());
    }

    /** Started by intent; the page comes after the reveal and the toolbar slide-in (1 s). */
    private static Activity open(Class<? extends Activity> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }
}
