/*
 * Shows an information page chosen by a navigation item number. The caller passes the number as an
 * extra, and onCreate uses it for the collapsing toolbar title, the drawer selection and the
 * fragment instance. When the reveal animation finishes on a fresh start, that fragment is placed
 * once. There is no toolbar slide-in: setupToolbar goes straight to onContentLoaded.
 */
package de.torrotia.managers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import butterknife.BindView;

import de.torrotia.R;
import de.torrotia.fragments.HukInfoFragment;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.widgets.RevealBackgroundView;

public class HukInfoActivity extends BaseActivity implements RevealBackgroundView.OnStateChangeListener {
    private static final String EXTRA_REVEAL_START_LOCATION = "reveal_start_location";
    private static final String EXTRA_NAV_ITEM = "nav_item";

    /**
     * The default 9 holds only when the intent has no extras at all.
     */
    private int navItem = 9;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.vRevealBackground)
    RevealBackgroundView vRevealBackground;
    @BindView(R.id.toolbar_background_image)
    ImageView toolbarBackgroundImage;

    private boolean pendingEnterAnimation = false;

    private FragmentManager fragmentManager;

    public static void startWithReveal(int[] revealStartLocation, int navItem, Activity activity) {
        final Intent intent = new Intent(activity, HukInfoActivity.class);
        intent.putExtra(EXTRA_REVEAL_START_LOCATION, revealStartLocation);
        intent.putExtra(EXTRA_NAV_ITEM, navItem);
        ((BaseActivity) activity).startActivityWithBackStack(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_collapsable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // With extras present but no nav_item key, getInt returns 0, so navItem becomes 0 and the
        // title falls to the empty case.
        if (extras != null) navItem = extras.getInt(EXTRA_NAV_ITEM);

        if (savedInstanceState == null) {
            pendingEnterAnimation = true;
        }


        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        RevealHelper.startRevealAnimation(this, savedInstanceState, vRevealBackground, this);

        //adjust toolbar title (9: impressum, 10: data protection)
        if (navItem == 9) {
            collapsingToolbarLayout.setTitle(getString(R.string.actionbar_title_impressum));
        } else if (navItem == 10) {
            collapsingToolbarLayout.setTitle(getString(R.string.actionbar_title_datenschutz));
        } else {
            // Any other number, such as 0, leaves the title empty.
            collapsingToolbarLayout.setTitle("");
        }

        //set header image
        toolbarBackgroundImage.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(this,R.drawable.toolbarheader_impressum));

        //customize toolbar fonts
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        // Marks the same navItem in the drawer that getSelectedItemId reports.
        selectDrawerItem(navItem);

    }

    private HukInfoFragment findFragment() {
        HukInfoFragment f = (HukInfoFragment) fragmentManager
                .findFragmentByTag("huk_info_fragment");
        // A fragment is built for the current navItem only when none was restored under the tag.
        return f == null ? HukInfoFragment.newInstance(navItem) : f;
    }

    @Override
    public int getSelectedItemId() {
        return navItem;
    }

    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();

        // Replaces the container with the found or new fragment; commitAllowingStateLoss avoids
        // the exception a plain commit throws after state was saved.
        fragmentManager.beginTransaction()
                .replace(R.id.content_container, findFragment(), "huk_info_fragment")
                .commitAllowingStateLoss();
        overridePendingTransition(0, 0);
    }

    protected void setupToolbar() {
        // Without a toolbar animation the fragment appears as soon as the reveal finishes.
        onContentLoaded();
    }

    @Override
    public void onRevealStateChanged(int state) {
        // Only the finished state matters, and only on a fresh start, since pendingEnterAnimation
        // is set only without saved state.
        if (state == RevealBackgroundView.STATE_FINISHED) {
            if (pendingEnterAnimation) {
                pendingEnterAnimation = false;
                setupToolbar();
            }
        }
    }
}
