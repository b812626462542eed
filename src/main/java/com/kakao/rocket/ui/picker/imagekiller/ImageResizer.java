/*
 * Decodes bitmaps from app resources, treating each GalleryParam key as a resource id and scaling
 * to the width and height held in this worker.
 */
package com.kakao.rocket.ui.picker.imagekiller;

import android.content.Context;
import android.graphics.Bitmap;

import com.kakao.rocket.log.Logger;
import com.kakao.rocket.ui.picker.utils.ImageUtils;

public class ImageResizer<T extends GalleryParam> extends ImageWorker<T> {
    protected int mImageWidth;
    protected int mImageHeight;

    public ImageResizer(Context context) {
        super(context);
    }

    /**
     * processBitmap reads these on each decode, and both start at 0 until set.
     */
    public void setImageSize(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
    }

    /**
     * Creates a resizer that decodes images to the given requested size.
     *
     * @param context context
     * @param reqWidth required width
     * @param reqHeight required height
     */
    public ImageResizer(Context context, int reqWidth, int reqHeight) {
        super(context);
        Logger.vt("Bitmap", "reqWidth : %s, reqHeight : %s", reqWidth, reqHeight);
        setImageSize(reqWidth, reqHeight);
    }

    @Override
    protected Bitmap processBitmap(T loadParam) {
        // The key is turned into text and parsed as an int, so a non-numeric key throws
        // NumberFormatException.
        return ImageUtils.INSTANCE.decodeSampledBitmapFromResource(mResources, Integer.parseInt(String.valueOf(loadParam.getKey())), mImageWidth,
                                                        mImageHeight, getImageCache());
    }

    /**
     * Square target, e.g. 200 sets both width and height to 200.
     */
    public void setImageSize(int size) {
        setImageSize(size, size);
    }

    public ImageResizer(Context context, int reqSize) {
        super(context);
        setImageSize(reqSize);
    }

}
