/*
 * Shows the SchadenKfz screen with a collapsing toolbar, its own header image and title. onCreate
 * starts the circular reveal immediately. A finished reveal on a fresh start puts the claim
 * fragment into the content container; on recreation revealPending stays false and that step does
 * not run. The content container is passed to setSnackbarContainer for snackbars shown through the
 * superclass.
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
import de.torrotia.fragments.SchadenKfzFragment;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.widgets.RevealBackgroundView;

/**
 * The superclass PermissionCallActivity supplies call handling; this class manages only the reveal
 * and the fragment.
 */
public class SchadenKfzActivity extends PermissionCallActivity
        implements RevealBackgroundView.OnStateChangeListener {

    @BindView(R.id.vRevealBackground) RevealBackgroundView      vRevealBackground;
    @BindView(R.id.content_container) FrameLayout               contentContainer;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout   collapsingToolbarLayout;
    @BindView(R.id.toolbar_background_image) ImageView                 toolbarBackgroundImage;
    /**
     * Raised by a create without saved state and lowered on the first finished reveal, limiting
     * fragment placement to once per instance.
     */
    private          boolean                   revealPending = false;
    private          FragmentManager   fragmentManager;

    /**
     * The caller's on-screen location goes into the reveal_start_location extra; a caller that is
     * not a BaseActivity makes the cast throw.
     */
    public static void start(int[] startingLocation, Activity startingActivity) {
        Intent intent = new Intent(startingActivity, SchadenKfzActivity.class);
        intent.putExtra("reveal_start_location", startingLocation);
        ((BaseActivity) startingActivity).startActivityWithBackStack(intent);
    }

    @Override
    public int getLayoutResId() { return R.layout.activity_collapsable; }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        if (savedState == null) {
            revealPending = true;
        }

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // The reveal begins during onCreate, with this activity receiving its state changes.
        RevealHelper.startRevealAnimation(this, savedState, vRevealBackground, this);
        toolbarBackgroundImage
                .setImageDrawable
                        (
                                ContextCompat
                                        .getDrawable
                                                 (this
                                                 , R.drawable.toolbarheader_kfz
                                                 )
                        );
        // Different title styles apply in the expanded and collapsed toolbar states.
        collapsingToolbarLayout.setTitle(getString(R.string.actionbar_title_schaden_kfz));
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        // Snackbars raised through the superclass appear in the content container.
        setSnackbarContainer(contentContainer);

    }

    /**
     * Finds the tagged fragment or creates a new, unadded instance.
     */
    private SchadenKfzFragment getFragment() {
        SchadenKfzFragment fragment = (SchadenKfzFragment) fragmentManager
                .findFragmentByTag("schaden_kfz_fragment");
        return fragment == null ? SchadenKfzFragment.newInstance() : fragment;
    }

    @Override
    public int getSelectedItemId() { return 3; }

    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();
        {
            // The tag matches getFragment's lookup; commitAllowingStateLoss avoids an exception if
            // state was saved before the reveal finished.
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_container, getFragment(), "schaden_kfz_fragment")
                    .commitAllowingStateLoss();
            // Zero resources disable the window transition animation.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Indirection used by onRevealStateChanged; it simply calls onContentLoaded.
     */
    protected void showFragment() {
        onContentLoaded();
    }

    @Override
    public void onRevealStateChanged(int state) {
        // Both conditions must hold: a finished reveal alone does nothing after recreation or
        // after the fragment was already placed.
        if (state == RevealBackgroundView.STATE_FINISHED && revealPending) {

            revealPending = false;
            showFragment();

        }
    }
}
