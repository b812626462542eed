/*
 * Draws a bitmap clipped to the outline path from NativeAdTemplate2ProfileIconView.sourcePath(),
 * scaled so its shorter side fills the drawable's smaller side minus the border. The constructor
 * wraps the bitmap in a clamped BitmapShader set on the paint. onBoundsChange computes drawSize
 * and scaleFactor, and draw rebuilds the shader matrix and the path transform from them on every
 * call. Both values start at 0, so bounds must be set before draw can produce a sized image.
 */
package com.kakao.adfit.nativead

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import com.kakao.adfit.ads.media.NativeAdTemplate2ProfileIconView
import kotlin.math.min

internal class CircleBitmapDrawable(res: Resources, bitmap: Bitmap?) : BitmapDrawable(res, bitmap) {
    private var pathMatrix = Matrix()
    private var pathSize = 0F
    private var shaderMatrix = Matrix()
    private var scaleFactor = 0F
    private var drawSize = 0F
    private var shader: BitmapShader? = null
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    private var clipPath = Path()
    private var pathBounds = RectF()
    private var borderWidth = 0
    private var strokeWidth = 0F

    init {
        if (bitmap != null) {
            loadBitmap(bitmap)
        }
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
    }

    private fun loadBitmap(bitmap: Bitmap) {
        // CLAMP repeats edge pixels wherever the path reaches past the scaled image, instead of
        // tiling the image.
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        bitmapWidth = bitmap.width
        bitmapHeight = bitmap.height
        paint.shader = shader
    }

    private fun updateScale() {
        if (bitmap == null) {
            return
        }
        // Example: 100x80 bounds with border 4 give drawSize = min(96, 76) = 76, and a 200x100
        // bitmap gives scaleFactor 76/100 = 0.76, so the shorter side exactly fills drawSize.
        drawSize = min(bounds.width() - borderWidth, bounds.height() - borderWidth).toFloat()
        scaleFactor = drawSize / min(bitmap.width, bitmap.height)
    }

    override fun draw(canvas: Canvas) {
        if (bitmap == null) {
            return
        }
        val bounds: Rect = bounds

        shaderMatrix.reset()
        shaderMatrix.postScale(scaleFactor, scaleFactor)
        if (borderWidth > 0) {
            // Half the border is added so the image starts inside the border inset.
            shaderMatrix.postTranslate(borderWidth.toFloat() / 2, borderWidth.toFloat() / 2)
        }
        // Center the longer side of the bitmap inside the bounds.
        if (bitmapWidth > bitmapHeight) {
            // Example: the 200px width scaled by 0.76 is 152, so dx = (100 - 152) / 2 = -26,
            // cropping both sides equally; square bitmaps take neither branch and are not shifted.
            val dx = (bounds.width() - bitmap.width * scaleFactor) / 2
            shaderMatrix.postTranslate(dx, 0f)
        } else if (bitmapWidth < bitmapHeight) {
            val dy = (bounds.height() - bitmap.height * scaleFactor) / 2
            shaderMatrix.postTranslate(0f, dy)
        }

        shader?.setLocalMatrix(shaderMatrix)

        // Scale the shared outline path to the drawable size and fill it with the bitmap shader.
        clipPath.set(NativeAdTemplate2ProfileIconView.sourcePath())
        clipPath.computeBounds(pathBounds, true)
        // The smaller side of the source path is the reference, so the whole path fits within
        // drawSize.
        pathSize = min(pathBounds.width(), pathBounds.height())
        pathMatrix.reset()
        // The path's smaller side becomes drawSize minus the stroke, and the path is inset by half
        // the stroke plus half the border.
        pathMatrix.postScale((drawSize - strokeWidth) / pathSize, (drawSize - strokeWidth) / pathSize)
        pathMatrix.postTranslate(strokeWidth / 2 + (borderWidth.toFloat() / 2), strokeWidth / 2 + (borderWidth.toFloat() / 2))
        clipPath.transform(pathMatrix)
        // Filling the path with the shader paint paints the image only inside the outline, which
        // produces the clipping.
        canvas.drawPath(clipPath, paint)
    }

    override fun getOpacity(): Int {
        // Pixels outside the path are never drawn, so the result is always reported as
        // translucent.
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        // Redraw is requested only when the alpha actually changes.
        if (alpha != paint.alpha) {
            paint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // This is the only place drawSize and scaleFactor are recomputed.
        updateScale()
    }
}
