/*
 * Assigns three bound views of HukInfoActivity after the superclass binds the BaseActivity fields;
 * each lookup throws if its id is absent from the view tree or the view has another type, so the
 * reveal background, collapsing toolbar and header image must all be present.
 */
package de.torrotia.managers;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class HukInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HukInfoActivity target;

  public HukInfoActivity_ViewBinding(HukInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarBackgroundImage = Utils.findRequiredViewAsType(source, R.id.toolbar_background_image, "field 'toolbarBackgroundImage'", ImageView.class);
  }
}
