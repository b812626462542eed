/*
 * Draws a bitmap clipped to a rounded rectangle by filling a path with a BitmapShader rather than
 * drawing the bitmap directly. When the bounds change, onBoundsChange stores them and
 * updateShaderMatrix works out the shader matrix and drawRect for the current scale type. draw
 * then rebuilds the rounded path from drawRect and the per-corner radii on every call. Crop size,
 * scale type and corner radii are mutable state shared by these steps, so a crop set with setCrop
 * only applies at the next bounds change, while setRoundedType is picked up on the next draw.
 */
package com.kakao.rocket.ui.picker.imagekiller.drawablefactory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Matrix.ScaleToFit;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.kakao.rocket.application.GlobalApplication;
import com.kakao.rocket.widget.imageview.RecyclingBitmapDrawable;

import java.util.Arrays;

public class RoundedBitmapDrawable extends RecyclingBitmapDrawable {
    protected final Paint paint;
    private ScaleType scaleType;
    /**
     * Maps bitmap pixels into bound coordinates; it is recomputed by updateShaderMatrix and handed
     * to the shader.
     */
    private final Matrix shaderMatrix;
    private final BitmapShader shader;
    /**
     * The area the rounded path covers, which equals the bounds except for CENTER_INSIDE, where it
     * shrinks to the scaled image.
     */
    protected final RectF drawRect;
    protected final RectF boundRect;
    /**
     * Source area of the bitmap that the default scale branch stretches onto the bounds; a crop
     * can shrink it.
     */
    protected final RectF bitmapRect;
    private final int bitmapWidth;
    private final int bitmapHeight;
    protected final int roundedPixel;
    private final Path roundedPath;
    /**
     * Eight values, an x and y radius per corner: 0-1 top-left, 2-3 top-right, 4-5 bottom-right,
     * 6-7 bottom-left. The constructor rounds all four, as the NORMAL default type does.
     */
    private final float[] roundedCorner = new float[] { 0f,0f,0f,0f,0f,0f,0f,0f }; // radius(px) to each corners (top_left, top_right, bottom_right, bottom_left)
    /**
     * Stays null until setBgColor is called, and draw paints the background only when it is set.
     */
    protected Paint bgPaint = null;
    /**
     * Zero means no crop, because the default branch applies a crop only when both values are
     * positive.
     */
    private int cropWidth = 0, cropHeight = 0;
    private RoundedType roundedType = RoundedType.NORMAL;

    public enum RoundedType {
        NORMAL, TOP_ONLY, BOTTOM_ONLY, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT_ONLY, RIGHT_ONLY
    }

    public RoundedBitmapDrawable(Resources res, Bitmap bitmap, int roundedPixel) {
        this(res, null, bitmap, roundedPixel, ImageView.ScaleType.FIT_XY, false);
    }

    public RoundedBitmapDrawable(Resources res, Bitmap bitmap, int roundedPixel, ScaleType scaleType) {
        this(res, null, bitmap, roundedPixel, scaleType, false);
    }

    /**
     * A positive radius gives a rounded drawable; zero or a negative radius falls back to a plain
     * RecyclingBitmapDrawable with a null key.
     */
    public static BitmapDrawable newBitmapDrawable(Bitmap bitmap, int roundedPixel) {
        if (roundedPixel > 0) {
            return new RoundedBitmapDrawable(GlobalApplication.getInstance().getResources(), bitmap, roundedPixel);
        } else {
            return new RecyclingBitmapDrawable(GlobalApplication.getInstance().getResources(), null, bitmap);
        }
    }
    
    public static RoundedBitmapDrawable newRoundedBitmapDrawable(Bitmap bitmap, int roundedPixel) {
        return new RoundedBitmapDrawable(GlobalApplication.getInstance().getResources(), bitmap, roundedPixel);
    }

    /**
     * The bitmap must be non-null, since its size is read right away. CLAMP tiling repeats edge
     * pixels wherever the matrix leaves the bitmap short of the path.
     */
    public RoundedBitmapDrawable(Resources res, String hashKey, Bitmap bitmap, int roundedPixel, ScaleType scaleType, boolean cached) {
        super(res, hashKey, bitmap, cached);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        bitmapRect = new RectF(0, 0, bitmapWidth, bitmapHeight);
        this.scaleType = scaleType;
        this.roundedPixel = roundedPixel;
        shader = new BitmapShader(bitmap, TileMode.CLAMP, TileMode.CLAMP);
        shaderMatrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setShader(shader);
        drawRect = new RectF();
        boundRect = new RectF();
        roundedPath = new Path();
        cropWidth = 0;
        cropHeight = 0;
        Arrays.fill(roundedCorner, roundedPixel);
    }

    private void updateShaderMatrix() {
        float scale;
        float dx;
        float dy;

        switch (scaleType) {
            case CENTER:

                /**
                 * Center the bitmap in the bounds. If the bitmap is
                 * larger than the bounds, extra is cropped.
                 */
                shaderMatrix.set(null);
                // Example: a 50x50 bitmap in 100x100 bounds gives dx = (int)(25 + 0.5) = 25, with
                // no scaling.
                dx = (int) ((boundRect.width() - getBitmap().getWidth()) * 0.5f + 0.5f);
                dy = (int) ((boundRect.height() - getBitmap().getHeight()) * 0.5f + 0.5f);
                shaderMatrix.setTranslate(dx, dy);
                drawRect.set(boundRect);
                break;

            case CENTER_CROP:
                /**
                 * Scale the bitmap so that it fills the bounds entirely. The
                 * bitmap may be cropped in the process.
                 */
                shaderMatrix.set(null);

                dx = 0;
                dy = 0;

                // Compares the aspect ratios by cross-multiplying. A bitmap that is relatively
                // wider than the bounds is scaled to fill the height and shifted left, so its
                // sides are cropped.
                if (bitmapWidth * boundRect.height() > boundRect.width() * bitmapHeight) {
                    scale = boundRect.height() / (float) bitmapHeight;
                    dx = (boundRect.width() - bitmapWidth * scale) * 0.5f;
                } else {
                    scale = boundRect.width() / (float) bitmapWidth;
                    dy = (boundRect.height() - bitmapHeight * scale) * 0.5f;
                }

                shaderMatrix.setScale(scale, scale);
                // Snaps the offset to whole pixels by truncating; for example, dx -50 becomes
                // (int)(-49.5) = -49.
                dx = (int) (dx + 0.5f);
                dy = (int) (dy + 0.5f);
                shaderMatrix.postTranslate(dx, dy);
                drawRect.set(boundRect);
                break;

            case CENTER_INSIDE:
                /**
                 * Scale the bitmap so that it fits entirely within the bounds.
                 * Center the bitmap if it is smaller that the bounds. No
                 * cropping is applied. Scale up tiny bitmaps to fit bounds.
                 */
                shaderMatrix.set(null);

                // Example: a 200x100 bitmap in 100x100 bounds gives scale min(1, 0.5) = 0.5, dx
                // 0.5 and dy 25.5, so drawRect is (0, 25, 100, 75). The rounded path then hugs the
                // letterboxed image instead of the empty bands.
                scale = Math.min(boundRect.height() / (float) bitmapHeight, boundRect.width() / (float) bitmapWidth);
                dx = (boundRect.width() - bitmapWidth * scale) * 0.5f + 0.5f;
                dy = (boundRect.height() - bitmapHeight * scale) * 0.5f + 0.5f;

                // Calculate aspect ratio preserving matrix
                shaderMatrix.setScale(scale, scale);
                float left = (int) dx;
                float top = (int) dy;
                shaderMatrix.postTranslate(left, top);
                float right = (int) (dx + bitmapWidth * scale);
                float bottom = (int) (dy + bitmapHeight * scale);
                drawRect.set(left, top, right, bottom);
                break;

            default:
                /**
                 * Set the matrix to the scale application matrix
                 */
                if (cropWidth > 0 && cropHeight > 0) {
                    float boundWidth = boundRect.right - boundRect.left;
                    float boundHeight = boundRect.bottom - boundRect.top;
                    // ratio is how much the bitmap must grow to cover the bounds; cropping applies
                    // only when it is being enlarged.
                    float ratio = Math.max(boundWidth / (float) getBitmap().getWidth(), boundHeight / (float) getBitmap().getHeight());

                    if (ratio > 1.0f) {
                        // Example: 300x300 bounds, a 100x100 bitmap and a 150x150 crop give ratio
                        // 3 and dstWidth min(300, 150) / 3 = 50. Only the top-left 50x50 of the
                        // bitmap is then stretched over the bounds.
                        float dstWidth = Math.min(getBitmap().getWidth() * ratio, cropWidth) / ratio;
                        float dstHeight = Math.min(getBitmap().getHeight() * ratio, cropHeight) / ratio;
                        bitmapRect.set(bitmapRect.left, bitmapRect.top,
                                bitmapRect.left + dstWidth, bitmapRect.top + dstHeight);
                    }
                }
                shaderMatrix.set(null);
                // FILL stretches bitmapRect onto the bounds, ignoring aspect ratio, which is how
                // FIT_XY and every other unlisted scale type are drawn.
                shaderMatrix.setRectToRect(bitmapRect, boundRect, ScaleToFit.FILL);
                drawRect.set(boundRect);
                break;
        }

        shader.setLocalMatrix(shaderMatrix);
    }

    @Override
    public void draw(Canvas canvas) {

        // Rebuilt on every draw so that changes to drawRect or the corner radii take effect
        // without extra bookkeeping.
        roundedPath.reset();
        roundedPath.addRoundRect(drawRect, roundedCorner, Path.Direction.CW);

        // The background is drawn first, so it shows through transparent pixels of the bitmap
        // inside the same rounded shape.
        if (bgPaint != null) {
            canvas.drawPath(roundedPath, bgPaint);
        }
        canvas.drawPath(roundedPath, paint);
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the corners outside the rounded path are left undrawn.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        boundRect.set(bounds);
        updateShaderMatrix();
    }

    @Override
    public void setAlpha(int alpha) {
        // Invalidates only on an actual change, which avoids needless redraws when the same alpha
        // is set repeatedly.
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    public RoundedBitmapDrawable setBgColor(int color) {
        if (bgPaint == null) {
            bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setFilterBitmap(true);
            bgPaint.setColor(color);
        }
        return this;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    public RoundedBitmapDrawable setCrop(int cropWidth, int cropHeight) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        return this;
    }

    /**
     * Clears all corners, then rounds the ones the type names.
     */
    public void setRoundedType(RoundedType type) {

        // Each branch fills index pairs from the corner layout above; RIGHT_ONLY, for example,
        // fills 2-5, which covers top-right and bottom-right.
        roundedType = type;
        Arrays.fill(roundedCorner, 0f);
        if (roundedType == RoundedType.TOP_ONLY) {
            Arrays.fill(roundedCorner, 0, 4, roundedPixel);
        } else if (roundedType == RoundedType.BOTTOM_ONLY) {
            Arrays.fill(roundedCorner, 4, 8, roundedPixel);
        } else if (roundedType == RoundedType.TOP_LEFT) {
            Arrays.fill(roundedCorner, 0, 2, roundedPixel);
        } else if (roundedType == RoundedType.TOP_RIGHT) {
            Arrays.fill(roundedCorner, 2, 4, roundedPixel);
        } else if (roundedType == RoundedType.BOTTOM_LEFT) {
            Arrays.fill(roundedCorner, 6, 8, roundedPixel);
        } else if (roundedType == RoundedType.BOTTOM_RIGHT) {
            Arrays.fill(roundedCorner, 4, 6, roundedPixel);
        } else if (roundedType == RoundedType.LEFT_ONLY) {
            Arrays.fill(roundedCorner, 0, 2, roundedPixel);
            Arrays.fill(roundedCorner, 6, 8, roundedPixel);
        } else if (roundedType == RoundedType.RIGHT_ONLY) {
            Arrays.fill(roundedCorner, 2, 6, roundedPixel);
        } else {
            Arrays.fill(roundedCorner, roundedPixel);
        }
    }

    public RoundedBitmapDrawable setScaleType(ScaleType scaleType) {
        // A null scale type means FIT_XY, which the default branch of updateShaderMatrix handles.
        if (scaleType == null) {
            scaleType = ScaleType.FIT_XY;
        }

        // The matrix is recomputed only when the type changes, using the bounds most recently
        // stored by onBoundsChange.
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateShaderMatrix();
        }
        return this;
    }
}
