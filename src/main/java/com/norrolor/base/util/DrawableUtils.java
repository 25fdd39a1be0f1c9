/*
 * Converts drawables to bitmaps and makes tinted copies of them. toBitmap hands back a
 * BitmapDrawable's own bitmap and otherwise renders the drawable onto a new bitmap. tint goes
 * through wrapAndMutate first, so the tint lands on a separate mutable drawable rather than on
 * state shared with other drawables from the same resource.
 */
package com.norrolor.base.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    private static final String TAG = DrawableUtils.class.getSimpleName();

    public static Bitmap toBitmap(Drawable drawable) {
        // The 1x1 size is used only when the drawable reports no intrinsic size, as a plain
        // ColorDrawable does.
        return toBitmap(drawable, 1, 1);
    }

    public static Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            // Returned as is, so the caller shares the drawable's bitmap and the width and height
            // arguments are ignored.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        final int w = drawable.getIntrinsicWidth();
        final int h = drawable.getIntrinsicHeight();
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Opaque drawables get RGB_565 at 2 bytes per pixel instead of 4: a 100x100 drawable
            // takes 20000 bytes rather than 40000.
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                    Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    config);
            // The bounds set below follow the bitmap's real size, so any intrinsic size overrides
            // the requested one.
            width = w;
            height = h;
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable tint(Drawable drawable, @ColorInt int color, Rect rect) {
        Drawable resDrawable;
        if (drawable == null) {
            resDrawable = null;
        } else {
            Drawable tintDrawable = wrapAndMutate(drawable);
            if (rect == null) {
                // Without a rect, the copy's bounds come from the original's intrinsic width and
                // height.
                tintDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            } else {
                tintDrawable.setBounds(rect);
            }
            DrawableCompat.setTint(tintDrawable, color);
            resDrawable = tintDrawable;
        }
        return resDrawable;
    }

    public static Drawable wrapAndMutate(Drawable drawable) {
        Drawable resDrawable;
        if (drawable == null) {
            resDrawable = null;
        } else {
            Drawable.ConstantState constantState = drawable.getConstantState();
            // newDrawable gives a fresh instance from the shared constant state; a drawable
            // without one is wrapped directly, so mutate then acts on the caller's own object.
            Drawable wrapDrawable = DrawableCompat.wrap(constantState != null ? constantState.newDrawable() : drawable);
            @SuppressLint("RestrictedApi") Drawable mutate = wrapDrawable.mutate();
            resDrawable = mutate;
        }
        return resDrawable;
    }
}
