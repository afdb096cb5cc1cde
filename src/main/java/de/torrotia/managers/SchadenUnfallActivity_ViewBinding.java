/*
 * Binds the reveal background, collapsing toolbar, header image and content container of
 * SchadenUnfallActivity by id, after the base binding has filled the inherited fields.
 */
package de.torrotia.managers;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class SchadenUnfallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SchadenUnfallActivity target;

  public SchadenUnfallActivity_ViewBinding(SchadenUnfallActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup stops with an exception if its id is absent or the view has another type, so the
    // layout must provide all four views.
    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarBackgroundImage = Utils.findRequiredViewAsType(source, R.id.toolbar_background_image, "field 'toolbarBackgroundImage'", ImageView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
  }
}
