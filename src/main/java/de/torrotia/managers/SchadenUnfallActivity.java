/*
 * Collapsing-toolbar screen that can place phone calls through PermissionCallActivity and shows
 * its fragment only once the opening reveal animation has finished. onCreate sets the header image
 * and title, starts the reveal and gives the content container to the base class for snackbars.
 * onRevealStateChanged triggers loadContent a single time, which replaces the container content
 * with a fragment found by tag or newly created.
 */
package de.torrotia.managers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import de.torrotia.R;
import de.torrotia.fragments.SchadenUnfallFragment;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.widgets.RevealBackgroundView;

public class SchadenUnfallActivity extends PermissionCallActivity implements RevealBackgroundView.OnStateChangeListener {

    @BindView(R.id.toolbar_background_image)
    ImageView toolbarBackgroundImage;
    @BindView(R.id.vRevealBackground)
    RevealBackgroundView vRevealBackground;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.content_container)
    FrameLayout contentContainer;

    private FragmentManager fragmentManager;
    private boolean revealPending = false;

    /**
     * Passes the tap location as reveal_start_location. The cast requires the caller to be a
     * BaseActivity.
     */
    public static void start(int[] startingLocation, Activity startingActivity) {
        Intent intent = new Intent(startingActivity, SchadenUnfallActivity.class);
        intent.putExtra("reveal_start_location", startingLocation);
        ((BaseActivity) startingActivity).startActivityWithBackStack(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_collapsable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // revealPending is set only on first creation. After recreation the reveal callback loads
        // nothing, and the fragment restored by the fragment manager stays in place.
        if (savedInstanceState == null) {
            revealPending = true;
        }

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        RevealHelper.startRevealAnimation(this, savedInstanceState, vRevealBackground, this);

        toolbarBackgroundImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.toolbarheader_unfall));
        collapsingToolbarLayout.setTitle(getString(R.string.actionbar_title_schaden_unfall));
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        // Makes contentContainer the parent of the permission-denied snackbar shown by the base
        // class.
        setSnackbarContainer(contentContainer);
    }

    private SchadenUnfallFragment getOrCreateFragment() {
        SchadenUnfallFragment fragment = (SchadenUnfallFragment)fragmentManager.findFragmentByTag("schaden_unfall_fragment");
        // Returning the tagged fragment when present keeps a single instance across replace calls.
        return (fragment == null) ? SchadenUnfallFragment.newInstance() : fragment;
    }

    @Override
    public int getSelectedItemId() {
        return 7;
    }

    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();

        SchadenUnfallFragment fragment = getOrCreateFragment();

        // Allowing state loss keeps the commit from throwing when the reveal finishes after the
        // activity has saved its state.
        fragmentManager.beginTransaction()
                .replace(R.id.content_container, fragment, "schaden_unfall_fragment")
                .commitAllowingStateLoss();

        // disable activity transition
        overridePendingTransition(0, 0);
    }

    protected void loadContent() {
            onContentLoaded();
    }


    @Override
    public void onRevealStateChanged(int state) {
        if (state == RevealBackgroundView.STATE_FINISHED) {
            // Resetting the flag first means only the first finished event loads content.
            if (revealPending) {
                revealPending = false;
                loadContent();
            }
        }
    }
}
