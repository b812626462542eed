/*
 * Wraps a decoded bitmap in a RecyclingBitmapDrawable through a swappable factory, so callers can
 * choose rounded or non-caching variants; the default lambda passes every argument straight
 * through.
 */
package com.kakao.rocket.ui.picker.imagekiller.drawablefactory;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.kakao.rocket.widget.imageview.RecyclingBitmapDrawable;

public interface BitmapDrawableFactory<T extends RecyclingBitmapDrawable> {
    public static final BitmapDrawableFactory<RecyclingBitmapDrawable> DEFAULT_BITMAP_DRAWABLE_FACTORY = (resources, key, bitmap, cached) -> new RecyclingBitmapDrawable(resources, key, bitmap, cached);

    public T createBitmapDrawable(Resources resources, String hashKey, Bitmap bitmap, boolean cached);
}
