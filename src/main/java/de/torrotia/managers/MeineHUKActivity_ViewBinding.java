/*
 * Assigns the reveal background view after the superclass binds the BaseActivity fields; the
 * lookup throws if the id is missing or the view has another type.
 */
package de.torrotia.managers;

import android.view.View;

import butterknife.internal.Utils;

import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class MeineHUKActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeineHUKActivity target;

  public MeineHUKActivity_ViewBinding(MeineHUKActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
  }
}
