/*
 * Looks up the icon and text views of a tip row by id, each required and type-checked, and assigns
 * them to the TippItemViewHolder. unbind nulls both fields and may run only once, because a second
 * call throws.
 */
package de.torrotia.views.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.torrotia.R;

public class TippItemViewHolder_ViewBinding implements Unbinder {
  private TippItemViewHolder target;

  public TippItemViewHolder_ViewBinding(TippItemViewHolder target, View source) {
    this.target = target;

		target.tippIcon = Utils.findRequiredViewAsType(source, R.id.imgTipp, "field 'tippIcon'", ImageView.class);
    target.tippText = Utils.findRequiredViewAsType(source, R.id.txtTipp, "field 'tippText'", TextView.class);
  }

  @Override
  public void unbind() {
    TippItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tippIcon = null;
    target.tippText = null;
  }
}
