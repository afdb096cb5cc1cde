/*
 * Assigns the fragment's WebView and ProgressBar from the inflated layout and clears them on
 * unbind; no click listeners are involved.
 */
package de.torrotia.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.torrotia.R;

public class SchadenOnlineFragment_ViewBinding implements Unbinder {
  private SchadenOnlineFragment target;

  public SchadenOnlineFragment_ViewBinding(SchadenOnlineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts the view, failing with the field name if the id
    // is absent or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SchadenOnlineFragment target = this.target;
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
