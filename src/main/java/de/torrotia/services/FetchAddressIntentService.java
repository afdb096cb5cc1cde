/*
 * Turns a Location passed in an Intent into a multi-line postal address by reverse geocoding on
 * the IntentService worker thread, and reports back through the ResultReceiver from the same
 * Intent. onHandleIntent stores that receiver in a field first, because deliverResult reads it for
 * every outcome. Result code 0 carries the address. Code 1 carries an error text for a missing
 * location, a geocoder failure or no match. Code 2 carries a fixed text when the match lies
 * outside Deutschland.
 */
package de.torrotia.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import de.torrotia.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService {

	/**
	 * Replaced on each handled Intent, and it must be set before deliverResult is called.
	 */
	protected ResultReceiver receiver;

	public FetchAddressIntentService() {
		// The string names the worker thread.
		super("FetchAddressIS");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		receiver = intent.getParcelableExtra("de.torrotia.RECEIVER");
		Location location = intent.getParcelableExtra("de.torrotia.LOCATION_DATA_EXTRA");
		String errorMessage = "";

		if (location == null) {
			errorMessage = getString(R.string.no_location_data_provided);
			Logger.w("FetchAddressIS", errorMessage);
			deliverResult(1, errorMessage);
		} else {
			// Uses the German locale, which matters because the country check below compares
			// against the German spelling "Deutschland".
			Geocoder mGeocoder = new Geocoder(this, Locale.GERMANY);
			List<Address> addresses = null;

			try {
				// Asks for at most one result, and only the first address is used.
				addresses = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			} catch (IOException ioException) {
				errorMessage = getString(R.string.service_not_available);
				Logger.e("FetchAddressIS", errorMessage, ioException);
			} catch (IllegalArgumentException illegalArgumentException) {
				errorMessage = getString(R.string.invalid_lat_long_used);
				Logger.e("FetchAddressIS", errorMessage + ". Latitude = " + location.getLatitude() + ", Longitude = " + location.getLongitude(), illegalArgumentException);
			}

			if (addresses == null || addresses.size() == 0) {
				// If an exception above already set a message, that message is kept so the cause
				// of the failure reaches the receiver; the no-match text is used only when no
				// message was set.
				if (errorMessage.isEmpty()) {
					errorMessage = getString(R.string.no_address_found);
					Logger.e("FetchAddressIS", errorMessage);
				}
				deliverResult(1, errorMessage);
			} else {
				Address address = addresses.get(0);
				ArrayList<String> addressFragments = new ArrayList<>();

				// Only an address whose country name equals "Deutschland", ignoring case, yields
				// result 0; any other country yields 2.
				if (address.getCountryName().equalsIgnoreCase("Deutschland")) {
					for (int i = 0; i <= 3; i++) {
						addressFragments.add(address.getCountryName());
						addressFragments.add(address.getLocality());
						addressFragments.add(address.getThoroughfare());
						addressFragments.add(address.getPostalCode());
						break;
					}
					Logger.i("Adresse gefunden: " + TextUtils.join(System.getProperty("line.separator"), addressFragments));
					// The fragments are joined one per line in the order country, locality,
					// street, postal code.
					deliverResult(0, TextUtils.join(System.getProperty("line.separator"), addressFragments));
				} else {
					deliverResult(2, getString(R.string.address_foreign_country_found));
				}
			}
		}
	}

	/**
	 * The message is always stored under "de.torrotia.RESULT_DATA_KEY", so receivers read it from
	 * that key whatever the result code.
	 */
	private void deliverResult(int resultCode, String message) {
		Bundle bundle = new Bundle();
		bundle.putString("de.torrotia.RESULT_DATA_KEY", message);
		receiver.send(resultCode, bundle);
	}
}
