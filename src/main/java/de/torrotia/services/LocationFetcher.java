/*
 * Requests one location fix through LocationManager and hands it to a LocationCallback as a float
 * GeoPoint, or null if a timeout expires first. The fix and the timeout race each other: a fix
 * cancels the pending timeout through the shared timeoutHandler, and the timeout unregisters the
 * listener. Both fields are static, so each call replaces the handler and the manager of the
 * previous call.
 */
package de.torrotia.services;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class LocationFetcher {
	private static Handler timeoutHandler;
	private static LocationManager locationManager;

	public static void requestLocation(Context context, final LocationCallback callback) {

		// Without fine or coarse location permission the method returns at once and the callback
		// is never invoked.
		if(android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
				android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
		{
			final LocationListener listener = new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					// Reads the static field when the fix arrives, so it clears whatever timeout
					// the latest call posted.
					timeoutHandler.removeCallbacksAndMessages(null);
					callback.onLocation(new GeoPoint(location.getLatitude(), location.getLongitude()));
				}

				@Override
				public void onStatusChanged(String provider, int status, Bundle extras) {
					timber.log.Timber.v("Status Changed: " + status);
				}

				@Override
				public void onProviderEnabled(String provider) {
					timber.log.Timber.v("Provider Enabled: " + provider);
				}

				@Override
				public void onProviderDisabled(String provider) {
					timber.log.Timber.v("Provider Disabled: " + provider);
				}

			};

			// Low power and coarse accuracy are requested, while horizontal and vertical accuracy
			// are set to high; the manager picks a provider that fits these criteria.
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			criteria.setPowerRequirement(Criteria.POWER_LOW);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setSpeedRequired(false);
			criteria.setCostAllowed(true);
			criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
			criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);

			locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			timber.log.Timber.d("vor request single update");
			// A null looper makes the manager deliver the callback on the calling thread's looper,
			// so the caller's thread needs one.
			locationManager.requestSingleUpdate(criteria, listener, null);

			timber.log.Timber.d("vor timeout handler");
			// without a fix within two seconds the request is cancelled and null is reported
			timeoutHandler = new Handler(Looper.getMainLooper());
			timeoutHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					locationManager.removeUpdates(listener);
					callback.onLocation(null);
				}
			}, 2000L);
			timber.log.Timber.d("nach timeout handler");
		}
	}

	public interface LocationCallback {
		void onLocation(GeoPoint geoPoint);
	}

	public static class GeoPoint {
		public float longitude = -1;
		public float latitude = -1;

		/**
		 * Latitude comes first in the parameters, and both values are narrowed to float, which
		 * keeps about seven significant digits.
		 */
		public GeoPoint(double latitude, double longitude) {
			this.longitude = (float) longitude;
			this.latitude = (float) latitude;
		}
	}
}
