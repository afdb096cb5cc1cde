/*
 * Shows a tips fragment for a tip id passed in the starting intent, behind a reveal animation.
 * While the reveal runs, the toolbar is pushed above the screen. When it finishes, setupToolbar
 * picks a title from the id and slides the toolbar and its title back. The end of that animation
 * calls onContentLoaded, which gives the id to the fragment as arguments and places it in the
 * content container. The revealPending flag and the animator listener keep the order reveal, then
 * toolbar animation, then content.
 */
package de.torrotia.managers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import de.torrotia.R;
import de.torrotia.fragments.SchadenTippsFragment;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.widgets.RevealBackgroundView;

public class SchadenTippsActivity extends BaseActivity implements RevealBackgroundView.OnStateChangeListener {

    @BindView(R.id.vRevealBackground)
    RevealBackgroundView vRevealBackground;

    private SchadenTippsFragment tippsFragment;
    private FragmentManager fragmentManager;

    /**
     * Stays -1 if the intent has no extras. If extras exist but lack the key, Bundle.getInt yields
     * 0 instead.
     */
    private int tippId = -1;
    private boolean revealPending = false;

    /**
     * Unlike the other screens here, this one is started through startIntentIfPresent rather than
     * startActivityWithBackStack.
     */
    public static void start(int[] startingLocation, int tippId, Activity startingActivity) {
        Intent intent = new Intent(startingActivity, SchadenTippsActivity.class);
        intent.putExtra("reveal_start_location", startingLocation);
        intent.putExtra("schaden_tipp_id", tippId);
        ((BaseActivity) startingActivity).startIntentIfPresent(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            tippId = b.getInt("schaden_tipp_id");
        }

        fragmentManager = getSupportFragmentManager();
        // A fragment restored under the tag is reused; otherwise a new one is built with the id.
        // Either way it is attached only in onContentLoaded.
        tippsFragment = (SchadenTippsFragment) fragmentManager.findFragmentByTag("schaden_tipps_fragment");

        if (tippsFragment == null) {
            tippsFragment = SchadenTippsFragment.newInstance(tippId);
        }

        if (savedInstanceState == null) {
            revealPending = true;
        }

        RevealHelper.startRevealAnimation(this, savedInstanceState, vRevealBackground, this);

        enableHomeButton();
        // Navigation icon clicks are routed to BaseActivity.navigateUp.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.navigateUp(SchadenTippsActivity.this, null);
            }
        });
    }

    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();

        Bundle bundle = new Bundle();
        bundle.putInt("schaden_tipp_id", tippId);
        // hand the tip id to the fragment
        tippsFragment.setArguments(bundle);

        fragmentManager.beginTransaction()
                .replace(R.id.content_container, tippsFragment, "schaden_tipps_fragment")
                .commitAllowingStateLoss();

        // disable activity transition
        overridePendingTransition(0, 0);
    }

    protected void setupToolbar() {

        // Ids 3, 4, 5 and 7 have titles. Any other id, including the default -1, gets an empty
        // title.
        if (tippId == 3) {
            setToolbarTitle(getString(R.string.actionbar_title_schaden_kfz_tipps));
        } else if (tippId == 4) {
            setToolbarTitle(getString(R.string.actionbar_title_schaden_haftpflicht_tipps));
        } else if (tippId == 5) {
            setToolbarTitle(getString(R.string.actionbar_title_schaden_hausrat_wohng_tipps));
        } else if (tippId == 7) {
            setToolbarTitle(getString(R.string.actionbar_title_schaden_unfall_tipps));
        } else {
            setToolbarTitle("");
        }

        // Example: with a toolbar 168 px high, the toolbar slides from -168 to 0 between 300 and
        // 600 ms, the title text slides between 400 and 700 ms, and only then is the fragment
        // added.
        toolbar.animate()
               .translationY(0)
               .setDuration(300)
               .setStartDelay(300);

        toolbarTextView.animate()
                       .translationY(0)
                       .setDuration(300)
                       .setStartDelay(400)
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
        if (state == RevealBackgroundView.STATE_FINISHED) {

            // Cleared before setupToolbar so that a repeated finished event does not start the
            // animation and the content load twice.
            if (revealPending) {
                revealPending = false;
                setupToolbar();
            }
        } else {

            // Every state other than finished keeps the toolbar and its title shifted up by the
            // toolbar's height, so they start out of view and setupToolbar can slide them in.
            final int toolbarTranslationY = toolbar.getHeight();
            toolbar.setTranslationY(-toolbarTranslationY);
            toolbarTextView.setTranslationY(-toolbarTranslationY);
        }
    }
}
