/*
 * Binds this activity's two view fields after the superclass constructor has bound the
 * BaseActivity fields; findRequiredViewAsType throws if an id is absent from the view tree or the
 * view has another type.
 */
package de.torrotia.managers;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class BeratungVorOrtActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BeratungVorOrtActivity target;

  public BeratungVorOrtActivity_ViewBinding(BeratungVorOrtActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
  }
}
