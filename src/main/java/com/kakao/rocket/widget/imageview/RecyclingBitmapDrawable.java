package com.kakao.rocket.widget.imageview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

/**
 * A BitmapDrawable which will recycle automatically if it is not being displayed
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

    private static final Paint DEBUG_PAINT = new Paint();
    private static Path DEBUG_PATH_1 = null;
    private static Path DEBUG_PATH_2 = null;

    private float density;
    private static boolean indicatorsEnabled = false;

    private boolean checkState;
    private int mCacheRefCount = 0;
    private int mDisplayRefCount = 0;

    /**
     * Starts at 1 for the creator. The cache and display counts start at 0.
     */
    private int mRefCount = 1;
    private boolean recycled = false;

    public enum LoadedFrom {
        DEFAULT(-1), MEMORY(0xFF00FF00), DISK(0xFF0000FF), HTTP(0xFFFF0000), RELAY(0xFFFF00FF), GALLERY(0xFFFFFF00), ERROR(0xFF000000);

        final int debugColor;

        LoadedFrom(int color) {
            this.debugColor = color;
        }
    }

    private String key;

    private LoadedFrom loadedFrom = LoadedFrom.DEFAULT;

    public RecyclingBitmapDrawable(Resources resources, String key, Bitmap bitmap) {
        this(resources, key, bitmap, false);
    }

    public RecyclingBitmapDrawable(Resources resources, String key, Bitmap bitmap, boolean cacheRecycledByteArrays) {
        super(resources, bitmap);
        this.key = key;
        this.checkState = false;
    }

    /**
     * Notify the drawable that the displayed state has changed. Internally a count is kept so that the drawable knows when it is no
     * longer being displayed.
     *
     * @param isDisplayed - Whether the drawable is being displayed or not
     */
    public void setIsDisplayed(boolean isDisplayed) {
        // Counts change under the instance lock. Only a decrement can lead to recycling.
        synchronized (this) {
            if (isDisplayed)
                mDisplayRefCount++;
            else {
                mDisplayRefCount--;
                checkState();
            }
        }
    }

    /**
     * Keep track of whether the Drawable is currently in the cache. It
     * will not be recycled if it is in the cache.
     *
     * @param isCached - Whether the drawable is cached or not
     */
    public void setIsCached(boolean isCached) {
        synchronized (this) {
            if (isCached)
                mCacheRefCount++;
            else {
                mCacheRefCount--;
                checkState();
            }
        }
    }

    /**
     * Fails once the bitmap is null or recycled. A caller getting false must not use the drawable.
     */
    public synchronized boolean addReference() {
        if (hasValidBitmap()) {
            mRefCount++;
            return true;
        } else
            return false;
    }

    private synchronized void checkState() {
        // If checking is enabled and the cache, display and reference counts
        // have all dropped to 0, then recycle
        if (checkState && mCacheRefCount <= 0 && mDisplayRefCount <= 0 && mRefCount <= 0 && !recycled && hasValidBitmap()) {
            doRecycle();
            recycled = true;
        }
    }

    /**
     * Protected so subclasses can change how the bitmap is released.
     */
    protected void doRecycle() {
        getBitmap().recycle();
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    public synchronized void releaseReference() {
        // The reference count never drops below zero.
        if (mRefCount > 0) mRefCount--;
        checkState();
    }

    @Override
    public void draw(Canvas canvas) {
        // A recycled drawable draws nothing and is marked ERROR instead.
        if (!recycled) {
            super.draw(canvas);
        } else {
            loadedFrom = LoadedFrom.ERROR;
            Log.e("bitmap", "attempt to draw recycled bitmap (%s)");
        }
    }

    private void drawDebugIndicator(Canvas canvas) {
        Paint paint = DEBUG_PAINT;
        paint.setColor(0xFFFFFFFF);

        // The paths are static and built once, so their size follows the density of the first
        // drawable that draws them.
        if (DEBUG_PATH_1 == null) DEBUG_PATH_1 = getRectPath(0, 0, (int) (16 * density));
        canvas.drawPath(DEBUG_PATH_1, paint);

        paint.setColor(loadedFrom.debugColor);
        if (DEBUG_PATH_2 == null) DEBUG_PATH_2 = getRectPath(0, 0, (int) (15 * density));
        canvas.drawPath(DEBUG_PATH_2, paint);
    }

    /**
     * Square of side width starting at (x, y); the path is not explicitly closed.
     */
    private static Path getRectPath(int x, int y, int width) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + width, y);
        path.lineTo(x + width, y + width);
        path.lineTo(x, y + width);
        return path;
    }

    public static void setIndicatorsEnabled(boolean newIndicatorsEnabled) {
        indicatorsEnabled = newIndicatorsEnabled;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLoadedFrom(LoadedFrom loadedFrom) {
        this.loadedFrom = loadedFrom;
    }

    public LoadedFrom getLoadedFrom() {
        return loadedFrom;
    }

}
