/*
 * Wires the four view fields of a NotrufItemViewHolder to the views of its row by id, and clears
 * them again on unbind. Each lookup is required and type-checked, so a layout that lacks one of
 * these ids, or holds another view type under it, fails at construction.
 */
package de.torrotia.views.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.torrotia.R;

public class NotrufItemViewHolder_ViewBinding implements Unbinder {
  private NotrufItemViewHolder target;

  public NotrufItemViewHolder_ViewBinding(NotrufItemViewHolder target, View source) {
    this.target = target;

    target.countryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag_imageview, "field 'countryFlag'", ImageView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name_textview, "field 'countryName'", TextView.class);
    target.countryPhone = Utils.findRequiredViewAsType(source, R.id.country_phone_textview, "field 'countryPhone'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone_imageview, "field 'phone'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotrufItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryFlag = null;
    target.countryName = null;
    target.countryPhone = null;
    target.phone = null;
  }
}
