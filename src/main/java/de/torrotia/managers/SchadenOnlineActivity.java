/*
 * Shows the SchadenOnline screen. onCreate resolves the fragment once and starts the circular
 * reveal. While the reveal runs, the bars are held above the screen; when it finishes on a fresh
 * start, app bar, toolbar and title slide in one after another. The end of the title's slide puts
 * the stored fragment into the content container. Nothing else calls onContentLoaded, so content
 * appears only through this reveal path.
 */
package de.torrotia.managers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import de.torrotia.R;
import de.torrotia.fragments.SchadenOnlineFragment;
import de.torrotia.views.utils.RevealHelper;
import de.torrotia.views.widgets.RevealBackgroundView;

public class SchadenOnlineActivity extends BaseActivity
        implements RevealBackgroundView.OnStateChangeListener {

    @BindView(R.id.vRevealBackground) RevealBackgroundView vRevealBackground;
    /**
     * True only after a create without saved state; cleared at the first finished reveal so the
     * slide-in runs once.
     */
    private          boolean               pendingReveal = false;
    private          FragmentManager fragmentManager;

    /**
     * Resolved once in onCreate, either the tagged instance or a new one, and reused by
     * onContentLoaded.
     */
    private SchadenOnlineFragment fragment;

    @Override
    public int getLayoutResId() { return R.layout.activity_default; }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        if (savedState == null) {
            pendingReveal = true;
        }

        fragmentManager = getSupportFragmentManager();

        // Reuses a fragment already registered under the tag before creating a new one.
        fragment = (SchadenOnlineFragment) fragmentManager.findFragmentByTag("schaden_online_fragment");
        if (fragment == null) {
            fragment = SchadenOnlineFragment.newInstance();
        }

        RevealHelper.startRevealAnimation(this, savedState, vRevealBackground, this);
        // The title is set only when the base layout provided a title view.
        if (toolbarTextView != null) {
            toolbarTextView.setText(getString(R.string.actionbar_title_schaden_online));
        }
    }

    @Override
    public int getSelectedItemId() { return 1; }

    @Override
    protected void onContentLoaded() {
        super.onContentLoaded();
        // Replaces with the stored instance under the same tag onCreate searches.
        // commitAllowingStateLoss does not throw if state was saved before the animation ended.
        fragmentManager
                .beginTransaction()
                .replace(R.id.content_container, fragment, "schaden_online_fragment")
                .commitAllowingStateLoss();
        overridePendingTransition(0, 0);
    }

    /**
     * The bars move back to 0 over 300 ms with delays of 300, 500 and 700 ms; the title, last,
     * ends at about 1000 ms, and its end listener loads the content.
     */
    protected void animateToolbarsIn() {

        appBarLayout.animate().translationY(0).setDuration(300).setStartDelay(300);

        toolbar.animate().translationY(0).setDuration(300).setStartDelay(500);

        toolbarTextView
                .animate()
                .translationY(0)
                .setDuration(300)
                .setStartDelay(700)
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
            if (pendingReveal) {
                pendingReveal = false;
                animateToolbarsIn();
            }
        } else {
            // Shifts the bars up by the app bar height; e.g. a 168 px bar puts all three at
            // translationY -168 until animateToolbarsIn brings them down.
            int navBarOffset = appBarLayout.getHeight();
            appBarLayout.setTranslationY(-navBarOffset);
            toolbar.setTranslationY(-navBarOffset);
            toolbarTextView.setTranslationY(-navBarOffset);
        }
    }

}
