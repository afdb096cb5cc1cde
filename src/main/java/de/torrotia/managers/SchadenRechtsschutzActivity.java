/*
 * Collapsing-toolbar screen that inherits phone calling from PermissionCallActivity and adds its
 * content fragment only after the opening reveal animation finishes. onCreate sets the header
 * image and title, starts the reveal and hands the content container over as the snackbar parent.
 * The reveal callback then calls loadContent once, which places the fragment under a fixed tag so
 * later lookups reuse it.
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
import de.torrotia.fragments.SchadenRechtsschutzFragment;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.widgets.RevealBackgroundView;

public class SchadenRechtsschutzActivity extends PermissionCallActivity implements RevealBackgroundView.OnStateChangeListener {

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
     * The tap location travels as the reveal_start_location extra. The caller must be a
     * BaseActivity, or the cast fails.
     */
    public static void start(int[] startingLocation, Activity startingActivity) {
        Intent intent = new Intent(startingActivity, SchadenRechtsschutzActivity.class);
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

        // Only a first creation waits for the reveal to load content. After recreation the flag
        // stays false, and the fragment manager restores the fragment it already holds.
        if (savedInstanceState == null) {
            revealPending = true;
        }

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        // This activity is registered as the listener, so onRevealStateChanged drives the content
        // load.
        RevealHelper.startRevealAnimation(this, savedInstanceState, vRevealBackground, this);

        toolbarBackgroundImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.toolbarheader_rechtsschutz));
        collapsingToolbarLayout.setTitle(getString(R.string.actionbar_title_schaden_rechtsschutz));
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        // Without this, the permission-denied snackbar from PermissionCallActivity would have no
        // container.
        setSnackbarContainer(contentContainer);
    }

    private SchadenRechtsschutzFragment getOrCreateFragment() {
        // Reuses a fragment already registered under the tag, so replace does not create a second
        // copy.
        SchadenRechtsschutzFragment fragment = (SchadenRechtsschutzFragment)fragmentManager.findFragmentByTag("schaden_rechtsschutz_fragment");
        return (fragment == null) ? SchadenRechtsschutzFragment.newInstance() : fragment;
    }

    @Override
    public int getSelectedItemId() {
        return 6;
    }

    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();

        SchadenRechtsschutzFragment fragment = getOrCreateFragment();

        // commitAllowingStateLoss is used because the reveal callback can arrive after the
        // activity has saved its state, and a plain commit would throw then.
        fragmentManager.beginTransaction()
                      .replace(R.id.content_container, fragment, "schaden_rechtsschutz_fragment")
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
            // The flag is cleared before loading, so further STATE_FINISHED events do not add the
            // fragment again.
            if (revealPending) {
                revealPending = false;
                loadContent();
            }
        }
    }
}
