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

    target.webView = butterknife.a.b_2.b(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = butterknife.a.b_2.b(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }
}
