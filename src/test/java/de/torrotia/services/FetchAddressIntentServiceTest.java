package de.torrotia.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import de.torrotia.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FetchAddressIntentServiceTest.GeocoderStandIn.class)
public class FetchAddressIntentServiceTest {

    /** Answers every Geocoder's lookup (Robolectric's own shadow keeps its answer per instance). */
    @Implements(Geocoder.class)
    public static class GeocoderStandIn {
        static List<Address> addresses = new ArrayList<>();
        static IOException failure;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (failure != null) throw failure;
            return addresses;
        }
    }

    private int code = -1;
    private String message;

    @After
    public void resetGeocoder() {
        GeocoderStandIn.addresses = new ArrayList<>();
        GeocoderStandIn.failure = null;
    }

    @Test
    public void germanPlaceAnswersZeroWithItsAddressLines() {
        GeocoderStandIn.addresses = Collections.singletonList(address("Deutschland", "Coburg", "Markt", "96450"));
        start(location(50.2647, 10.9592));
        assertEquals(0, code);
        String nl = System.getProperty("line.separator");
        assertEquals("Deutschland" + nl + "Coburg" + nl + "Markt" + nl + "96450", message);
    }

    @Test
    public void placeAbroadAnswersTwo() {
        GeocoderStandIn.addresses = Collections.singletonList(address("Österreich", "Wien", "Graben", "1010"));
        start(location(48.2086, 16.3714));
        assertEquals(2, code);
        assertEquals(text(R.string.address_foreign_country_found), message);
    }

    @Test
    public void noLocationNoAddressOrFailingGeocoderAnswerOneWithTheMessage() {
        start(null);
        assertEquals(1, code);
        assertEquals(text(R.string.no_location_data_provided), message);

        start(location(50.2647, 10.9592));
        assertEquals(1, code);
        assertEquals(text(R.string.no_address_found), message);

        GeocoderStandIn.failure = new IOException("no network");
        start(location(50.2647, 10.9592));
        assertEquals(1, code);
        assertEquals(text(R.string.service_not_available), message);
    }

    private void start(Location location) {
        code = -1;
        message = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FetchAddressIntentService.class)
                .putExtra("de.torrotia.RECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        code = resultCode;
                        message = resultData.getString("de.torrotia.RESULT_DATA_KEY");
                    }
                })
                .putExtra("de.torrotia.LOCATION_DATA_EXTRA", location);
        Robolectric.buildIntentService(FetchAddressIntentService.class, intent).create().handleIntent();
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static Address address(String country, String locality, String street, String postalCode) {
        Address address = new Address(Locale.GERMANY);
        address.setCountryName(country);
        address.setLocality(locality);
        address.setThoroughfare(street);
        address.setPostalCode(postalCode);
        return address;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
