package com.mikepenz.materialize.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.mikepenz.materialize.util.UiUtils;

public class ImageHolder {
    /**
     * -1 marks "no resource"; applyTo treats any other value, including 0, as set.
     */
    private int resId = -1;
    private Bitmap bitmap;
    private Drawable drawable;
    private Uri uri;

    /**
     * helper to create the holder
     *
     * @param url
     */
    public ImageHolder(String url) {
        this.uri = Uri.parse(url);
    }

    /**
     * helper to create the holder
     *
     * @param uri
     */
    public ImageHolder(Uri uri) {
        this.uri = uri;
    }

    /**
     * helper to create the holder
     *
     * @param resId
     */
    public ImageHolder(int resId) {
        this.resId = resId;
    }

    /**
     * helper to create the holder
     *
     * @param bitmap
     */
    public ImageHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * helper to create the holder
     *
     * @param drawable
     */
    public ImageHolder(Drawable drawable) {
        this.drawable = drawable;
    }

    public Uri getUri() {
        return uri;
    }

    public Drawable getIcon() {
        return drawable;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getIconRes() {
        return resId;
    }

    /**
     * Priority is uri, drawable, bitmap, then resId, and the first one set wins. With none set the
     * view is cleared and false is returned.
     */
    public boolean applyTo(ImageView imageView, String tag) {
        if (uri != null) {
            imageView.setImageURI(uri);
        } else if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (resId != -1) {
            imageView.setImageResource(resId);
        } else {
            imageView.setImageBitmap(null);
            return false;
        }
        return true;
    }

    /**
     * Same as applyTo(imageHolder, imageView, null).
     */
    public static boolean applyTo(ImageHolder imageHolder, ImageView imageView) {
        return applyTo(imageHolder, imageView, null);
    }

    /**
     * Returns false without touching anything if either argument is null.
     */
    public static boolean applyTo(ImageHolder imageHolder, ImageView imageView, String tag) {
        if (imageHolder != null && imageView != null) {
            return imageHolder.applyTo(imageView, tag);
        }
        return false;
    }

    /**
     * small helper method to set an image or hide the view if none is set
     *
     * @param imageHolder
     * @param imageView
     */
    public static void applyToOrSetInvisible(ImageHolder imageHolder, ImageView imageView) {
        applyToOrSetInvisible(imageHolder, imageView, null);
    }

    /**
     * small helper method to set an image or hide the view if none is set
     *
     * @param imageHolder
     * @param imageView
     */
    public static void applyToOrSetInvisible(ImageHolder imageHolder, ImageView imageView, String tag) {
        boolean imageSet = applyTo(imageHolder, imageView, tag);

        if (imageView != null) {
            if (imageSet) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE, not GONE, so the view keeps its space and the surrounding layout does
                // not shift.
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * small helper method to set the given drawables on the view, or hide it if there is none
     *
     * @param firstImage
     * @param firstImageSize
     * @param secondImage
     * @param secondImageSize
     * @param animate
     * @param imageView
     */
    public static void applyMultiIconTo(Drawable firstImage, int firstImageSize, Drawable secondImage, int secondImageSize, boolean animate, ImageView imageView) {
        // With two images the second is shown when selected; animate picks the PressedEffectStateListDrawable
        // instead of a plain state list. A null imageView throws here.
        if (firstImage != null) {
            if (secondImage != null) {

                if (animate) {
                    imageView.setImageDrawable(new com.mikepenz.materialize.drawable.PressedEffectStateListDrawable(firstImage, secondImage, firstImageSize, secondImageSize));
                } else {
                    // Second image for the selected state, first for every other state.
                    imageView.setImageDrawable(UiUtils.createStateDrawable(firstImage, secondImage));
                }

            } else {
                if (animate) {
                    imageView.setImageDrawable(new com.mikepenz.materialize.drawable.PressedEffectStateListDrawable(firstImage, firstImageSize, secondImageSize));
                } else {
                    imageView.setImageDrawable(firstImage);
                }
            }
            imageView.setVisibility(View.VISIBLE);
        } else {
            //collapse the view so we don't reserve space for it
            imageView.setVisibility(View.GONE);
        }
    }
}
