/*
 * Looks up NotrufActivity's reveal background, content container and search view under the given
 * root view and assigns them to the activity's fields, after the superclass constructor has
 * handled the shared base views. Utils.findRequiredViewAsType throws if an id is missing or the
 * view has a different type, so the layout must contain all three.
 */
package de.torrotia.managers;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

import de.torrotia.R;
import de.torrotia.views.widgets.RevealBackgroundView;

public class NotrufActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields were filled; kept after construction.
   */
  private NotrufActivity target;

  public NotrufActivity_ViewBinding(NotrufActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vRevealBackground = Utils.findRequiredViewAsType(source, R.id.vRevealBackground, "field 'vRevealBackground'", RevealBackgroundView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", FrameLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
  }
}
