/*
 * Holds the icon and text views of one tip row; ButterKnife.bind fills both fields through
 * TippItemViewHolder_ViewBinding when the holder is created.
 */
package de.torrotia.views.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.torrotia.R;

public class TippItemViewHolder extends RecyclerView.ViewHolder {

	@BindView(R.id.imgTipp)
	public ImageView tippIcon;
	@BindView(R.id.txtTipp)
	public TextView tippText;

	public TippItemViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

}
