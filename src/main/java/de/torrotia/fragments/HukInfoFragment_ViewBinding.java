package de.torrotia.fragments;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import de.torrotia.R;

/**
 * Besides the two WebView ids, this binding also sets fragmentContent; each id must exist in the
 * inflated layout.
 */
public class HukInfoFragment_ViewBinding implements Unbinder {
  private HukInfoFragment target;

  public HukInfoFragment_ViewBinding(HukInfoFragment target, View source) {
    this.target = target;

    target.webView = butterknife.a.b_2.b(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = butterknife.a.b_2.b(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.fragmentContent = butterknife.a.b_2.b(source, R.id.fragment_content, "field 'fragmentContent'", CoordinatorLayout.class);
  }
}
