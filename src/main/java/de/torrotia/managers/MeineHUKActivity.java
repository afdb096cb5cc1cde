/*
 * Shows one fragment after a reveal-and-slide-in entry. onCreate finds or creates the fragment
 * once and keeps it in a field. The reveal's finished state starts a staggered toolbar animation,
 * and that animation's end commits the kept fragment into the content container. Other reveal
 * states hold the app bar, toolbar and title above their resting place so the slide-in starts from
 * there.
 */
package de.torrotia.managers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import de.torrotia.R;
import de.torrotia.fragments.MeineHUKFragment;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.widgets.RevealBackgroundView;

public class MeineHUKActivity extends BaseActivity implements RevealBackgroundView.OnStateChangeListener {
    @BindView(R.id.vRevealBackground) RevealBackgroundView vRevealBackground;

    private boolean pendingEnterAnimation = false;

    private FragmentManager fragmentManager;
    /**
     * Resolved once in onCreate and reused by every onContentLoaded, so a restored fragment is
     * kept rather than replaced by a new instance.
     */
    private MeineHUKFragment fragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            pendingEnterAnimation = true;
        }

        fragmentManager = getSupportFragmentManager();
        fragment = (MeineHUKFragment) fragmentManager.findFragmentByTag("meine_huk_fragment");
        if(fragment == null){
            fragment = MeineHUKFragment.newInstance();
        }

        RevealHelper.startRevealAnimation(this, savedInstanceState, vRevealBackground, this);

        // The title is set only when the title view exists.
        if(toolbarTextView != null){
            toolbarTextView.setText(getString(R.string.actionbar_title_meine_huk));
        }
    }

    @Override
    public int getSelectedItemId() {
        return 8;
    }

    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();
        fragmentManager.beginTransaction()
                .replace(R.id.content_container, fragment, "meine_huk_fragment")
                .commitAllowingStateLoss();
        overridePendingTransition(0, 0);
    }

    protected void setupToolbar() {
        // Delays of 300, 500 and 700 ms with 300 ms each; the title's animation ends last, at 1000
        // ms, and its listener commits the fragment.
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
        if (state == RevealBackgroundView.STATE_FINISHED) {
            if (pendingEnterAnimation) {
                pendingEnterAnimation = false;
                setupToolbar();
            }
        } else {
            // Any state other than finished shifts all three bars up by the app bar height; the
            // slide-in animates them back to 0.
            int translation = appBarLayout.getHeight();
            appBarLayout.setTranslationY(-translation);
            toolbar.setTranslationY(-translation);
            toolbarTextView.setTranslationY(-translation);
        }
    }
}
