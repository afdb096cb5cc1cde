/*
 * Shows one of two bundled HTML pages in a WebView, chosen by an integer passed to newInstance.
 * newInstance stores that number under "nav_item" in the arguments, onCreateView reads it back
 * into navItem, onViewCreated binds the views, and onActivityCreated sets up the WebView and loads
 * the matching asset through AssetUtils. The order matters: onActivityCreated runs after
 * onCreateView has filled navItem and after binding has set webView and progressBar, and it uses
 * all three.
 */
package de.torrotia.fragments;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import de.torrotia.R;
import de.torrotia.util.AssetUtils;
import de.torrotia.views.widgets.ProgressWebViewClient;

import java.io.IOException;

/**
 * Fragment to show the commons-page (Impressum) and the Privacy-Page (Datenschutz)
 */

public class HukInfoFragment extends Fragment {

    @BindView(R.id.webview) WebView webView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.fragment_content) CoordinatorLayout fragmentContent;

    /**
     * Keeps -1 when getArguments() is null, and getInt gives 0 if the key is missing; neither
     * value is 9 or 10, so in those cases nothing is loaded and the WebView stays empty.
     */
    private int navItem = -1;


    /**
     * The number goes into the arguments Bundle, not a field, so it is still there when the system
     * recreates the fragment and onCreateView reads it again.
     */
    public static HukInfoFragment newInstance(int navItem) {
        HukInfoFragment fragment = new HukInfoFragment();
        Bundle args = new Bundle();
        args.putInt("nav_item", navItem);
        fragment.setArguments(args);
        return fragment;
    }

    public HukInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        if (getArguments() != null) {
            navItem = getArguments().getInt("nav_item");
        }

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final WebSettings settings = this.webView.getSettings();
        // JavaScript stays disabled here, so scripts in the loaded asset pages do not run.
        settings.setJavaScriptEnabled(false);
        settings.setDisplayZoomControls(false);

        this.webView.setWebViewClient(new ProgressWebViewClient(getActivity(), progressBar));

        //update the progress bar
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100; at 100 the bar is hidden, and nothing in this class
                // shows it again for later loads.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Only the two branches below assign this; for any other navItem no file is loaded at all.
        String fileName;

        // 9 = Impressum
        if (navItem == 9) {
            fileName = "commons/impressum.html";
            try {
                AssetUtils.loadHtmlAsset(getActivity(), webView, fileName);
            } catch (IOException ex) {
                // A missing asset is reported through Logger.e and the WebView stays blank; the
                // fragment does not fail.
                Logger.e(
                        "Die Datei '" + fileName + "' konnte nicht geladen werden: " + ex.getMessage());
            }
        }
        // 10 = Datenschutz
        else if (navItem == 10) {
            fileName = "commons/datenschutz.html";
            try {
                AssetUtils.loadHtmlAsset(getActivity(), webView, fileName);
            } catch (IOException ex) {
                Logger.e(
                        "Die Datei '" + fileName + "' konnte nicht geladen werden: " + ex.getMessage());
            }
        }
    }

}
