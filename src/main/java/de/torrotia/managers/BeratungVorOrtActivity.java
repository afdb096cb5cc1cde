/*
 * Runs the on-site consultation screen: a reveal animation, then a staggered toolbar slide-in,
 * then the consultation fragment placed in the content container. Location work starts from
 * requestLocationPermission. A granted coarse-location permission connects a Play services client,
 * and the connection triggers a location settings check. A passing check fetches one position
 * through LocationFetcher. That position becomes a postal address through an asynchronous HTTP
 * request whose JSON answer is parsed into an Address kept in the activity, and the fragment then
 * loads its consultant page or is placed again. The shared resolutionPending flag limits the
 * settings resolution dialog to one showing per attempt.
 */
package de.torrotia.managers;

import cz.msebera.android.httpclient.Header;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.PermissionToken;

import de.torrotia.R;
import de.torrotia.fragments.BeratungVorOrtFragment;
import de.torrotia.services.LocationFetcher;
import de.torrotia.util.PermissionHelper;
import de.torrotia.permissions.PermissionErrorLogger;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.utils.UiUtils;
import de.torrotia.views.widgets.RevealBackgroundView;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//on-site consultation screen

public class BeratungVorOrtActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, RevealBackgroundView.OnStateChangeListener {
    //request code for the location settings resolution
    private static final int REQUEST_RESOLVE_ERROR = 12116;
    //request code for the location permission snackbar
    private static final int REQUEST_LOCATION_PERMISSION = 12006;
    /**
     * Tag under which the fragment is committed and looked up again, so a recreated activity
     * reuses the fragment the manager restored instead of adding a second one.
     */
    private static final String LOCATION_FRAGMENT_TAG = "beratung_vor_ort_fragment";
    private static final String EXTRA_REVEAL_START_LOCATION = "reveal_start_location";
    @BindView(R.id.vRevealBackground) RevealBackgroundView vRevealBackground;
    @BindView(R.id.content_container) FrameLayout contentContainer;
    private Bundle savedInstanceState;
    private GoogleApiClient googleApiClient;
    /**
     * Set true after any failed settings check and cleared by a successful check or a new
     * permission request; while true, a RESOLUTION_REQUIRED failure is only logged instead of
     * opening the dialog again.
     */
    private boolean resolutionPending = false;
    /**
     * Last resolved address; null until the first lookup, which getAddress covers by creating an
     * empty one.
     */
    private Address address;
    private FragmentManager fragmentManager;
    /**
     * True only when onCreate ran without saved state, so the toolbar slide-in and fragment
     * placement run for a fresh start and not after recreation.
     */
    private boolean pendingEnterAnimation = false;
    /**
     * Both listeners are built together by initPermissionListeners and dropped in onStop; the null
     * check there rebuilds them on the next request.
     */
    private com.karumi.dexter.listener.single.PermissionListener permissionListener;
    private com.karumi.dexter.listener.PermissionRequestErrorListener permissionErrorListener;

    //launch Location activity
    public static void startWithReveal(int[] revealStartLocation, Activity activity) {
        // The caller must be a BaseActivity, since the cast below throws ClassCastException
        // otherwise; the start location array travels under EXTRA_REVEAL_START_LOCATION.
        final Intent intent = new Intent(activity, BeratungVorOrtActivity.class);
        intent.putExtra(EXTRA_REVEAL_START_LOCATION, revealStartLocation);
        ((BaseActivity) activity).startActivityWithBackStack(intent);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        if (savedInstanceState == null) {
            pendingEnterAnimation = true;
        }
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        //toolbar text
        setToolbarTitle(getString(R.string.actionbar_title_beratung_vor_ort));

        // This activity is passed as the state listener, so onRevealStateChanged drives the rest
        // of the entry sequence.
        RevealHelper.startRevealAnimation(this, savedInstanceState, vRevealBackground, this);
    }

    //remove all permissionlisteners on stop
    @Override
    protected void onStop() {
        // Nulling both listeners drops the anonymous listener's hold on this activity; a later
        // requestLocationPermission recreates them.
        this.permissionListener = null;
        this.permissionErrorListener = null;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The client exists only after a granted permission has reached connectLocationClient,
        // hence the null check.
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();
        BeratungVorOrtFragment f = findFragment();
        if (f != null) {
            // commitAllowingStateLoss lets the commit go through even when it runs from an
            // animation callback after the state was saved, where a plain commit would throw
            // IllegalStateException.
            fragmentManager.beginTransaction()
                    .replace(R.id.content_container, f, LOCATION_FRAGMENT_TAG)
                    .commitAllowingStateLoss();
            // Zero for both animation resources suppresses the activity transition animation.
            overridePendingTransition(0, 0);
        }
    }

    protected void setupToolbar() {
        // Staggered slide-in: app bar starts at 300 ms, toolbar at 500 ms, title at 700 ms, each
        // lasting 300 ms, so the last ends at 700 + 300 = 1000 ms and only its end listener places
        // the fragment.
        appBarLayout.animate().translationY(0).setDuration(300).setStartDelay(300);
        toolbar.animate().translationY(0).setDuration(300).setStartDelay(500);
        toolbarTextView.animate()
                .translationY(0)
                .setDuration(300)
                .setStartDelay(700)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onContentLoaded();
                    }
                }).start();
    }

    @Override
    public void onRevealStateChanged(int state) {
        // STATE_FINISHED leads to the slide-in only once, because the flag is cleared before
        // setupToolbar runs; a recreated activity never sets the flag.
        if (state == RevealBackgroundView.STATE_FINISHED) {
            if (pendingEnterAnimation) {
                pendingEnterAnimation = false;
                setupToolbar();
            }
        } else {
            // Any other state keeps the three bars shifted up by the app bar height, so
            // the slide-in starts from above.
            int translation = appBarLayout.getHeight();
            appBarLayout.setTranslationY(-translation);
            toolbar.setTranslationY(-translation);
            toolbarTextView.setTranslationY(-translation);
        }
    }

    // permissionlisteners
    public void requestLocationPermission(final Activity activity) {

        // Clearing the flag lets a fresh request show the settings resolution dialog again even if
        // an earlier attempt was declined.
        resolutionPending = false;

        // The listeners must exist before the Dexter call below passes them in; after onStop they
        // are null and are rebuilt here.
        initPermissionListeners();

        //ask for permission
            com.karumi.dexter.Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .withListener(permissionListener)
                    .withErrorListener(permissionErrorListener)
                    .check();

    }

    private void initPermissionListeners() {
        // Both listeners are created under this single check, so they are both null or both set.
        if (permissionListener == null) {
            permissionListener = new com.karumi.dexter.listener.single.PermissionListener() {

                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    connectLocationClient();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    // A plain denial does nothing; only a permanent denial shows the error
                    // snackbar, carrying the same request code that onActivityResult checks.
                    if (response.isPermanentlyDenied()) {
                        UiUtils.makeErrorSnackbar(BeratungVorOrtActivity.this, contentContainer, getResources().getString(R.string.permission_needed_phone_text), REQUEST_LOCATION_PERMISSION).show();
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                    // The token is handed to the dialog so the pending Dexter request can be
                    // continued or cancelled from there.
                    UiUtils.showPermissionDialog(BeratungVorOrtActivity.this, token, R.string.permission_needed_location_text);
                }
            };

            permissionErrorListener = new PermissionErrorLogger();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //location permission
        if ((requestCode == REQUEST_LOCATION_PERMISSION) && PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Only re-requests when the permission is now held, so coming back with that request
            // code without granting changes nothing.
            requestLocationPermission(this);
        }
        //returning from the location settings resolution
        if (requestCode == REQUEST_RESOLVE_ERROR) {
            // Runs regardless of resultCode; after a declined dialog resolutionPending is already
            // true, so a repeated RESOLUTION_REQUIRED only logs. Example: decline, flag true,
            // check fails again, logged, no second dialog.
            checkLocationSettings();
        }

    }

    //Connect with location api
    private void connectLocationClient() {
        //build the api client
        if (googleApiClient == null) {
            // The activity registers itself as both callbacks. onConnected(Bundle) below then runs the
            // settings check when the client reports a connection.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(com.google.android.gms.location.LocationServices.API)
                    .build();
        }

        if (googleApiClient != null) {
            //connect to Google Play services
            if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
                // connect() is asynchronous; onConnected then runs the settings check.
                googleApiClient.connect();
            }
            // An already connected client gets no new onConnected callback, so the check is run
            // directly here.
            if (googleApiClient.isConnected()) {
                //get current location
                checkLocationSettings();
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        //get current location
        checkLocationSettings();
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

    }


    private void checkLocationSettings() {
        // The request is only handed to the settings check; the position itself comes from
        // LocationFetcher, not from updates on this request.
        LocationRequest mLocationRequest = createLocationRequest();
        com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        com.google.android.gms.location.LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
                .setResultCallback(new ResultCallbacks<LocationSettingsResult>() {
                    @Override
                    public void onSuccess(LocationSettingsResult result) {
                        // Success clears the pending flag and fetches a single position.
                        onLocationSettingsResult(result);
                    }

                    public void onLocationSettingsResult(final LocationSettingsResult locationSettingsResult) {
                        resolutionPending = false;
                        fetchCurrentLocation(BeratungVorOrtActivity.this);
                    }

                    //Final Failure
                    @Override
                    public void onFailure(Status status) {
                        try {
                            // resolution is asked for only once
                            if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED && !resolutionPending) {
                                // The dialog's outcome comes back to onActivityResult with
                                // REQUEST_RESOLVE_ERROR.
                                status.startResolutionForResult(BeratungVorOrtActivity.this, REQUEST_RESOLVE_ERROR);
                            } else {
                                timber.log.Timber.d("onFailure: " + status.getStatusCode());
                            }
                        } catch (IntentSender.SendIntentException e) {
                            com.orhanobut.logger.Logger.e(e.getLocalizedMessage());
                        }
                        // The flag is set after every failure, including the one that opens the
                        // dialog, so the check that follows the dialog's result cannot open it a
                        // second time.
                        resolutionPending = true;
                    }
                });
    }

    //setup LocationRequester
    protected LocationRequest createLocationRequest() {
        // 10 s preferred interval, 5 s fastest, low-power priority; these values only shape what
        // the settings check asks for.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000L);
        mLocationRequest.setFastestInterval(5000L);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);

        return mLocationRequest;
    }

    //Retrieve current position
    public void fetchCurrentLocation(final Context context) {
        // LocationFetcher reports one GeoPoint or null; null shows a toast and ends the chain,
        // anything else goes on to the address lookup.
        LocationFetcher.requestLocation(context, new LocationFetcher.LocationCallback() {
            @Override
            public void onLocation(LocationFetcher.GeoPoint geoPoint) {
                if (geoPoint == null) {
                    Toast.makeText(BeratungVorOrtActivity.this, "Es konnte keine Position ermittelt werden!", Toast.LENGTH_LONG).show();
                } else {
                    resolveAddress(context, geoPoint);

                }

            }
        });
    }

    public void resolveAddress(final Context context, final LocationFetcher.GeoPoint geoPoint) {

        // Nothing is requested for a null point.
        if (geoPoint != null) {

            //Configure URL on google maps to get the postal code as json
            double endpointlat = geoPoint.latitude;
            double endpointlong = geoPoint.longitude;
            String url = context.getResources().getString(R.string.google_maps_url);

            // Both coordinates must be positive for the replacement; otherwise the URL from
            // resources is sent unchanged. Example: 48.1 and 11.5 give latlng=48.1,11.5, provided
            // the resource string contains that exact literal.
            if (endpointlat > 0 && endpointlong > 0) {
                //replace the default coordinates of the url by the current position
                url = url.replace("latlng=50.2647,10.9592", "latlng=" + endpointlat + "," + endpointlong);
            }

            //load the address asynchronously
            com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
            // The callback runs after this method has returned and writes into the activity's
            // address and fragment.
            client.get(url, new com.loopj.android.http.BaseJsonHttpResponseHandler() {


                @Override
                public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
                    // response is the raw JSON string because parseResponse below returns it
                    // unchanged, which keeps this cast valid.
                    handleSuccess(statusCode, headers, rawJsonResponse, (String) response);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
                    handleFailure(statusCode, headers, throwable, rawJsonData, (String) errorResponse);
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                public void handleSuccess(int statusCode, Header[] headers, String rawJsonResponse, String jsonData) {

                    try {
                        // A missing status key, missing results or an empty results array makes
                        // these JSON calls throw JSONException, which ends in the catch below with
                        // a toast.
                        JSONObject jObj = new JSONObject(jsonData);
                        String testStatus = jObj.getString("status");

                        if ("OK".equalsIgnoreCase(testStatus)) {

                            Address addr = new Address(Locale.GERMANY);
                            JSONArray temp;
                            // Only the first result is read.
                            JSONArray json = ((JSONArray) jObj.get("results")).getJSONObject(0).getJSONArray("address_components");

                            for (int i = 0; i < json.length(); i++) {

                                temp = (JSONArray) ((JSONObject) json.get(i)).get("types");
                                // Only the first entry of each component's types array is
                                // compared, and a later component of the same type overwrites an
                                // earlier value.
                                String type = temp.getString(0);

                                if (type.compareTo("route") == 0) {
                                    //street
                                    final String road = ((JSONObject) json.get(i)).getString("long_name");
                                    addr.setThoroughfare(road);
                                }

                                if (type.compareTo("locality") == 0) {
                                    //city
                                    final String city = ((JSONObject) json.get(i)).getString("long_name");
                                    addr.setLocality(city);
                                }

                                if (type.compareTo("country") == 0) {
                                    //country
                                    final String countryName = ((JSONObject) json.get(i)).getString("long_name");
                                    final String countryCode = ((JSONObject) json.get(i)).getString("short_name");
                                    addr.setCountryName(countryName);
                                    addr.setCountryCode(countryCode);
                                }

                                if (type.compareTo("postal_code") == 0) {
                                    //postal_code
                                    final String post = ((JSONObject) json.get(i)).getString("long_name");
                                    addr.setPostalCode(post);
                                }
                            }

                            // Fields with no matching component stay unset; the address is stored
                            // first because updateFragmentAddress reads it back through
                            // getAddress.
                            setAddress(addr);
                            updateFragmentAddress();

                        } else {
                            //wrong status
                            Toast.makeText(context, "Bitte prüfen Sie ihre Internetverbindung!", Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        // The exception message is shown to the user and also logged at debug
                        // level.
                        Toast.makeText(BeratungVorOrtActivity.this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        Log.d("JSONException", e.toString());
                    }

                }

                public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, String errorResponse) {
                    com.orhanobut.logger.Logger.e("Failure on GoogleService to get PostalCode.");
                    // Only logs: the base handler's onFailure would call back into this method.
                }

                protected String parseResponse(String rawJsonData, boolean isFailure) {
                    // Returning the raw text makes both the success and failure response objects
                    // plain strings.
                    return rawJsonData;
                }
            });
        }

    }

    private BeratungVorOrtFragment findFragment() {
        BeratungVorOrtFragment fragment = (BeratungVorOrtFragment) fragmentManager
                .findFragmentByTag(LOCATION_FRAGMENT_TAG);
        // Returns the fragment restored under the tag, or a new instance when none exists, so the
        // result is never null.
        return fragment == null ? BeratungVorOrtFragment.newInstance() : fragment;
    }

    @Override
    public int getSelectedItemId() {
        return 2;
    }

    //On address Change
    private void updateFragmentAddress() {
        BeratungVorOrtFragment f = findFragment();
        if (f != null) {
            // A fragment that already has an address loads the consultant page for the new one;
            // otherwise it is placed into the container again through onContentLoaded.
            if (f.hasAddress()) {
                f.loadConsultantPage(getAddress());
            } else {
                onContentLoaded();
            }
        }
    }

    public Address getAddress() {
        // Lazy creation means callers get an Address in every case, empty with the default locale
        // before any lookup.
        if (this.address == null) {
            this.address = new Address(Locale.getDefault());
        }
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

}
