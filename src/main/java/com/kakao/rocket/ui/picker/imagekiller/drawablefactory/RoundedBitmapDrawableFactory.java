/*
 * Holds the rounding, scale, crop and background settings and applies them to each
 * RoundedBitmapDrawable it creates. Settings changed later through setBgColor or setCropRect
 * affect only drawables created afterwards.
 */
package com.kakao.rocket.ui.picker.imagekiller.drawablefactory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.kakao.rocket.ui.picker.imagekiller.drawablefactory.RoundedBitmapDrawable.RoundedType;

public class RoundedBitmapDrawableFactory implements BitmapDrawableFactory<RoundedBitmapDrawable> {
    private final int roundedPixel;
    private final ScaleType scaleType;
    /**
     * Records whether a color was set, so that a color value of 0 can still be applied on purpose.
     */
    private boolean hasBgColor = false;
    private int bgColor = 0;
    private int cropWidth;
    private int cropHeight;
    private final RoundedType roundedType;
    
    public RoundedBitmapDrawableFactory(int roundedPixel) {
        // Defaults to stretching the bitmap, rounding all four corners, and no crop.
        this(roundedPixel, ImageView.ScaleType.FIT_XY, 0, 0, RoundedType.NORMAL);
    }

    public RoundedBitmapDrawableFactory(int roundedPixel, ScaleType scaleType, RoundedType roundedType) {
        this(roundedPixel, scaleType, 0, 0, roundedType);
    }
    
    public RoundedBitmapDrawableFactory(int roundedPixel, ScaleType scaleType, int cropWidth, int cropHeight, RoundedType roundedType) {
        this.roundedPixel = roundedPixel;
        this.scaleType = scaleType;
        this.roundedType = roundedType;
        setCropRect(cropWidth, cropHeight);
    }
    
    public void setBgColor(int color) {
        hasBgColor = true;
        bgColor = color;
    }
    
    public void setCropRect(int width, int height) {
        cropWidth = width;
        cropHeight = height;
    }

    @Override
    public RoundedBitmapDrawable createBitmapDrawable(Resources resources, String hashKey, Bitmap bitmap, boolean cached) {
        RoundedBitmapDrawable bitmapDrawable = new RoundedBitmapDrawable(resources, hashKey, bitmap, roundedPixel, scaleType, cached);
        // Rounds only the corners of the factory's type; the drawable alone rounds all four.
        bitmapDrawable.setRoundedType(roundedType);
        // The crop is forwarded only when both sides are positive, matching the drawable's own
        // check; otherwise the drawable keeps its zero crop.
        if(cropWidth > 0 && cropHeight > 0) {
            bitmapDrawable.setCrop(cropWidth, cropHeight);
        }
        if(hasBgColor) {
            bitmapDrawable.setBgColor(bgColor);
        }
        return bitmapDrawable;
    }
}
