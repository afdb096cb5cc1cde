/*
 * A WebViewClient that ties a ProgressBar's visibility to page loading: the bar is visible from
 * onPageStarted and gone after onPageFinished.
 */
package de.torrotia.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the progress bar while a page loads and hides it when the page has finished.
 */
public class ProgressWebViewClient extends WebViewClient {

    private final ProgressBar progressBar;

    /**
     * The context is the hosting screen; only the progress bar is used.
     */
    public ProgressWebViewClient(Context context, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // GONE rather than INVISIBLE, so the bar gives up its layout space once loading ends.
        progressBar.setVisibility(View.GONE);
    }
}
