package com.mikepenz.materialize.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mikepenz.materialize.R;

@SuppressLint("InlinedApi")
public class UiUtils {
    /**
     * helper method to get attributes defined by {@code android.R.attr}.
     *
     * @param ctx       - activity context
     * @param attribute - defined in {@code android.R.attr}
     * @return int value or zero
     */
    public static int resolveThemeAttr(Context ctx, int attribute) {
        final TypedValue value = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute; 0 then means "not
        // found" and cannot be told apart from a real 0 value.
        return ctx.getTheme().resolveAttribute(attribute, value, true) ? value.data : 0;
    }

    /*
     * Resolves the color for the given attribute and returns it. Defaults to fallbackRes color if not found.
     */
    public static int resolveThemeColor(Context ctx, int colorAttr, int fallbackRes) {
        int color = resolveThemeAttr(ctx, colorAttr);
        // A resolved color of 0 (fully transparent) is treated as missing and replaced by the
        // fallback resource.
        return color == 0 ? android.support.v4.content.ContextCompat.getColor(ctx, fallbackRes) : color;
    }

    /**
     * Sets a {@link Drawable} as the background of {@code view} in the correct way, given the
     * platform API level.
     */
    @Deprecated
    @SuppressLint("NewApi")
    public static void setBackgroundCompat(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }

    public static void setBackgroundResCompat(View view, int resId) {
        ViewCompat.setBackground(view, android.support.v4.content.ContextCompat.getDrawable(view.getContext(), resId));
    }

    /**
     * Attempts to resolve a dimension defined by a current theme attribute.
     *
     * @param context       context to lookup the attribute from
     * @param attributeResId attribute resource ID to resolve.
     * @return the dimension in pixels, or 0 on failure.
     */
    public static int getThemeDimensionPixelSize(Context context, int attributeResId) {
        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(new int[]{attributeResId});
            // Default 0 is the "not found" value that getActionBarHeight tests for.
            return a.getDimensionPixelSize(0, 0);
        } finally {
            // Recycled in finally so the TypedArray is released even if the lookup throws.
            if (a != null) {
                a.recycle();
            }
        }
    }

    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        int pt = context.getResources().getConfiguration().orientation;
        // System dimen names differ by orientation; anything but portrait, including undefined,
        // uses the landscape name.
        String resourceName = pt == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape";
        int id = rs.getIdentifier(resourceName, "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimen, so the height stays 0.
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }

    public static int getActionBarHeight(Context context) {
        int offset = getThemeDimensionPixelSize(context, R.attr.actionBarSize);
        if (offset == 0) {
            // Theme gave no actionBarSize, so fall back to the default material height.
            offset = context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);

        }
        return offset;
    }


    public static int getStatusBarHeight(Context context) {
        return getStatusBarOffset(context, false);
    }

    public static int getStatusBarOffset(Context context, boolean forceIncludePadding) {
        int statusBarOffset = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarOffset = context.getResources().getDimensionPixelSize(resourceId);
        }
        //use the status bar height, or the toolbar padding if there is none
        int toolbarTopPadding = context.getResources().getDimensionPixelSize(R.dimen.tool_bar_top_padding);
        // Returns 0 unless the padding resource is non-zero or the caller forces it; then the
        // system height is preferred and the padding is used only when that height is 0.
        if (toolbarTopPadding != 0 || forceIncludePadding) {
            return statusBarOffset == 0 ? toolbarTopPadding : statusBarOffset;
        }
        return 0;
    }

    /**
     * Converts DP to PX values
     *
     * @param dp      the value in DP
     * @param context the context
     * @return the value in PX
     */
    public static float dpToPx(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi relative to 160: 16dp at 480 dpi gives 16 * 3 = 48px.
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }


    public static void setTranslucentStatusBar(Activity activity, boolean _translucent) {
        // The translucent flags exist from KitKat on; on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, _translucent);
        }
    }

    public static void setTranslucentNavBar(Activity activity, boolean _translucent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, _translucent);
        }
    }

    /**
     * sets or clears the given flags on the window of the activity
     *
     * @param activity
     * @param bits
     * @param on
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // Only the given bits change; other window flags are kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Write the params back so the window applies the change.
        win.setAttributes(winParams);
    }

    //region selectable_background
    public static StateListDrawable createStateDrawable(Drawable drawableDefault, Drawable drawablePressed) {
        StateListDrawable res = new StateListDrawable();
        // Order matters: the first matching state wins and the empty set matches everything, so
        // the default must be added last.
        res.addState(new int[]{android.R.attr.state_selected}, drawablePressed);
        res.addState(new int[]{}, drawableDefault);
        return res;
    }

    public static StateListDrawable createSelectedBackground(Context ctx, int selectedColor, boolean shadow) {
        StateListDrawable states = new StateListDrawable();
        ColorDrawable cdCol = new ColorDrawable(selectedColor);
        states.addState(new int[]{android.R.attr.state_selected}, cdCol);
        states.addState(new int[]{}, getSelectableItemBackground(ctx));
        // Fade between states over the system short animation time.
        if (shadow) {
            int shortFade = ctx.getResources().getInteger(android.R.integer.config_shortAnimTime);
            states.setEnterFadeDuration(shortFade);
            states.setExitFadeDuration(shortFade);
        }
        return states;
    }

    public static int getSelectableItemBackgroundResId(Context ctx) {
        TypedValue typedValue = new TypedValue();
        ctx.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
        return typedValue.resourceId;
    }

    public static Drawable getSelectableItemBackground(Context ctx) {
        return android.support.v4.content.ContextCompat.getDrawable(ctx, getSelectableItemBackgroundResId(ctx));
    }
    //endregion

    /**
     * return the screen width in pixels
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
