/*
 * Shows a fixed web login page in a WebView with JavaScript on and a progress bar on top.
 * onViewCreated binds webView and progressBar, then onActivityCreated configures the WebView,
 * slides it up from below the screen, installs the clients that drive the progress bar, and
 * finally starts the page load. Binding must happen before onActivityCreated, which uses both
 * fields directly.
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

/**
 * Fragment showing the customer login page in a WebView.
 * Use the {@link MeineHUKFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MeineHUKFragment extends Fragment {

    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    /**
     * Obtain a instance of the fragment
     * @return the fragment object
     */
    public static MeineHUKFragment newInstance() {
        MeineHUKFragment fragment = new MeineHUKFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MeineHUKFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);

        //WebView von unten in sein Layout einschieben
        webView.setTranslationY(UiUtils.getScreenHeight(getActivity()));
        // The view starts one screen height below its place and returns to offset 0 over 700 ms; a
        // factor of 3 makes the ease-out stronger than the default 1, so most of the movement
        // happens early.
        webView.animate().translationY(0)    //startverschiebung wieder aufheben
                .setInterpolator(new DecelerateInterpolator(3.f))
                .setDuration(700)
                .start();

        // onPageFinished only forwards to ProgressWebViewClient, so page handling is that class's
        // behaviour.
        this.webView.setWebViewClient(new ProgressWebViewClient(getActivity(), progressBar) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        //update the progress bar
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden, and nothing here makes it visible again.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        //load page
        this.webView.loadUrl("https://www.insurer.example/login.do");
    }
}
