/*
 * Shows the emergency-number screen. A circular reveal is started once the menu exists. When it
 * finishes, the app bar, toolbar, title and search view slide in one after another, and the end of
 * the last slide puts the list fragment into the content container. Each text change in the search
 * view is forwarded to the fragment's filter, and a non-empty query is reapplied on resume.
 * Tapping an entry stores the country and, where telephony is available, asks Dexter for
 * CALL_PHONE; a grant enables every country, shows the list and calls with the stored entry. The
 * Dexter listeners exist only between onResume and onStop.
 */
package de.torrotia.managers;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import de.torrotia.ApplicationHelper;
import de.torrotia.R;
import de.torrotia.fragments.NotrufFragment;
import de.torrotia.model.CountryInfo;
import de.torrotia.util.PermissionHelper;
import de.torrotia.permissions.PermissionErrorLogger;
import de.torrotia.views.actions.OnResultListener;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.utils.UiUtils;
import de.torrotia.views.widgets.RevealBackgroundView;

import java.util.ArrayList;

/**
 * List clicks arrive through OnResultListener and reveal progress through OnStateChangeListener;
 * both drive the flow described above.
 */
public class NotrufActivity extends BaseActivity implements OnResultListener,
                                                            RevealBackgroundView.OnStateChangeListener {

    /**
     * Filled by ButterKnife.bind in onCreate; after the setup in onCreate, searchView is used
     * without a null check in onBackPressed, onCreateOptionsMenu and the reveal callbacks.
     */
    @BindView(R.id.vRevealBackground) RevealBackgroundView vRevealBackground;
    @BindView(R.id.content_container) FrameLayout         contentContainer;
    @BindView(R.id.search_view) MaterialSearchView  searchView;

    /**
     * Fetched once in onCreate; getFragment and onContentLoaded both depend on it being set.
     */
    private FragmentManager fragmentManager;

    /**
     * Null on a fresh start, non-null when the activity is recreated from saved state.
     */
    private Bundle savedInstanceState;

    /**
     * True only on a fresh start and cleared on the first finished reveal, so the toolbar slide-in
     * and the fragment placement it triggers run at most once per instance.
     */
    private boolean pendingReveal = false;
    /**
     * Last text seen by the search view; stays null until the first change and is reapplied in
     * onResume only when it has at least one character.
     */
    private String  query;

    private MenuItem    searchMenuItem;
    /**
     * Country of the most recent list click; stays null until the first click.
     */
    private CountryInfo callData;

    /**------------------------------------------------------------------------------------------**/
    /** Dexter Wrapper                                                                             **/
    /**------------------------------------------------------------------------------------------**/

    /**
     * Permission Listener.
     */
    private PermissionListener permissionListener;

    /**
     * Error listener handed to Dexter together with the permission request.
     */
    private PermissionRequestErrorListener permissionErrorListener;

    /**
     * The caller's location travels as the reveal_start_location extra, whose presence onResume
     * checks. The caller must be a BaseActivity, or the cast throws ClassCastException.
     */
    public static void start(int[] startingLocation, Activity startingActivity) {
        Intent intent = new Intent(startingActivity, NotrufActivity.class);
        intent.putExtra("reveal_start_location", startingLocation);
        ((BaseActivity) startingActivity).startActivityWithBackStack(intent);
    }

    @Override
    public int getLayoutResId() { return R.layout.activity_default; }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        ButterKnife.bind(this);

        this.savedInstanceState = savedState;

        // Only a fresh start queues the toolbar animation; after recreation pendingReveal stays
        // false.
        if (savedInstanceState == null) {
            pendingReveal = true;
        }

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        // All search-view setup, including both listeners, is skipped when the view was not bound.
        if (searchView != null) {

            searchView.setCursorDrawable(R.drawable.searchview_cursor);
            searchView.setVoiceSearch(true);
            searchView.setHint(getString(R.string.searchview_hint));

            searchView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));

            searchView.setTextColor(ContextCompat.getColor(this, R.color.weiss));
            searchView.setHintTextColor(ContextCompat.getColor(this, R.color.weiss));

            searchView.setCloseIcon(ContextCompat.getDrawable(this, R.drawable.ic_close_white_24dp));
            searchView.setBackIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24dp));

            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                // Returning false leaves submission to the search view's own handling; filtering
                // already happens on every change below.
                @Override public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override public boolean onQueryTextChange(String newText) {
                    // getFragment falls back to a new instance when no fragment carries the tag
                    // yet, so filterNumbers always has a target.
                    query = newText;
                    getFragment().filterNumbers(query);
                    return true;
                }
            });

            searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {

                // Both callbacks are empty; opening and closing the search changes nothing here.
                @Override public void onSearchViewShown() {
                }

                @Override public void onSearchViewClosed() {
                }
            });
        }
        setToolbarTitle(getString(R.string.actionbar_title_notruf));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplies the stored filter, e.g. after returning from another screen with "112" still
        // typed.
        if (query != null && query.length() > 0) {
            getFragment().filterNumbers(query);
        }

        // Without the reveal extra nothing else calls onContentLoaded, so the fragment is placed
        // here directly, on every resume. With the extra, placement waits for the end of the
        // toolbar animation.
        if (!getIntent().hasExtra("reveal_start_location")) {
            onContentLoaded();
        }

        // Rebuilt on every resume because onStop clears them; requestCallPermission hands these
        // fields to Dexter.
        createPermissionListeners();
    }

    @Override
    protected void onStop() {
        permissionListener = null;
        permissionErrorListener = null;
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // When searchView.isSearchOpen() returns true, back calls searchView.closeSearch() and the screen stays open.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Looks up the fragment by the same tag onContentLoaded uses. A fresh instance returned here
     * is not added to the container.
     */
    private NotrufFragment getFragment() {
        NotrufFragment fragment = (NotrufFragment)
                fragmentManager.findFragmentByTag("notruf_fragment");
        return fragment == null ? NotrufFragment.newInstance() : fragment;
    }

    @Override
    public int getSelectedItemId() {
        return 0;
    }

    /**
     * The country is kept for the call made once permission is granted. A permission request is
     * made only while ApplicationHelper reports telephony as available.
     */
    @Override
    public void onListItemClicked(CountryInfo countryInfo) {
        callData = countryInfo;
        if (ApplicationHelper.getInstance().isTelephonyAvailable()) {
            requestCallPermission();
        }
    }

    /**
     * Acts only if CALL_PHONE is already held. It then sets every country from ApplicationHelper
     * to enabled and hands the whole list to the fragment; without the permission nothing changes.
     * Called from the grant callback and from onActivityResult.
     */
    private void showNumbersIfGranted() {
        if (PermissionHelper.hasPermission(this, Manifest.permission.CALL_PHONE)) {
            ArrayList<CountryInfo> countries = ApplicationHelper.getInstance().getCountries();
            for (CountryInfo info : countries) {
                info.setEnabled(true);
            }
            getFragment().showEmergencyNumbers(countries);
        }
    }

    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();
        // Replacing under the tag lets later getFragment calls find this instance.
        // commitAllowingStateLoss avoids an exception when this runs after state was saved, since
        // it can be reached from animation and resume callbacks.
        fragmentManager
                .beginTransaction()
                .replace(R.id.content_container, getFragment(), "notruf_fragment")
                .commitAllowingStateLoss();
        // Zero resources turn off the window transition animation for this change.
        overridePendingTransition(0, 0);
    }

    /**
     * Each bar animates back to translation 0 over 300 ms, with start delays of 300, 500, 700 and
     * 900 ms. The app bar therefore moves from 300 to 600 ms, the search view from 900 to 1200 ms,
     * and onContentLoaded runs at about 1200 ms. Only the search view's animator carries the end
     * listener.
     */
    protected void animateToolbarsIn() {

        appBarLayout.animate().translationY(0).setDuration(300).setStartDelay(300);

        toolbar.animate().translationY(0).setDuration(300).setStartDelay(500);

        toolbarTextView
                .animate()
                .translationY(0)
                .setDuration(300)
                .setStartDelay(700);

        searchView
                .animate()
                .translationY(0)
                .setDuration(300)
                .setStartDelay(900)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onContentLoaded();
                    }
                })
                .start();
    }

    @Override
    public void onRevealStateChanged(int state) {
        // Any state other than finished hides the bars; only the first finished state after a
        // fresh start animates them in.
        if (state == RevealBackgroundView.STATE_FINISHED) {
            if (pendingReveal) {
                pendingReveal = false;
                animateToolbarsIn();
            }
        } else {
            // Moves each bar up by the app bar height; with a height of 168 px every bar gets
            // translationY -168, just above the top edge, from where animateToolbarsIn brings it
            // back.
            int navBarOffset = appBarLayout.getHeight();
            appBarLayout.setTranslationY(-navBarOffset);
            toolbar.setTranslationY(-navBarOffset);
            toolbarTextView.setTranslationY(-navBarOffset);
            searchView.setTranslationY(-navBarOffset);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // Only request code 1000 is handled; it rechecks the permission and refreshes the list.
        switch (requestCode) {
            case 1000:
                showNumbersIfGranted();
                break;
        }
    }

    /**
     * Uses whatever listener fields are current, so it relies on onResume having run
     * createPermissionListeners before the click.
     */
    private void requestCallPermission() {
        Dexter
                .withActivity(NotrufActivity.this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(permissionListener)
                .withErrorListener(permissionErrorListener)
                .check();
    }

    private void createPermissionListeners() {

        permissionListener = new PermissionListener() {

            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                // Refreshes the list first, then calls with the stored entry's getStatus value.
                showNumbersIfGranted();
                // callData is set in onListItemClicked before the request, so the call uses the
                // most recently chosen country.
                PermissionHelper.callNumber(NotrufActivity.this, callData.getStatus());
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // Only a permanent denial shows the snackbar; a denial that can still be asked
                // again shows nothing.
                if (response.isPermanentlyDenied()) {
                    UiUtils.makeErrorSnackbar(NotrufActivity.this, contentContainer,
                            getResources().getString(R.string.permission_needed_phone_text),
                            1000).show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                // The token goes to the dialog so the user's choice there can continue or cancel
                // the pending request.
                UiUtils.showPermissionDialog(NotrufActivity.this, token,
                        R.string.permission_needed_phone_text);
            }
        };

        // Request errors go to PermissionErrorLogger rather than to the listener above.
        permissionErrorListener = new PermissionErrorLogger();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notruf, menu);
        // Links the search view to the toolbar's search item so that tapping the item opens the
        // search.
        searchMenuItem = menu.findItem(R.id.action_search);
        searchView.setMenuItem(searchMenuItem);

        // The reveal starts only once the menu exists, which is why onCreate keeps the bundle in
        // savedInstanceState.
        RevealHelper.startRevealAnimation(this, savedInstanceState, vRevealBackground, this);

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // No item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
