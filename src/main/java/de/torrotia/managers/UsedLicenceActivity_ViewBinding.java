/*
 * Binds the reveal background and content container of UsedLicenceActivity by id after the base
 * binding. onCreate uses the container's id for its fragment transaction, and each lookup fails
 * with an exception when a view is missing or mistyped.
 */
package de.torrotia.managers;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class UsedLicenceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UsedLicenceActivity target;

  public UsedLicenceActivity_ViewBinding(UsedLicenceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
  }
}
