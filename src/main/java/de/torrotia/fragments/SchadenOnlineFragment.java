/*
 * Shows a web page inside the fragment, with a progress bar that follows the page load. After
 * ButterKnife binds the WebView and ProgressBar in onViewCreated, onActivityCreated sets up the
 * page. It turns on JavaScript, hides the zoom buttons, slides the WebView up from below the
 * screen, installs the clients that drive the progress bar and starts loading a fixed address.
 */
package de.torrotia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.torrotia.R;
import de.torrotia.views.utils.UiUtils;
import de.torrotia.views.widgets.ProgressWebViewClient;

public class SchadenOnlineFragment extends Fragment {

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    public static SchadenOnlineFragment newInstance() {
        SchadenOnlineFragment fragment = new SchadenOnlineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public SchadenOnlineFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a shared web view layout whose ids, webview and progress_bar, the binding expects.
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // This call hides only the on-screen zoom buttons.
        webSettings.setDisplayZoomControls(false);

        // The view starts one screen height below its place and animates translationY to 0 over
        // 700 ms. On a 1920 px tall screen it starts 1920 px down, and factor 3 makes it slow down
        // more sharply than the default factor of 1.
        webView.setTranslationY(UiUtils.getScreenHeight(getActivity()));
        webView.animate().translationY(0).setInterpolator(new DecelerateInterpolator(3.f)).setDuration(700).start();

        // ProgressWebViewClient receives the progress bar; the override only calls super.
        webView.setWebViewClient(
                new ProgressWebViewClient(getActivity(), progressBar) {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Progress arrives in the range 0 to 100 and is copied to the bar directly.
                progressBar.setProgress(newProgress);

                // The bar is hidden only on exactly 100, and nothing here shows it again for later
                // loads.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // The load starts after both clients are set, so the first progress callbacks already
        // reach the bar.
        webView.loadUrl("https://www.insurance.example/kundenservice/schadenservice/haftpflichtversicherung.jsp?tab=online-melden");
    }
}
