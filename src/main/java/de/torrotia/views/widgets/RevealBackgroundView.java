/*
 * A view behind a screen's content that paints a white circle, grown by an ObjectAnimator through
 * the RADIUS property, and paints a full white rectangle once finished. The state moves from not
 * started to fill started to finished through changeState, which also tells the listener. onDraw
 * chooses the circle or the rectangle from that state. The fill is started with startFromLocation
 * after layout, because the end radius is taken from the view's size; setToFinishedFrame skips the
 * fill.
 */
package de.torrotia.views.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

/**
 * Fills the view with a circle that grows from a start point until it covers the whole view.
 * Each state change is reported to the OnStateChangeListener; STATE_FINISHED (2) means the view
 * is fully covered.
 */
public class RevealBackgroundView extends View {

    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;

    /**
     * The fill duration in milliseconds, passed to setDuration.
     */
    private static final int FILL_TIME = 400;

    /**
     * Lets the animator set currentRadius without reflection. Each set invalidates the view, so
     * every animation frame redraws the circle.
     */
    private static final Property<RevealBackgroundView, Integer> RADIUS =
            new Property<RevealBackgroundView, Integer>(Integer.class, "radius") {
                @Override
                public Integer get(RevealBackgroundView view) {
                    return view.currentRadius;
                }

                @Override
                public void set(RevealBackgroundView view, Integer radius) {
                    view.currentRadius = radius;
                    view.invalidate();
                }
            };

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * In STATE_NOT_STARTED, onDraw paints a circle of radius 0, so nothing is visible until the
     * fill begins.
     */
    private int state = STATE_NOT_STARTED;
    private int startLocationX;
    private int startLocationY;
    private int currentRadius;

    private OnStateChangeListener onStateChangeListener;

    public RevealBackgroundView(Context context) {
        this(context, null);
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
    }

    /**
     * Starts the fill from location (x, y). The radius grows to the view's diagonal, so the
     * circle covers the view from any start point.
     */
    public void startFromLocation(int[] tapLocationOnScreen) {
        // The state changes before the animator is built, so the listener hears of the start ahead
        // of any frame.
        changeState(STATE_FILL_STARTED);
        startLocationX = tapLocationOnScreen[0];
        startLocationY = tapLocationOnScreen[1];
        // The diagonal reaches every corner: a 1080 x 1920 view gives about 2202.9, cast to 2202.
        int endRadius = (int) Math.hypot(getWidth(), getHeight());
        ObjectAnimator revealAnimator = ObjectAnimator.ofInt(this, RADIUS, 0, endRadius);
        revealAnimator.setDuration(FILL_TIME);
        // The accelerating interpolator starts slowly, so most of the growth comes late in the 400
        // ms.
        revealAnimator.setInterpolator(new AccelerateInterpolator());
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                changeState(STATE_FINISHED);
            }
        });
        revealAnimator.start();
    }

    /**
     * Skips the animation and shows the filled view at once.
     */
    public void setToFinishedFrame() {
        changeState(STATE_FINISHED);
        // No animator runs on this path, so invalidate is what triggers the redraw with the full
        // rectangle.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Once finished, the rectangle covers the view exactly, whatever the last radius was.
        if (state == STATE_FINISHED) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        } else {
            canvas.drawCircle(startLocationX, startLocationY, currentRadius, fillPaint);
        }
    }

    /**
     * Every change is stored and sent, repeats included; with no listener set, the state is still
     * stored.
     */
    private void changeState(int state) {
        this.state = state;
        if (onStateChangeListener != null) {
            onStateChangeListener.onRevealStateChanged(state);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    /**
     * Told about each state the view enters (STATE_FILL_STARTED, STATE_FINISHED).
     */
    public interface OnStateChangeListener {
        void onRevealStateChanged(int state);
    }
}
