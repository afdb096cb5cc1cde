/*
 * Static helpers for entering a screen. startRevealAnimation connects a RevealBackgroundView to a
 * listener, then either plays the circular fill from the point passed in the launching intent or
 * jumps straight to the filled state. animateViewIn slides a content view up from below the
 * screen. The listener is set before any state change, so it sees every state, including an
 * immediate finish.
 */
package de.torrotia.views.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import de.torrotia.views.widgets.RevealBackgroundView;

/**
 * Starts the reveal of a screen and slides fragment content into place.
 */
public class RevealHelper {

    /**
     * This intent extra holds an int array whose first two entries are the x and y of the start
     * point. Whoever starts the screen must use the same key.
     */
    private static final String EXTRA_REVEAL_START_LOCATION = "reveal_start_location";

    /**
     * Runs the reveal from the intent's "reveal_start_location" on a fresh start. Without that
     * extra, or after a restore, the reveal is set to finished at once. Either way the listener
     * receives the states, and state 2 at the end.
     */
    public static void startRevealAnimation(Activity activity, Bundle savedInstanceState,
                                            final RevealBackgroundView revealBackground,
                                            RevealBackgroundView.OnStateChangeListener listener) {
        // The listener is set first so that the states sent by either branch below reach it.
        revealBackground.setOnStateChangeListener(listener);
        final int[] startLocation = activity.getIntent().getIntArrayExtra(EXTRA_REVEAL_START_LOCATION);
        // After a restore, savedInstanceState is non-null, so the screen shows filled at once
        // instead of replaying the fill.
        if (savedInstanceState == null && startLocation != null) {
            // Posted so the view has its size when the fill radius is taken from it.
            revealBackground.post(new Runnable() {
                @Override
                public void run() {
                    revealBackground.startFromLocation(startLocation);
                }
            });
        } else {
            revealBackground.setToFinishedFrame();
        }
    }

    /**
     * The view starts one screen height below its place and slides up to it in 700 ms, slowing
     * down towards the end.
     */
    public static void animateViewIn(Context context, View view) {
        // The offset is one full display height, e.g. 1920 px on a 1920-px-tall display, which
        // puts the view's top below the bottom edge if it starts on screen.
        view.setTranslationY(UiUtils.getScreenHeight(context));
        view.animate()
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(3.f))
                .setDuration(700)
                .start();
    }
}
