/*
 * Assigns the reveal background found under the root view to SchadenOnlineActivity's field, after
 * the superclass binds the shared views. Utils.findRequiredViewAsType throws if the id is missing
 * or the view is not a RevealBackgroundView.
 */
package de.torrotia.managers;

import android.view.View;

import butterknife.internal.Utils;

import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class SchadenOnlineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SchadenOnlineActivity target;

  public SchadenOnlineActivity_ViewBinding(SchadenOnlineActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
  }
}
