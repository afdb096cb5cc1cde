/*
 * Holds the views of one country row, which ButterKnife fills in through
 * NotrufItemViewHolder_ViewBinding.
 */
package de.torrotia.views.adapters.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.torrotia.R;
import de.torrotia.views.actions.OnItemClickListener;

/**
 * A tap anywhere on the row is forwarded to listener together with getLayoutPosition().
 */
public class NotrufItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	@BindView(R.id.country_flag_imageview)
	public ImageView countryFlag;
	@BindView(R.id.country_name_textview)
	public TextView countryName;
	@BindView(R.id.country_phone_textview)
	public TextView countryPhone;
	@BindView(R.id.phone_imageview)
	public ImageView phone;

	/**
	 * Must be set through setListener before the first tap, because onClick calls it without a
	 * null check.
	 */
	OnItemClickListener listener;

	public NotrufItemViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);

		itemView.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		listener.onItemClick(v, getLayoutPosition());

	}
	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}
}
