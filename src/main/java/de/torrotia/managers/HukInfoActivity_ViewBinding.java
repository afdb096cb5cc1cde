package de.torrotia.managers;

import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.a.b_2;

import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class HukInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HukInfoActivity target;

  public HukInfoActivity_ViewBinding(HukInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vRevealBackground = b_2.b(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.collapsingToolbarLayout = b_2.b(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarBackgroundImage = b_2.b(source, R.id.toolbar_background_image, "field 'toolbarBackgroundImage'", ImageView.class);
  }
}
