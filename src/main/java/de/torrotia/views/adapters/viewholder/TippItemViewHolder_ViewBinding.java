package de.torrotia.views.adapters.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import de.torrotia.R;

public class TippItemViewHolder_ViewBinding implements Unbinder {
  private TippItemViewHolder target;

  public TippItemViewHolder_ViewBinding(TippItemViewHolder target, View source) {
    this.target = target;

		target.tippIcon = b_2.b(source, R.id.imgTipp, "field 'tippIcon'", ImageView.class);
    target.tippText = b_2.b(source, R.id.txtTipp, "field 'tippText'", TextView.class);
  }
}
