package de.torrotia.views.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import de.torrotia.R;

public class NotrufItemViewHolder_ViewBinding implements Unbinder {
  private NotrufItemViewHolder target;

  public NotrufItemViewHolder_ViewBinding(NotrufItemViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field the lookup is for.
    target.countryFlag = b_2.b(source, R.id.country_flag_imageview, "field 'countryFlag'", ImageView.class);
    target.countryName = b_2.b(source, R.id.country_name_textview, "field 'countryName'", TextView.class);
    target.countryPhone = b_2.b(source, R.id.country_phone_textview, "field 'countryPhone'", TextView.class);
    target.phone = b_2.b(source, R.id.phone_imageview, "field 'phone'", ImageView.class);
  }
}
