/*
 * Shows country rows in a RecyclerView and narrows them by name through CountryFilter. items holds
 * the rows on screen. allItems starts as the very list passed to the constructor and is the source
 * handed to the filter when the filter is first requested. The filter reports its matches back
 * through updateItems, which replaces both lists and redraws. A tapped row goes to
 * NotrufFragment.onNumberClicked only when the owning fragment is a NotrufFragment.
 */
package de.torrotia.views.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.bumptech.glide.Glide;

import de.torrotia.ApplicationHelper;
import de.torrotia.R;
import de.torrotia.fragments.NotrufFragment;
import de.torrotia.model.CountryInfo;
import de.torrotia.util.PermissionHelper;
import de.torrotia.views.actions.OnItemClickListener;
import de.torrotia.views.adapters.viewholder.NotrufItemViewHolder;
import de.torrotia.views.filter.CountryFilter;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter implements Filterable{
	private ArrayList<CountryInfo> items;
	private ArrayList<CountryInfo> allItems;
	private Fragment fragment;
	private final Context context;
	private View.OnClickListener clickListener;
	private CountryFilter filter;
	private int selectedPosition = -1;

	/**
	 * Starts with no rows and no click listener; rows arrive later through updateItems.
	 */
	public static CountryAdapter create(Fragment fragment) {

		ArrayList<CountryInfo> values = new ArrayList<>();
		CountryAdapter adapter = new CountryAdapter(values, fragment, null);
		return adapter;
	}

	public CountryAdapter(ArrayList<CountryInfo> values, Fragment fragment,
																	 View.OnClickListener clickListener) {
		// The context comes from the fragment's activity at construction, so the fragment should
		// already be attached.
		context = fragment.getActivity();
		this.items = new ArrayList<>();
		this.items.addAll(values);
		this.allItems = values;
		this.clickListener = clickListener;
		this.fragment = fragment;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public NotrufItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relativeview_country_item,
				parent,false);
		return new NotrufItemViewHolder(view);
	}

	@Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((NotrufItemViewHolder) holder, position);
  }

	public void bindItem(final NotrufItemViewHolder holder, int position) {

		final CountryInfo item = items.get(position);

		holder.countryName.setText(item.getCountryName());
		holder.countryPhone.setText(item.getStatus());
		// The flag image is loaded from the app's assets under flags/, with the file named by
		// getHotlineNumber(), and cross-fades in.
		Glide.with(context).load(Uri.parse("file:///android_asset/flags/" + item.getHotlineNumber())).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(holder.countryFlag);

		// The phone icon is hidden without telephony. Otherwise it is swapped for the delete
		// icon when CALL_PHONE is not granted.
		if (!ApplicationHelper.getInstance().isTelephonyAvailable() && holder.phone != null) {
			holder.phone.setVisibility(View.INVISIBLE);
		} else if (!PermissionHelper.hasPermission(context, android.Manifest.permission.CALL_PHONE)) {
			Drawable deleteIcon = android.support.v4.content.ContextCompat.getDrawable(context, android.R.drawable.ic_delete);
			holder.phone.setImageDrawable(deleteIcon);
		}

		// The click uses the position the holder reports at tap time and looks it up in the
		// current items, not the position captured at bind.
		holder.setListener(new OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {

				if (fragment instanceof NotrufFragment) {
					((NotrufFragment)fragment).onNumberClicked(items.get(position));
				}
			}
		});
	}
	@Override

	public int getItemCount() {
		return items.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			// Created once and then kept, so it holds the allItems list as it was at this first
			// call.
			filter = new CountryFilter(allItems, this);
		}
		return filter;
	}

	/**
	 * The argument must not be this adapter's own items list, because clearing that list first
	 * would leave nothing to copy.
	 */
	public void updateItems(ArrayList<CountryInfo> items) {
		this.items.clear();
		this.items.addAll(items);
		this.allItems = new ArrayList<>();
		this.allItems.addAll(items);

		// Redraws every row, since no finer change is tracked.
		notifyDataSetChanged();
	}
}
