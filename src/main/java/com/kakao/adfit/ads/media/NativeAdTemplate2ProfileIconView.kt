/*
 * An ImageView that clips its image to a rounded-square outline and strokes a thin border along
 * the same outline. The outline comes from one shared path in a 540 by 540 grid. onSizeChanged
 * scales copies of that path into clipPath and borderPath. onDraw paints the image into an
 * offscreen layer, erases everything outside the outline, then draws the border on top. A null
 * image falls back to a placeholder, and isDarkMode switches that placeholder between a light and
 * a dark version.
 */
package com.kakao.adfit.ads.media

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.kakao.adfit.ads.R
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.DensityUtils
import com.kakao.adfit.exposure.isDarkTheme
import java.lang.ref.WeakReference

@ApiVisibility
public class NativeAdTemplate2ProfileIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    public var isDarkMode: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                val prev = defaultDrawable
                defaultDrawable = if (value) {
                    context.resources.getDrawable(R.drawable.adfit_icon_catalog_empty_profile_default_image_dark, null)
                } else {
                    context.resources.getDrawable(R.drawable.adfit_icon_catalog_empty_profile_default_image, null)
                }
                if (drawable == prev) {
                    setImageDrawable(defaultDrawable)
                }
            }
        }

    /**
     * The paint picks up a new width at once, but the border inset that depends on it is only
     * recomputed on the next onSizeChanged.
     */
    public var borderWidth: Float = DensityUtils.dpToPx(context, 0.5f)
        set(value) {
            if (field != value) {
                field = value
                borderPaint.strokeWidth = field
            }
        }

    /**
     * Black at alpha 31 of 255, so about 12% opacity.
     */
    public var borderColor: Int = Color.argb(31, 0x00, 0x00, 0x00)
        set(value) {
            if (field != value) {
                field = value
                borderPaint.color = field
            }
        }

    private var defaultDrawable: Drawable
    /**
     * Kept unscaled in the 0..540 source grid; onSizeChanged copies it into clipPath and
     * borderPath before transforming, because resizePath changes the path it is given.
     */
    private val sourcePath: Path = sourcePath()
    private val clipPath: Path = Path()
    /**
     * With DST_OUT, the opaque paint removes existing pixels wherever the path is filled and
     * leaves other pixels untouched.
     */
    private val clearPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.BLACK
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private val borderPath: Path = Path()
    private val borderPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = borderColor
        strokeWidth = borderWidth
    }

    init {
        // Assigned before setImageDrawable, because the override reads defaultDrawable when it is
        // given null.
        defaultDrawable =
            context.resources.getDrawable(R.drawable.adfit_icon_catalog_empty_profile_default_image, null)
        setImageDrawable(defaultDrawable)
        // In the layout editor only, the placeholder follows the editor's theme through the
        // isDarkMode setter.
        if (isInEditMode) {
            isDarkMode = isDarkTheme
        }
    }

    /**
     * Scales the path so its bounding box becomes a square with side min(width, height), then
     * shifts it by offset on both axes. For example, a 100x80 view scales the 540-unit source by
     * 80/540, giving an 80x80 shape pinned to the top-left corner. Multiplying by 100 and dividing
     * by 100 leaves the factor unchanged.
     */
    private fun resizePath(path: Path, width: Float, height: Float, offset: Float): Path {
        val bound = RectF()
        val matrix = Matrix()
        val bounds = minOf(width, height)
        path.computeBounds(bound, true)
        matrix.setScale(
            bounds / bound.width() * 100 / 100.0F,
            bounds / bound.height() * 100 / 100.0F
        )
        matrix.postTranslate(offset, offset)
        path.transform(matrix)
        return path
    }

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer makes the erase step remove only the image's pixels, not whatever
        // the parent drew underneath.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.onDraw(canvas)
        // clipPath covers the outline plus the whole view rectangle with EVEN_ODD fill, so the
        // filled area is everything outside the outline.
        canvas.drawPath(clipPath, clearPaint)
        canvas.restoreToCount(saveCount)
        // Drawn after the layer is restored, so the erase step cannot remove the border.
        canvas.drawPath(borderPath, borderPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // A zero size is skipped, and both paths keep their previous geometry.
        if (w > 0 && h > 0) {
            clipPath.reset()
            clipPath.set(sourcePath)
            borderPath.reset()
            borderPath.set(sourcePath)
            resizePath(clipPath, w.toFloat(), h.toFloat(), 0f)
            // The shape is shrunk by one border width and shifted by half of it, so the stroke
            // stays inside the view. With w=100 and a 1.5px border, the shape is 98.5 wide at
            // offset 0.75, and the stroke spans 0..100.
            resizePath(borderPath, w - borderWidth, h - borderWidth, borderWidth / 2.0f)
            clipPath.fillType = Path.FillType.EVEN_ODD
            clipPath.addRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), Path.Direction.CW)
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        val resolved = drawable ?: defaultDrawable
        super.setImageDrawable(resolved)
    }

    companion object {
        /**
         * A weak cache, so instances share one source path while any of them still holds it; it is
         * rebuilt once the path has been collected.
         */
        private var cachedPath: WeakReference<Path> = WeakReference(null)

        fun sourcePath(): Path {
            cachedPath.get()?.let { return it }
            val path = Path()
            val points = arrayOf(
                PointF(270.0F, 540.0F),
                PointF(71.251F, 540.0F),
                PointF(0.0F, 468.754F),
                PointF(0.0F, 270.0F),
                PointF(0.0F, 71.2511F),
                PointF(71.2511F, 0.0F),
                PointF(270.0F, 0.0F),
                PointF(468.754F, 0.0F),
                PointF(540.0F, 71.2511F),
                PointF(540.0F, 270.0F),
                PointF(540.0F, 468.754F),
                PointF(468.754F, 540.0F),
                PointF(270.0F, 540.0F)
            )
            path.moveTo(points[0].x, points[0].y)
            // i takes the values 1, 4, 7 and 10, giving four cubic curves. Each curve runs from
            // one edge midpoint, around a corner, to the next midpoint, starting at the bottom
            // middle.
            for (i in 1..points.lastIndex step 3) {
                val cp1 = points[i]
                val cp2 = points[i + 1]
                val end = points[i + 2]
                path.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, end.x, end.y)
            }
            path.close()
            cachedPath = WeakReference(path)
            return path
        }
    }
}
