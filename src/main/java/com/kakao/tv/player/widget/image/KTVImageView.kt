/*
 * Shows an image loaded through the external loader when one exists, otherwise through its own
 * base loader. It can clip the drawn image to a circle, a rounded rectangle or a squircle
 * drawable. Clipping draws the image into an offscreen layer, then composites a mask over it with
 * DST_IN. onSizeChanged keeps the layer and mask bounds equal to the view size.
 */
package com.kakao.tv.player.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.kakao.tv.player.R
import com.kakao.tv.player.network.widget.MonetImageView

class KTVImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MonetImageView(context, attrs, defStyleAttr) {

    /**
     * Holds the view bounds from onSizeChanged. It sets both the layer size and the mask shapes.
     */
    private val rect = RectF()
    /**
     * Only the alpha of this paint matters under DST_IN, so it is fully opaque.
     */
    private val maskPaint = Paint().apply {
        isAntiAlias = true
        isDither = false
        isFilterBitmap = false
        color = 0XFF000000.toInt()
    }

    /**
     * DST_IN keeps the image's pixels only where the mask layer has alpha.
     */
    private val layerPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        isAntiAlias = false
        isDither = false
        isFilterBitmap = false
    }
    /**
     * mutate() keeps this view's bounds changes from reaching other users of the same drawable
     * resource.
     */
    private val squircleMaskDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ktv_mask_squarecle)?.mutate()
    }

    @JvmOverloads
    fun loadImage(url: String?, noFade: Boolean = false, onFailToLoadImage: (Throwable) -> Unit = {}) {
        // Clears the previous image first, so a slow or failed load never leaves a stale picture.
        setImageDrawable(null)
        val loader = ImageLoader.instance
        if (loader != null) {
            // A null url is passed to the external loader as an empty string.
            loader.load(url.orEmpty(), this, noFade, defaultImage, failedImageResource, onFailToLoadImage)
        } else {
            super.load(url, noFade, onFailToLoadImage)
        }
    }

    // Trans modes: 0 none, 1 circle, 2 rounded rect, 3 squircle mask
    override fun onDraw(canvas: Canvas) {
        if (drawable == null || imageTransMode == 0) {
            super.onDraw(canvas)
        } else {
            // First layer: the image is drawn here. The second layer, with layerPaint, receives
            // the mask. Restoring the inner layer then composites the mask onto the image, and
            // restoring the outer one draws the result.
            val saveCount = canvas.saveLayer(rect, null)
            super.onDraw(canvas)
            val saveCount2 = canvas.saveLayer(rect, layerPaint)

            when (imageTransMode) {
                1 -> {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2f, maskPaint)
                }
                2 -> {
                    canvas.drawRoundRect(rect, roundedRadius.toFloat(), roundedRadius.toFloat(), maskPaint)
                }
                3 -> {
                    squircleMaskDrawable?.draw(canvas)
                }
            }

            canvas.restoreToCount(saveCount2)
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        // Squircle bounds are set only here. A mode switched to 3 after sizing keeps its earlier
        // bounds until the next size change.
        if (imageTransMode == 3) {
            squircleMaskDrawable?.setBounds(0, 0, w, h)
        }
    }
}
