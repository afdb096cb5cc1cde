/*
 * Shows the SchadenHausratWohng screen with a collapsing toolbar, a header image and a title.
 * onCreate starts the circular reveal right away. The fragment is put into the content container
 * only when the reveal finishes on a fresh start; on recreation the flag stays false and that step
 * is skipped. Snackbars from the PermissionCallActivity superclass are directed to the content
 * container.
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
import de.torrotia.fragments.SchadenHausratWohngFragment;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.widgets.RevealBackgroundView;

/**
 * Adds the reveal and the fragment on top of PermissionCallActivity.
 */
public class SchadenHausratWohngActivity extends PermissionCallActivity
        implements RevealBackgroundView.OnStateChangeListener {

    @BindView(R.id.vRevealBackground) RevealBackgroundView vRevealBackground;
    @BindView(R.id.content_container) FrameLayout     contentContainer;


    /**
     * Obtained in onCreate before any reveal callback can use it through getFragment.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.toolbar_background_image) ImageView toolbarBackgroundImage;

    /**
     * True only after a create without saved state; cleared before showFragment runs, so a
     * repeated finished state does nothing.
     */
    private boolean revealPending = false;

    /**
     * Puts the caller's location into the reveal_start_location extra; the caller must be a
     * BaseActivity, or the cast fails.
     */
    public static void start(int[] startingLocation, Activity startingActivity) {
        Intent intent = new Intent(startingActivity, SchadenHausratWohngActivity.class);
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
        // The activity itself is the listener, so onRevealStateChanged receives the reveal's
        // progress.
        RevealHelper.startRevealAnimation(this, savedState, vRevealBackground, this);
        toolbarBackgroundImage
                .setImageDrawable
                        (
                                ContextCompat
                                        .getDrawable
                                                 (this
                                                 , R.drawable.toolbarheader_hausrat_wohngeb
                                                 )
                        );
        // The title appears in the expanded and collapsed styles as the toolbar scrolls.
        collapsingToolbarLayout.setTitle(getString(R.string.actionbar_title_schaden_hausrat_wohng));
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        // The container becomes the snackbar anchor used by the superclass.
        setSnackbarContainer(contentContainer);

    }

    /**
     * Lookup by the tag also used in onContentLoaded; when nothing is found, a new unattached
     * instance is returned.
     */
    private SchadenHausratWohngFragment getFragment() {
        SchadenHausratWohngFragment fragment = (SchadenHausratWohngFragment) fragmentManager
                .findFragmentByTag("schaden_hausratwohng_fragment");
        return fragment == null ? SchadenHausratWohngFragment.newInstance() : fragment;
    }

    @Override
    public int getSelectedItemId() { return 5; }

    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();
        {
            // Tagged replace so getFragment can find the instance later; commitAllowingStateLoss
            // tolerates the commit coming after state was saved.
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content_container, getFragment(), "schaden_hausratwohng_fragment")
                    .commitAllowingStateLoss();
            // Both zeros switch off the window transition for this change.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Delegates to onContentLoaded; called from the reveal callback.
     */
    protected void showFragment() {
        onContentLoaded();
    }

    @Override
    public void onRevealStateChanged(int state) {
        if (state == RevealBackgroundView.STATE_FINISHED) {
            // Only the first finished state of a fresh start places the fragment; states other
            // than finished are ignored.
            if (revealPending) {
                revealPending = false;
                showFragment();
            }
        }
    }

}
