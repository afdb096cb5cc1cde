/*
 * A callback from the emergency-number list to its host activity, carrying the chosen CountryInfo.
 */
package de.torrotia.views.actions;

import de.torrotia.model.CountryInfo;

/**
 * Implemented by the activity hosting NotrufFragment; receives the country whose number the user
 * chose to call.
 */
public interface OnResultListener {

    void onListItemClicked(CountryInfo countryInfo);
}
