/*
 * Narrows the country list to names that contain the typed text, ignoring case, and hands the
 * result to CountryAdapter.updateItems. For example "deu" is upper-cased to "DEU" and matches
 * "Deutschland".
 */
package de.torrotia.views.filter;

import android.widget.Filter;

import de.torrotia.model.CountryInfo;
import de.torrotia.views.adapters.CountryAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryFilter extends Filter {

	CountryAdapter adapter;
	List<CountryInfo> countries;

	public CountryFilter(ArrayList<CountryInfo> countries, CountryAdapter adapter) {
		this.adapter = adapter;
		this.countries = countries;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		final FilterResults results = new FilterResults();

		// A null or empty constraint returns the full list unchanged.
		if (constraint != null && constraint.length() > 0) {
			String filterPattern = constraint.toString().toUpperCase();
			final ArrayList<CountryInfo> nMatchList = new ArrayList<>();
			for (final CountryInfo country : countries) {
				if (country.getCountryName().toUpperCase().contains(filterPattern)) {
					nMatchList.add(country);
				}
			}
			results.count = nMatchList.size();
			results.values = nMatchList;
		} else {
			results.count = countries.size();
			// The filter's own list is passed on, and updateItems copies it, so the adapter never
			// holds or clears this list.
			results.values = countries;
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// Runs on the UI thread, where the adapter may be changed, while performFiltering runs on
		// a worker thread.
		adapter.updateItems((ArrayList<CountryInfo>) results.values);
	}
}
