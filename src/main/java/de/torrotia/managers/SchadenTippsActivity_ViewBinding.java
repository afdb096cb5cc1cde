/*
 * Binds the reveal background view of SchadenTippsActivity by id after the base binding fills the
 * inherited fields. A missing or mistyped view stops with an exception.
 */
package de.torrotia.managers;

import android.view.View;

import butterknife.internal.Utils;

import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class SchadenTippsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SchadenTippsActivity target;

  public SchadenTippsActivity_ViewBinding(SchadenTippsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
  }
}
