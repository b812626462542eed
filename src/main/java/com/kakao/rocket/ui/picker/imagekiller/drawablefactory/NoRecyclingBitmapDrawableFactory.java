/*
 * Builds a plain RecyclingBitmapDrawable that always gets false for the cached flag, whatever the
 * caller passes; resources, key and bitmap go through unchanged.
 */
package com.kakao.rocket.ui.picker.imagekiller.drawablefactory;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.kakao.rocket.widget.imageview.RecyclingBitmapDrawable;

public class NoRecyclingBitmapDrawableFactory implements BitmapDrawableFactory<RecyclingBitmapDrawable> {

    @Override
    public RecyclingBitmapDrawable createBitmapDrawable(Resources resources, String hashKey, Bitmap bitmap, boolean cached) {
        return new RecyclingBitmapDrawable(resources, hashKey, bitmap, false);
    }
}
