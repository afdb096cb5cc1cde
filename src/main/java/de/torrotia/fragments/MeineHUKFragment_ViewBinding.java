/*
 * Connects a MeineHUKFragment to its inflated layout by finding the WebView and ProgressBar by id
 * and storing them in the fragment; unbind clears its target reference before nulling both fields,
 * so calling it again throws IllegalStateException.
 */
package de.torrotia.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import de.torrotia.R;

public class MeineHUKFragment_ViewBinding implements Unbinder {
  private MeineHUKFragment target;

  public MeineHUKFragment_ViewBinding(MeineHUKFragment target, View source) {
    this.target = target;

    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MeineHUKFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
