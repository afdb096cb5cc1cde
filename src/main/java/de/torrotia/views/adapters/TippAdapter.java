/*
 * Lists tip texts in a RecyclerView, one ValueHolder per row. Rows whose text carries the bold
 * marker become bold headings without an icon, and all other rows show plain text with an icon.
 * The adapter keeps its own copy of the list given to the constructor or to updateItems.
 */
package de.torrotia.views.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.torrotia.R;
import de.torrotia.model.ValueHolder;
import de.torrotia.views.adapters.viewholder.TippItemViewHolder;

import java.util.ArrayList;

public class TippAdapter extends RecyclerView.Adapter {
	private ArrayList<ValueHolder> tipps;
	private final Context context;

	public static TippAdapter create(Fragment fragment) {

		ArrayList<ValueHolder> values = new ArrayList<>();
		TippAdapter adapter = new TippAdapter(values, fragment);
		return adapter;
	}

	public TippAdapter(ArrayList<ValueHolder> values, Fragment fragment) {
		context = fragment.getActivity();
		this.tipps = new ArrayList<>();
		this.tipps.addAll(values);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public TippItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relativeview_tipp_item,
				parent,false);
		return new TippItemViewHolder(view);
	}

	@Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItem((TippItemViewHolder) holder, position);
  }

	public void bindItem(final TippItemViewHolder holder, int position) {

		final ValueHolder tipp = tipps.get(position);
		// texts marked with !bold! are shown as bold headings without icon
		if (tipp.getValue().contains("!bold!")) {
			// Each marker becomes a space, so "!bold!Unfall!/bold!" becomes " Unfall ". The stored
			// item keeps its markers, so a later bind shows it as a heading again.
			String heading = tipp.getValue().replace("!bold!", " ");
			heading = heading.replace("!/bold!", " ");
			holder.tippText.setText(heading);

			SpannableString str = new SpannableString(heading);
			// The bold span covers the whole heading, including the spaces left where the markers
			// were.
			str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), 0);
			holder.tippText.setText(str);
			holder.tippIcon.setVisibility(View.GONE);
		} else {
			holder.tippText.setText(tipp.getValue());
			// Visibility is set in both branches because a recycled holder may come from a heading
			// row that hid the icon.
			holder.tippIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getItemCount() {
		return tipps.size();
	}

	/**
	 * Passing this adapter's own list would empty it, since the list is cleared before copying.
	 */
	public void updateItems(ArrayList<ValueHolder> newItems) {
		this.tipps.clear();
		this.tipps.addAll(newItems);

		notifyDataSetChanged();
	}
}
