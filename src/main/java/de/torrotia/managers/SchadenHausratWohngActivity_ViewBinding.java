/*
 * Looks up SchadenHausratWohngActivity's reveal background, collapsing toolbar, header image and
 * content container under the root view and assigns them to the activity's fields, after the
 * superclass binds its own views. A missing id or an unexpected view type makes
 * Utils.findRequiredViewAsType throw, so the layout must contain all four views.
 */
package de.torrotia.managers;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.Utils;

import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class SchadenHausratWohngActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields this constructor filled.
   */
  private SchadenHausratWohngActivity target;

  public SchadenHausratWohngActivity_ViewBinding(SchadenHausratWohngActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarBackgroundImage = Utils.findRequiredViewAsType(source, R.id.toolbar_background_image, "field 'toolbarBackgroundImage'", ImageView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
  }
}
