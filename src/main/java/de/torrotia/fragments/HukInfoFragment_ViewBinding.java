/*
 * Connects a HukInfoFragment to its inflated layout: the constructor finds the WebView,
 * ProgressBar and CoordinatorLayout by id in the source view and writes them into the fragment's
 * fields. unbind drops its own target reference first, then nulls the three fields, so a second
 * unbind call throws IllegalStateException.
 */
package de.torrotia.fragments;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import de.torrotia.R;

public class HukInfoFragment_ViewBinding implements Unbinder {
  private HukInfoFragment target;

  public HukInfoFragment_ViewBinding(HukInfoFragment target, View source) {
    this.target = target;

    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.fragmentContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    HukInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.fragmentContent = null;
  }
}
