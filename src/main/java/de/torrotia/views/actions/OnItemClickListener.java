/*
 * A callback an adapter calls when a row is tapped, handing over the row view and its position.
 */
package de.torrotia.views.actions;

import android.view.View;

/**
 * Click on a RecyclerView row: the clicked view and the row's adapter position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
