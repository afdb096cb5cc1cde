package de.torrotia.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import de.torrotia.R;

public class BeratungVorOrtFragment_ViewBinding implements Unbinder {
  private BeratungVorOrtFragment target;

  public BeratungVorOrtFragment_ViewBinding(BeratungVorOrtFragment target, View source) {
    this.target = target;

    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BeratungVorOrtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
